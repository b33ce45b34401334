/*
 * Reads a province and city list from an app asset and builds a list of provinces and a list of
 * city lists from it. readAsset joins the asset's lines into one string, and loadRegions parses
 * that string with Gson type information into LocationFilter entries. An unreadable asset gives an
 * empty string, and if parsing returns null both lists come back empty.
 */
package com.seldatra.ilisten.mine.uc

import androidx.annotation.WorkerThread
import com.google.gson.reflect.TypeToken
import com.seldatra.android.AppConfig
import com.seldatra.android.common.util.JSONUtils
import app.content.LocationFilter
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class RegionLoader {
    @WorkerThread
    fun loadRegions(): Pair<ArrayList<String>, ArrayList<ArrayList<String>>> {
        val provinces = ArrayList<String>()
        val cities = ArrayList<ArrayList<String>>()
        val json = readAsset("province_city.json")
        // The anonymous TypeToken subclass keeps the generic list type at runtime for parsing.
        val type = object : TypeToken<List<LocationFilter?>?>() {}.type
        val list: List<LocationFilter>? = JSONUtils.fromTypeJsonOrNull(json, type)
        if (list != null) {
            provinces.clear()
            cities.clear()

            // A null province or null city is skipped only in its own list, so position i in
            // provinces matches position i in cities only while every entry has both.
            for (item in list) {
                if (item.province != null) {
                    provinces.add(item.province)
                }
                if (item.city != null) {
                    cities.add(item.city)
                }
            }
        }
        return Pair(provinces, cities)
    }

    fun readAsset(fileName: String?): String {
        val builder = StringBuilder()
        try {
            val `is` = AppConfig.getApplication().assets.open(fileName!!)
            val bufferedReader = BufferedReader(InputStreamReader(`is`))

            try {
                while (true) {
                    // readLine strips line terminators, so lines are joined without separators,
                    // and the JSON still parses because line breaks between tokens are only
                    // whitespace.
                    val line = bufferedReader.readLine() ?: break
                    builder.append(line)
                }
            } finally {
                bufferedReader.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return builder.toString()
    }
}
