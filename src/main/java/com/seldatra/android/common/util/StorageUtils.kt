package com.seldatra.android.common.util

import android.os.Environment
import android.os.StatFs
import android.util.Log
import java.io.File
import java.text.DecimalFormat

object StorageUtils {

    /**
     * 获取SD卡路径
     */
    val storageRoot: String

    init {
        // Computed once when the object is first used; the trailing slash lets callers append a
        // file name directly.
        storageRoot = Environment.getExternalStorageDirectory().absolutePath + "/"
    }

    /**
     * 重命名并删除文件夹
     * 先更改文件夹名称，然后再删除
     */
    fun renameAndDelete(path: File): Boolean {
        if (!path.exists()) {
            Log.e(null, "File does not exist.")
            return false
        }
        // Rename to tmp path
        val tmpDir = System.currentTimeMillis()
        // The name gets "_" plus the current millis, so the original path is free again as soon as
        // the rename succeeds, before the slow delete runs.
        val to = File(path.toString() + "_" + tmpDir)
        if (path.renameTo(to)) {
            return deleteRecursively(to)
        }
        // A failed rename deletes nothing.
        return false
    }


    /**
     * 格式化大小（byte 数）
     *
     * @param size byte 数
     * @return 格式化大小 1MB 12KB
     */
    fun formatSize(size: Long): String {
        // 1048576 = 1024 * 1024. For example, 1572864 gives "1.5MB", 1536 gives "1KB" because
        // integer division truncates, and 500 gives "500B".
        val mb = size / 1048576
        if (mb > 0) {
            val dec = DecimalFormat("#.##")
            return dec.format(size.toFloat() / 1048576) + "MB"
        }
        val kb = size / 1024
        return if (kb > 0) {
            kb.toString() + "KB"
        } else size.toString() + "B"
    }

    /**
     * Returns the number of available bytes on external storage.
     *
     * @return the number of available bytes, or 0 if it cannot be read.
     */
    val availableBytes: Long
        get() {
            val path: String = Environment.getExternalStorageDirectory().toString()
            val stats: StatFs
            try {
                stats = StatFs(path)
                // Both factors are widened to Long before multiplying, so large volumes do not
                // overflow Int.
                return stats.availableBlocks.toLong() * stats.blockSize.toLong()
            } catch (ex: RuntimeException) {
                // A StatFs failure reports 0, which makes isStorageLow true.
                return 0
            }
        }

    /**
     * 判断外部存储是否达到下载的下限制
     *
     * @return true(低于下限制，不能下载) / false(可以下载)
     */
    val isStorageLow: Boolean
        get() {
            val secResStat: Long = availableBytes
            // 10485760 = 10 * 1024 * 1024.
            return secResStat < 10485760 // 低于此下限制，不能下载(10M)
        }

    /**
     * 删除文件(夹)
     *
     * @param dir Abosolute path
     * @return 是否全部删除成功
     */
    fun deleteRecursively(dir: File): Boolean {
        var res = true
        if (dir.exists()) {
            if (dir.isDirectory) {
                val files = dir.listFiles()
                for (file in files) {
                    // Each child is renamed before it is deleted. One failure makes the result
                    // false, but the remaining children are still tried.
                    res = res and renameAndDelete(file)
                }
                // Delete myself
                res = res and dir.delete()
            }
            // After a directory is deleted this check is false, so nothing is deleted twice.
            if (dir.isFile) {
                res = res and dir.delete()
            }
            if (!res) {
                Log.e(null, "Delete failed;")
            }
        } else {
            Log.e(null, "File does not exist.")
            return false
        }
        return res
    }

}
