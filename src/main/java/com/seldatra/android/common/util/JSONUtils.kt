/*
 * Wraps Gson for JSON conversion. A lazily built shared instance from newGson serves toJson and
 * the fromJson variants. gsonWithAdapter keeps a separate cache of instances, one per adapter
 * factory class. The OrNull and OrEmpty wrappers turn failures into null or an empty string after
 * printing them, and they differ in which exceptions they catch.
 */
package com.seldatra.android.common.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapterFactory
import com.google.gson.stream.JsonReader
import java.lang.reflect.Type

/**
 * 使用GSON解析数据
 */
@Suppress("MemberVisibilityCanBePrivate")
object JSONUtils {

    /**
     * 常规解析
     */
    private val gson by lazy { newGson() }

    /**
     * 常规解析
     */

    @JvmStatic
    fun toJson(obj: Any?): String {
        return gson.toJson(obj)
    }

    @JvmStatic
    fun toJsonOrEmpty(src: Any?): String {
        // Any Throwable during serialisation becomes an empty string.
        return try {
            toJson(src)
        } catch (t: Throwable) {
            t.printStackTrace()
            ""
        }
    }

    fun newGson(): Gson {
        val builder = GsonBuilder()
        // 整数值的 Double 按整数输出
        val doubleSerializer = JsonSerializer<Double> { src, _, _ ->
            if (src == src.toLong().toDouble()) JsonPrimitive(src.toLong()) else JsonPrimitive(src)
        }
        builder.registerTypeAdapter(Double::class.java, doubleSerializer)
        // The primitive double and the boxed Double are different Class objects, so both
        // registrations are needed to cover Kotlin Double fields and boxed values.
        builder.registerTypeAdapter(Double::class.javaObjectType, doubleSerializer)
        return builder.create()
    }

    /**
     * 使用自定义解析器解析
     */
    private val gsonCache: MutableMap<String, Gson> = mutableMapOf()

    @JvmStatic
    fun gsonWithAdapter(adapter: TypeAdapterFactory): Gson {
        // Keyed by class name, so two differently configured instances of one factory class share
        // whichever Gson was built first.
        val key = adapter.javaClass.name
        var targetGson = gsonCache[key]

        if (targetGson == null) {
            val builder = GsonBuilder()
            builder.registerTypeAdapterFactory(adapter)
            // These instances are built from a plain GsonBuilder, so they lack the whole-number
            // Double serializer that newGson adds.
            targetGson = builder.create()
            gsonCache[key] = targetGson
        }
        return targetGson!!
    }

    /**
     *===========================================================================================
     * TypeToken:泛型擦除的处理
     *===========================================================================================
     */

    /**
     * JSON字符串转成传入的Type类型
     */

    @JvmStatic
    fun <T> fromTypeJson(json: String?, typeOfT: Type): T {
        return gson.fromJson(json, typeOfT)
    }

    @JvmStatic
    fun <T> fromTypeJsonOrNull(json: String?, typeOfT: Type): T? {
        // Only JsonSyntaxException is caught here; other failures still propagate, unlike
        // fromJsonOrNull, which catches any Throwable.
        try {
            return fromTypeJson(json, typeOfT)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * JSON字符串转成传入的类类型
     */

    @JvmStatic
    fun <T> fromJson(reader: JsonReader, typeOfT: Type): T {
        return gson.fromJson(reader, typeOfT)
    }

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T {
        // Gson returns null for null or empty input, so the non-null T in the signature is not
        // guaranteed.
        return gson.fromJson(json, clazz)
    }

    @JvmStatic
    fun <T> fromJsonOrNull(json: String?, clazz: Class<T>): T? {
        try {
            return fromJson(json, clazz)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return null
    }
}
