/*
 * Keeps files in a directory under a cap on file count and a cap on total bytes. When a new file
 * would exceed either cap, the least recently used files are evicted first. Construction starts a
 * thread that counts the directory's existing files and records their modification times.
 * storeFile then evicts, updates the atomic counters and stamps the new file with the current
 * time.
 */
package com.seldatra.android.player

import java.io.File
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

class FileCache(
    var cacheDir: File,
    private val maxBytes: Long,
    private val maxFiles: Int
) {
    private val totalBytes = AtomicLong(0L)
    private val fileCount = AtomicInteger(0)
    private val lastUsageDates = Collections.synchronizedMap(HashMap<File, Long>())

    init {
        startScan()
    }

    // 开启线程来扫描已经存在的文件
    private fun startScan() {
        Thread {
            scanExistingFiles(this@FileCache)
        }.start()
    }

    // 扫描已经存在的文件
    private fun scanExistingFiles(cache: FileCache) {
        // If listFiles returns null, the counters stay at zero.
        val files = cache.cacheDir.listFiles() ?: return
        var bytes = 0L
        var count = 0
        files.forEach { file ->
            val length = file.fileSize()
            bytes += length
            count++
            cache.lastUsageDates[file] = file.lastModified()
        }

        // The totals are added once after the loop, on top of anything storeFile has already
        // counted in the meantime.
        cache.totalBytes.addAndGet(bytes)
        cache.fileCount.addAndGet(count)
    }

    private fun File.fileSize(): Long {
        return length()
    }

    // 存入一个新文件
    fun storeFile(file: File) {
        // 先删除旧文件
        var currentCount = fileCount.get()
        // With maxFiles 3 and 3 files counted, one eviction runs before the new file is counted.
        while (currentCount + 1 > maxFiles) {
            val bytes = evictOldest()
            totalBytes.addAndGet(-bytes)
            currentCount = fileCount.addAndGet(-1)
        }
        fileCount.addAndGet(1)

        val newFileSize = file.fileSize()
        var total = totalBytes.get()
        while (total + newFileSize > maxBytes) {
            // 没有可删除的文件时停止
            if (lastUsageDates.isEmpty()) {
                break
            }
            val bytes = evictOldest()
            total = totalBytes.addAndGet(-bytes)
        }
        totalBytes.addAndGet(newFileSize)

        val currentTime = System.currentTimeMillis()
        file.setLastModified(currentTime)
        lastUsageDates[file] = currentTime
    }

    // 删除最旧的文件
    private fun evictOldest(): Long {
        if (lastUsageDates.isEmpty()) {
            return 0
        }

        var oldestFile: File? = null
        var oldestUsageDate = 0L
        // Iterating a synchronizedMap requires holding the map's own lock.
        synchronized(lastUsageDates) {
            for ((file, date) in lastUsageDates.entries) {
                if (oldestFile == null || date < oldestUsageDate) {
                    oldestFile = file
                    oldestUsageDate = date
                }
            }

        }

        oldestFile?.let {file ->
            val size = file.fileSize()
            // The entry is dropped whether the file was just deleted or was already gone. Its size
            // is returned in either case.
            if (file.delete() || !file.exists()) {
                lastUsageDates.remove(file)
            }
            return size
        }
        return 0
    }
}
