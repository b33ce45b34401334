/*
 * Serves cached cover images to other apps through content URIs. buildCoverUri turns a file under
 * the image cache root into a content URI, replacing that root in its path with "cover".
 * getCoverFile reverses the swap, and openFile uses it to return a read-only descriptor. Both
 * directions depend on getAuthority giving back the same root each time.
 */
package com.seldatra.android.player.service

import android.content.ContentProvider
import android.content.ContentResolver.SCHEME_CONTENT
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.seldatra.android.AppConfig
import app.imageloader.ImageLoaderManager
import java.io.File
import java.io.FileNotFoundException

class CoverContentProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        return true
    }

    /**
     * Returns null when there is no context. A path without a /cover segment, a path with a ..
     * segment, or a mapped file that does not exist ends in FileNotFoundException. The mode
     * argument is not read, so the descriptor is always read-only.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        if (context == null) {
            return null
        }
        // 只代理：xxx/cover[/xxx.png]
        val path = uri.path
        if (path == null || !path.contains(File.separator + "cover")) {
            throw FileNotFoundException()
        }
        // Parent-directory segments would lead outside the cover root
        if (path.split(File.separator).contains("..")) {
            throw FileNotFoundException(path)
        }
        val f = uri.getCoverFile()
        if (!f.exists()) {
            throw FileNotFoundException(uri.path)
        }
        return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun delete(uri: Uri, s: String?, strings: Array<String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, contentValues: ContentValues?): Uri? {
        return null
    }

    override fun query(
        uri: Uri,
        strings: Array<String>?,
        s: String?,
        strings1: Array<String>?,
        s1: String?
    ): Cursor? {
        return null
    }

    override fun update(
        uri: Uri, contentValues: ContentValues?,
        s: String?,
        strings: Array<String>?
    ): Int {
        return 0
    }

    companion object {
        // config
        fun getAuthority(): String {
            // Despite the name, this is the cache root path used as the prefix to swap. It comes
            // from the image loader config, or from AppConfig storage when that config is null.
            return (ImageLoaderManager.getConfig()?.cachePath ?: AppConfig.storage.getFile("")).toString()
        }

        fun File.buildCoverUri(context: Context?): Uri {
            ImageLoaderManager.getConfig()?.cachePath
            val c = context ?: AppConfig.application
            // Example: a file at <root>/a/b.png gets the path cover/a/b.png under the authority
            // made of the package name plus .media.provider.
            return Uri.Builder().scheme(SCHEME_CONTENT)
                .authority(c.packageName + ".media.provider")
                .appendPath(path.replace(getAuthority(), "cover"))
                .build()
        }

        fun fileToUri(file: File, context: Context?): Uri = file.buildCoverUri(context)

        fun uriToFile(uri: Uri): File = uri.getCoverFile()

        fun Uri.getCoverFile(): File {
            // Replaces only the first "/cover". A URI without a path makes File throw
            // NullPointerException. Qualified, since Uri.getAuthority() would be taken here.
            return File(path!!.replaceFirst(File.separator + "cover", CoverContentProvider.getAuthority()))
        }
    }
}
