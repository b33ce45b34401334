/*
 * File-system helpers built on java.io for reading heads and text, writing text and streams,
 * creating and sizing files, and copying and deleting trees. Writers call ensureParentDirectory
 * before opening a file. copyFile feeds a FileInputStream into writeStreamToPath, and replaceFile
 * clears the target with deletePath before copying. Several methods are @Synchronized, and
 * replaceFile locks FileUtils::class.java around its delete and copy. Most failures come back as
 * false or null with a printed stack trace rather than an exception.
 */
package com.seldatra.android.common.util

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

object FileUtils {

    @JvmField
    val SEPARATOR: String = File.separator
    @JvmField
    val SEPARATOR_CHAR: Char = File.separatorChar

    @JvmStatic
    @Throws(IOException::class)
    fun readHead(file: File, size: Int): ByteArray {
        val length = file.length()
        // Rejects short files before opening them, so readHead(file, 4) on a 3-byte file throws
        // IllegalArgumentException.
        if (length < size) {
            throw IllegalArgumentException("file is smaller than $size")
        }
        var inputStream: FileInputStream? = null
        try {
            inputStream = FileInputStream(file)
            val buffer = ByteArray(size)
            var offset = 0
            // read may return fewer bytes than asked, so it loops until the buffer is full. On end
            // of stream it stops early and leaves the rest as zeros.
            while (offset < buffer.size) {
                val bytesRead = inputStream.read(buffer, offset, buffer.size - offset)
                if (bytesRead < 0) break
                offset += bytesRead
            }
            return buffer
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                // ignore
            }
        }
    }


    @JvmStatic
    @Synchronized
    fun deleteRecursively(path: File): Boolean {
        if (path.isDirectory) {
            // A null listing (unreadable directory) returns false. The first child that fails also
            // stops the walk, leaving later children in place.
            for (file in path.listFiles() ?: return false) {
                if (!deleteRecursively(file)) {
                    return false
                }
            }
        }
        // A path that is already gone counts as deleted.
        return !path.exists() || path.delete()
    }

    @JvmStatic
    @Synchronized
    fun deleteRecursivelyByPath(path: String): Boolean {
        return path.isNotEmpty() && deleteRecursively(File(path))
    }

    @JvmStatic
    fun getFirstPathSegment(filePath: String): String {
        if (filePath.isEmpty()) {
            return filePath
        }
        // "a/b/c" gives "a". "c.txt" has no separator and gives "", and "/a" also gives "".
        val index = filePath.indexOf(File.separator)
        return if (index == -1) {
            ""
        } else filePath.substring(0, index)

    }

    /**
     * Creates the parent directory of the path, e.g. "a/b" for "a/b/c.txt". Returns false when
     * the path has no parent.
     */
    @JvmStatic
    fun ensureParentDirectory(filePath: String): Boolean {
        val dirPath = File(filePath).parent ?: ""
        // "c.txt" has no parent, so it returns false. An existing parent directory returns true
        // without calling mkdirs.
        if (dirPath.isEmpty()) {
            return false
        }
        val d = File(dirPath)
        return d.exists() && d.isDirectory || d.mkdirs()
    }

    @JvmStatic
    fun createNoMediaFile(dir: File): Boolean {
        if (!dir.exists()) {
            return false
        }
        val f = File(dir, ".nomedia")
        // A .nomedia file tells the Android media scanner to skip this directory.
        return createFile(f.absolutePath) != null
    }

    @JvmStatic
    @Synchronized
    fun createFile(path: String): File? {
        if (path.isEmpty()) {
            return null
        }
        val file = File(path)
        // An existing regular file is returned as is, without truncation.
        if (file.isFile) {
            return file
        }
        file.parentFile?.let {
            // ensureDirectory always returns its argument, so this check passes even when mkdirs
            // failed. createNewFile then throws or returns false.
            if (ensureDirectory(it) != null) {
                try {
                    // Returns false if something already exists at the path, such as a directory,
                    // so the method returns null.
                    if (file.createNewFile()) {
                        return file
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return null
    }

    @JvmStatic
    @Synchronized
    fun ensureDirectory(folder: File): File {
        if (folder.isDirectory) {
            return folder
        }

        // Find if file existed before ensure directory, or unhandled recursive
        var curr: File? = folder
        // Walks from folder toward the root and deletes the first regular file found. For example,
        // a file at "a/b" that would block mkdirs for "a/b/c" is removed. Only one file is
        // removed.
        while (curr != null) {
            if (curr.isFile) {
                curr.delete()
                break
            }
            curr = curr.parentFile
        }

        // Create
        folder.mkdirs()
        return folder
    }

    @JvmStatic
    @Synchronized
    fun getFileSize(file: File): Long {
        if (!file.isDirectory) {
            return file.length()
        }
        var size = 0L
        // Sums lengths recursively. A directory whose listing is null adds 0.
        file.listFiles()?.forEach { item ->
            size += if (item.isDirectory) getFileSize(item) else item.length()
        }
        return size
    }

    /**
     * 根据路径删除
     *
     * @param path 要删除的路径的绝对全路径
     * @return true表示成功
     */
    @JvmStatic
    fun deletePath(path: String): Boolean {
        // An empty or missing path is reported as success.
        if (path.isEmpty()) return true
        val file = File(path)
        if (!file.exists()) {
            return true
        }
        if (file.isFile) {
            return file.delete()
        }
        // Results of deleting children are ignored. If any child remains, the final directory
        // delete returns false.
        file.listFiles()?.forEach {
            if (it.isFile) {
                it.delete()
            } else {
                deletePath(it.absolutePath)
            }
        }
        return file.delete()
    }

    @JvmStatic
    fun readText(filePath: String, charsetName: String = Charset.defaultCharset().name()): StringBuilder {
        val file = File(filePath)
        val stringBuilder = StringBuilder("")
        if (file.isFile) {
            try {
                // An unknown charset name throws UnsupportedEncodingException, an IOException, so
                // the result is an empty builder.
                val reader = BufferedReader(InputStreamReader(FileInputStream(file), charsetName))
                reader.use {
                    it.forEachLine {
                        // Every line, including the last, gets "\r\n", so a file holding "a\nb"
                        // yields "a\r\nb\r\n".
                        stringBuilder.append(it).append("\r\n")
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return stringBuilder
    }

    @JvmStatic
    fun writeText(filePath: String, content: String, append: Boolean): Boolean {
        // Empty content returns false without creating the file.
        if (content.isEmpty()) return false

        var fw: FileWriter? = null
        try {
            // The result is ignored. If the parent cannot be made, FileWriter throws IOException
            // and the method returns false.
            ensureParentDirectory(filePath)
            fw = FileWriter(filePath, append)
            fw.write(content)
            return true
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                fw?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    @JvmStatic
    fun writeStreamToPath(filePath: String, stream: InputStream, append: Boolean  = false): Boolean {
        return writeStream(File(filePath), stream, append)
    }

    @JvmStatic
    fun writeStream(file: File?, stream: InputStream, append: Boolean): Boolean {
        var fos: FileOutputStream? = null
        try {
            // A null file throws NullPointerException, which the catch below turns into false.
            ensureParentDirectory(file!!.absolutePath)
            fos = FileOutputStream(file, append)
            val b = ByteArray(1024)
            var m: Int
            // Copies in 1024-byte chunks until read returns -1.
            while (stream.read(b).also { m = it } != -1) {
                fos.write(b, 0, m)
            }
            fos.flush()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                // the input stream is only closed once an output stream was opened
                if (fos != null) {
                    fos.close()
                    stream.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return false
    }

    @JvmStatic
    fun replaceFile(file: File, target: File): Boolean {
        // Holding the lock across delete and copy keeps two replaceFile calls from interleaving.
        // If the copy fails, the old target is already gone.
        return synchronized(FileUtils::class.java) {
            if (target.exists()) {
                deletePath(target.absolutePath)
            }
            copyFile(file.absolutePath, target.absolutePath)
        }
    }

    @JvmStatic
    fun copyFile(sourceFilePath: String, destFilePath: String): Boolean {
        return try {
            // This stream is closed once copying ends. A missing source returns false,
            // and any existing target has already been deleted.
            val ins = FileInputStream(sourceFilePath)

            ins.use { writeStreamToPath(destFilePath, it) }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            false
        }
    }
}
