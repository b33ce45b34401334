/*
 * Produces one device identifier per process and keeps it in memory, in SharedPreferences and,
 * when allowed, in a file on external storage. getDeviceId returns the cached value or, under a
 * lock, runs loadDeviceId. loadDeviceId tries the stored id first, then each source listed by the
 * handler's rule in order, and finally a random UUID. Every candidate must pass checkValid, which
 * rejects blank, single-repeated-character, blacklisted and sequential values. The pluggable
 * DeviceHandler supplies the rule (sources, minimum length, pad character), can read custom
 * sources and is told which source won.
 */
package com.seldatra.android.common.util

import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.core.content.PermissionChecker
import com.seldatra.android.AppConfig
import com.seldatra.android.AppExecutors
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

object DeviceUtils {
    /**
     * Strategy consulted on every load; replaced through setHandler.
     */
    private var handler: DeviceHandler = DefaultDeviceHandler()
    /**
     * Empty means not loaded yet; volatile so the unlocked fast-path read in getDeviceId sees a
     * value written by another thread.
     */
    @Volatile
    private var cachedDeviceId: String = ""

    /**
     * 获取设备ID（非主线程调用，可能比较耗时）
     */
    @JvmStatic()
    fun getDeviceId(): String {
        //内存直接返回
        if (cachedDeviceId.isNotEmpty()) return cachedDeviceId

        //同步等待加载/保存设备ID
        return synchronized(this) { cachedDeviceId.ifEmpty { runBlocking(Dispatchers.IO) {
            // runBlocking holds the calling thread until loading, including preference and file
            // access, finishes on the IO dispatcher; the lock plus the ifEmpty recheck make
            // concurrent first callers load only once.
            loadDeviceId(AppConfig.getApplication())
        } } }
    }

    /**
     * 拿系统设备名称
     */
    @JvmStatic()
    fun getDeviceName(): String {
        // Example: brand "Google" and model "Pixel 7" give "Google Pixel 7", while a model already
        // starting with the brand is returned alone; the check is case-sensitive.
        val brand = Build.BRAND
        val model = Build.MODEL
        if (brand == null || model == null) {
            return "unknown"
        }
        return if (model.startsWith(brand)) {
            model
        } else {
            "$brand $model"
        }
    }

    fun getSystemVersion(): String {
        return "Android-" + Build.VERSION.RELEASE
    }

    fun setHandler(handler: DeviceHandler) {
        // Later loads use the new handler, but getDeviceId keeps returning an id that is already
        // cached.
        this.handler = handler
    }

    /**
     * 加载或生成设备ID
     */
    internal fun loadDeviceId(context: Context): String {
        // The handler may reject or rewrite the stored id; a null or invalid result sends the code
        // through the source list.
        var id: String? = handler.validateId(context, readStoredId())
        var fromSource: String = "SP"
        if (id.isNullOrEmpty() || !checkValid(id)) {
            // Sources are tried in the rule's order and the first valid one wins; fromSource names
            // the type being tried, so after the break it names the winning source.
            for (type in handler.getRule().supportTypes) {
                fromSource = type
                // 尝试从不同来源获取设备ID
                id = when (type) {
                    "SERIAL" -> getSerialNumber(context)
                    "ANDROID_ID" -> getAndroidId(context)
                    "SD" -> readIdFromSdCard(context)
                    else -> handler.readDeviceIdByType(context, type)
                }
                if (checkValid(id)) {
                    break
                }
            }
        }

        // 所有方式都无法获取有效ID，使用UUID
        if (id.isNullOrEmpty() || !checkValid(id)) {
            // Reached when no source is listed or when every source failed, in which case id still
            // holds the last rejected value.
            fromSource = "UUID"
            id = generateUuid()
        }

        //处理回调
        handler.saveDeviceId(id, fromSource)

        //更新设备ID
        cachedDeviceId = normalizeId(id ?: "")

        //保存设备ID数据
        saveId(context, cachedDeviceId)

        //返回结果
        return cachedDeviceId
    }

    /**
     * 检测ID是否有效
     */
    internal fun checkValid(id: String?): Boolean {
        if (id == null) return false

        // Lowercasing first makes every later check case-insensitive, so "UNKNOWN" and "AAAA" are
        // rejected too.
        var checkId = id.lowercase(Locale.US)
        //为空
        if (checkId.isEmpty()) return false
        //重复的字符 aaaaa或者0000
        if (isRepeatedChars(checkId, checkId.length)) {
            return false
        }
        //包含在黑名单里
        if (arrayOf("unknown", "0123456789abcdef", "zx1g42cpjd").contains(checkId)) {
            return false
        }
        //包含连续的字符序列
        if (checkId.contains("0123456789")) {
            // Example: "x0123456789y" is rejected here even though it is not in the blacklist.
            return false
        }
        // The run "abcdef" anywhere in the id rejects it, e.g. "abcdef12".
        if (checkId.contains("abcdef")) {
            return false
        }
        return true
    }

    /**
     * 结尾是否有至少count个相同的字符
     */
    private fun isRepeatedChars(id: String, count: Int): Boolean {
        // With count equal to the id length the pattern matches only when the whole string is one
        // character repeated: for "aaaa", (.) captures "a" and \1{3,} needs three more. A
        // one-character id gives \1{0,} and is always rejected.
        return Regex(".*(.)\\1{${count - 1},}$").matches(id)
    }

    /**
     * 标准化ID长度
     */
    private fun normalizeId(id: String): String {
        // Padding only lengthens and never truncates: with a minLen of 16, a 10-character id gets
        // six padChar appended. Reaching minLen keeps the saved id past
        // DefaultDeviceHandler.validateId's length check on the next load.
        var sId = id.trim()
        //最小补齐长度
        val minPad = handler.getRule().minLen
        //补齐的字符
        val pad = handler.getRule().padChar
        //不足最小长度时补齐
        if (sId.length < minPad) {
            sId = sId.padEnd(minPad, pad)
        }
        return sId
    }

    /**
     * 获取序列号
     */
    private fun getSerialNumber(context: Context): String? {
        // On API 29 and above this returns an empty string, which fails checkValid, so
        // loadDeviceId moves on to the next source.
        if (Build.VERSION.SDK_INT >= 29) return ""

        var serial = ""

        //如果已经授权READ_PHONE_STATE权限，使用Build.SERIAL，否则为空
        if (PermissionChecker.checkSelfPermission(
                context,
                android.Manifest.permission.READ_PHONE_STATE
            ) == PermissionChecker.PERMISSION_GRANTED
        ) {
            // getSerial is used from API 26 and Build.SERIAL below; both are read only when
            // READ_PHONE_STATE is granted.
            serial = if (Build.VERSION.SDK_INT >= 26) {
                Build.getSerial()
            } else {
                Build.SERIAL
            }
        }

        // Falls back to the ro.serialno system property, reached by reflection because
        // SystemProperties is a hidden class; any failure there leaves an empty serial.
        if (serial.isNullOrEmpty() || !checkValid(serial)) {
            try {
                val clazz =
                    Class.forName("android.os.SystemProperties") //Android系统属性，SystemProperties是一个隐藏类
                val method =
                    clazz.getMethod("get", String::class.java) //获取SystemProperties类中的get()方法及相应参数
                serial = method.invoke(clazz, "ro.serialno") as String
            } catch (ignored: Exception) {
                serial = ""
            }
        }

        // Returns null instead of an invalid value, so callers only see serials that pass
        // checkValid.
        return if (checkValid(serial)) serial else null
    }

    /**
     * 获取Android ID
     */
    private fun getAndroidId(context: Context): String? {
        return Settings.System.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }

    private fun generateUuid(): String {
        // Random UUID in its 36-character dashed form, the last resort in loadDeviceId.
        return UUID.randomUUID().toString()
    }


    /**
     * 读取SD卡内存储的ID值
     */
    private fun readIdFromSdCard(context: Context): String? {
        // 尝试获取读取SD卡权限
        if (PermissionChecker.checkSelfPermission(
                context,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PermissionChecker.PERMISSION_GRANTED
        ) {
            // Without read permission the SD source yields null and the next source is tried.
            return null
        }
        val sdPath = getDeviceInfoFilePath() ?: return null
        // Surrounding whitespace is trimmed before the value is validated.
        return FileUtils.readText(sdPath).toString().trim()
    }

    /**
     * SD卡文件路径
     */
    private fun getDeviceInfoFilePath(): String? {
        // runCatching turns any exception from resolving external storage into null, which both
        // the read and the write treat as "skip the SD file".
        return runCatching {
            Environment.getExternalStorageDirectory().path + "/aps/common/deviceInfo.data"
        }.getOrNull()
    }

    /**
     * 从持久化存储读取ID
     */
    private fun readStoredId(): String {
        // 从SharedPreferences读取
        return SpStore.getDefault().getStringOrDefault("common_device_id", "")
    }

    /**
     * 将获取到的ID持久化到SharedPreferences和SD卡
     */
    private fun saveId(context: Context, id: String) {
        // 保存到SharedPreferences
        Thread {
            // Preferences are written on a separate thread, so the caller returns without waiting
            // for that write.
            SpStore.getDefault().putString("common_device_id", id)
        }.start()

        AppExecutors.diskIOExecutor
        //保存到SD卡
        writeIdToSdCard(context, id)
    }

    /**
     * 写入ID到SD卡
     */
    private fun writeIdToSdCard(context: Context, id: String) {
        // 尝试写入SD卡
        if (handler.getRule().supportTypes.contains("SD")
            && PermissionChecker.checkSelfPermission(
                context,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PermissionChecker.PERMISSION_GRANTED
        ) {
            // Written only when the rule lists "SD" and write permission is granted, to the same
            // path readIdFromSdCard reads.
            val sdPath = getDeviceInfoFilePath() ?: return
            FileUtils.writeText(sdPath, id, false)
        }
    }

    /**
     * 默认的设备id获取策略
     */
    open class DefaultDeviceHandler : DeviceHandler {
        /**
         * Created on first use, so getRule returns the same DeviceRule on every call.
         */
        private val _deviceRule by lazy { DeviceRule() }

        override fun readDeviceIdByType(context: Context, type: String): String? {
            // Knows no custom source types, so any type other than SERIAL, ANDROID_ID and SD
            // yields nothing.
            return null
        }

        override fun saveDeviceId(id: String?, type: String) {}

        override fun validateId(context: Context, id: String?): String? {
            // Rejects a stored id that is empty, shorter than the rule's minLen or fails
            // checkValid, which makes loadDeviceId search the sources again.
            if (id.isNullOrEmpty() || id.length < getRule().minLen || !isValid(id)) return null
            return id
        }

        override fun getRule(): DeviceRule {
            return _deviceRule
        }

        override fun isValid(id: String?): Boolean {
            return checkValid(id)
        }
    }


}
