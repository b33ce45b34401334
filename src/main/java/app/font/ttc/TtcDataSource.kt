/*
 * Serves a TTC font file to ExoPlayer's DataSource pipeline by first turning it into a plain copy
 * and then reading that copy. open resolves the URI as a file path, has TtcDecryptor write the
 * result into one fixed cache file, seeks to the requested position and records how many bytes may
 * be read. read then draws from that RandomAccessFile and counts bytesRemaining down to zero, and
 * close releases it. The BaseDataSource callbacks run in the order initializing, started,
 * transferred per read and ended.
 */
package app.font.ttc

import com.google.android.exoplayer2.upstream.BaseDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.Util
import android.net.Uri
import android.text.TextUtils
import com.seldatra.android.AppConfig
import java.io.EOFException
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.RandomAccessFile
import kotlin.math.min

/**
 * Passing false to BaseDataSource marks this as a non-network source.
 */
class TtcDataSource : BaseDataSource(false) {
    private var uri: Uri? = null
    private var randomAccessFile: RandomAccessFile? = null
    /**
     * Set by open and counted down by read; read returns -1 once it reaches 0.
     */
    private var bytesRemaining: Long = 0L
    private var opened: Boolean = false

    // <cacheDir>/.idd/.nomedia
    fun getCacheFile(): File {
        // Every instance returns the same path, so each open overwrites the copy written by the
        // previous one.
        val root = AppConfig.application.cacheDir
        val cacheFile = File(root, ".idd/.nomedia")
        return cacheFile
    }

    private fun openRandomAccessFile(uri: Uri): RandomAccessFile {
        try {
            // The whole URI string is used as the path, so any scheme, query or fragment in it
            // becomes part of the file name.
            val ttcFile = File(uri.toString())

            // 缓存文件
            val cacheFile = getCacheFile()

            // 解密TTC字体文件
            var failure: String? = null
            // decryptTtc runs the callback before returning, so failure is already set when
            // checked below; a signature mismatch or a failed decryption becomes an IOException
            // here.
            TtcDecryptor.decryptTtc(ttcFile, cacheFile) { success, msg ->
                if (!success) {
                    failure = "$msg"
                }
            }
            if (failure != null) {
                throw IOException(failure)
            }

            val dataSpec = Assertions.checkNotNull(cacheFile.path)
            return RandomAccessFile(dataSpec, "r")
        } catch (e: FileNotFoundException) {
            // A missing file whose URI has a query or fragment gets a hint message, since those
            // parts ended up in the path; any other missing file is just wrapped.
            if (!TextUtils.isEmpty(uri.query) || !TextUtils.isEmpty(uri.fragment)) {
                throw DataSourceException(
                    String.format(
                        "uri has query and/or fragment, which are not supported. Did you call Uri.parse() on a string containing '?' or '#'? Use Uri.fromFile(new File(path)) to avoid this. path=%s,query=%s,fragment=%s",
                        uri.path, uri.query, uri.fragment
                    ), e
                )
            } else {
                throw DataSourceException(e)
            }
        }
    }

    /**
     * Seeks to dataSpec.position and returns the readable count. When dataSpec.length is -1 the
     * count runs to the end of the file, e.g. a 1000-byte file with position 200 gives 800. A negative count becomes an
     * EOFException wrapped in DataSourceException.
     */
    override fun open(dataSpec: DataSpec): Long {
        try {
            uri = dataSpec.uri
            // transferInitializing must come before transferStarted, which is reached only after
            // the seek and length check pass.
            transferInitializing(dataSpec)
            //创建随机读取文件对象
            this.randomAccessFile = openRandomAccessFile(uri!!)
            randomAccessFile!!.seek(dataSpec.position)
            bytesRemaining =
                if (dataSpec.length == -1L) randomAccessFile!!.length() - dataSpec.position else dataSpec.length
            // A position past the end gives a negative count, e.g. position 1200 in a 1000-byte
            // file gives -200.
            if (bytesRemaining < 0L) {
                throw EOFException()
            } else {
                opened = true
                transferStarted(dataSpec)
                return bytesRemaining
            }
        } catch (e: IOException) {
            // Also rewraps a DataSourceException from openRandomAccessFile, since that class is an
            // IOException.
            throw DataSourceException(e)
        }
    }

    /**
     * uri and randomAccessFile are cleared even when close throws. transferEnded() runs only after
     * a successful open, and once, because opened is reset first.
     */
    override fun close() {
        uri = null
        try {
            if (randomAccessFile != null) {
                randomAccessFile!!.close()
            }
        } catch (e: IOException) {
            throw DataSourceException(e)
        } finally {
            randomAccessFile = null
            if (opened) {
                opened = false
                transferEnded()
            }
        }
    }

    override fun getUri(): Uri? {
        return uri
    }

    /**
     * Returns 0 for a zero-length request and -1 once bytesRemaining is 0. It never reads past the
     * count set by open: with 300 left and 1024 requested, it reads at most 300.
     */
    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        if (readLength == 0) {
            return 0
        } else if (bytesRemaining == 0L) {
            return -1
        } else {
            var bytesRead: Int = 0
            try {
                val file = Util.castNonNull(randomAccessFile)
                bytesRead = file.read(
                    buffer,
                    offset,
                    min(bytesRemaining, readLength.toLong()).toInt()
                )
            } catch (e: IOException) {
                throw DataSourceException(e)
            }
            // Only positive reads lower the count and notify listeners, so a -1 from the file is
            // passed straight back.
            if (bytesRead > 0) {
                bytesRemaining -= bytesRead.toLong()
                bytesTransferred(bytesRead)
            }
            return bytesRead

        }
    }

    /**
     * Both constructors keep the original IOException as the cause.
     */
    class DataSourceException : IOException {
        constructor(cause: IOException) : super(cause)
        constructor(message: String, cause: IOException) : super(message, cause)
    }

    /**
     * The listener is read when each source is created, so changing it later affects only sources
     * created afterwards.
     */
    class DataSourceFactory : DataSource.Factory {
        var transferListener: TransferListener? = null

        override fun createDataSource(): TtcDataSource {
            val dataSource = TtcDataSource()
            if (transferListener != null) {
                dataSource.addTransferListener(transferListener!!)
            }
            return dataSource
        }

    }
}
