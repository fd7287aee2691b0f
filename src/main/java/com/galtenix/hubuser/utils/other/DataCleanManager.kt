package com.galtenix.hubuser.utils.other

import android.content.Context
import java.io.File
import java.math.BigDecimal

/**
 * 缓存大小与清除: the app's internal and external cache folders.
 */
object DataCleanManager {

    /**
     * 获取缓存大小, e.g. "0K", "12.5K", "1.2M".
     */
    fun getTotalCacheSize(context: Context): String {
        var cacheSize = getFolderSize(context.cacheDir)
        context.externalCacheDir?.let { cacheSize += getFolderSize(it) }
        return getFormatSize(cacheSize.toDouble())
    }

    /**
     * 清除缓存
     */
    fun clearAllCache(context: Context) {
        deleteDir(context.cacheDir)
        context.externalCacheDir?.let { deleteDir(it) }
    }

    /**
     * Deletes everything inside dir (and dir itself when it is a plain file or emptied folder).
     */
    private fun deleteDir(dir: File?): Boolean {
        if (dir == null) return false
        if (dir.isDirectory) {
            dir.listFiles()?.forEach { deleteDir(it) }
        }
        return dir.delete()
    }

    private fun getFolderSize(file: File?): Long {
        if (file == null || !file.exists()) return 0
        if (!file.isDirectory) return file.length()
        var size = 0L
        file.listFiles()?.forEach { size += getFolderSize(it) }
        return size
    }

    /**
     * Bytes below 1 KB count as "0K"; sizes keep up to 2 decimals, trailing zeros dropped.
     */
    private fun getFormatSize(size: Double): String {
        val kiloByte = size / 1024
        if (kiloByte < 1) return "0K"
        val megaByte = kiloByte / 1024
        if (megaByte < 1) return format(kiloByte) + "K"
        val gigaByte = megaByte / 1024
        if (gigaByte < 1) return format(megaByte) + "M"
        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) return format(gigaByte) + "G"
        return format(teraBytes) + "T"
    }

    private fun format(value: Double): String {
        return BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString()
    }
}
