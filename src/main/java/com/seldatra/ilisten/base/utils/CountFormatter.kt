package com.seldatra.ilisten.base.utils

import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale

/**
 * 12345 becomes "1.2万" because of the truncation. 20000 gives "2.0", which becomes "2万". Above
 * 100000 the result is "10万+".
 */
fun formatWan(count: Int): String {
    return if (count < 10000) {
        count.toString()
    } else {
        if (count == 10000) {
            "1万"
        } else {
            val maxVal = 100000
            if (count.toFloat() > maxVal.toFloat()) {
                "10万+"
            } else {
                val df = DecimalFormat("#.0")
                df.roundingMode = RoundingMode.DOWN  // 向下截断，不四舍五入
                val value = count.toFloat().coerceAtMost(maxVal.toFloat())/10000
                // Dropping ".0" keeps whole values short, for example "3万" instead of "3.0万".
                df.format(value).replace(".0","")+"万"
            }
        }

    }

}

/**
 * 1500 becomes "1.5k", 100000 becomes "100k", and anything above that becomes "100k+".
 */
fun formatKilo(count: Int): String {
    return if (count < 1000) {
        count.toString()
    } else {
        if (count == 1000) {
            "1k"
        } else {
            val maxVal = 100000
            if (count.toFloat() > maxVal.toFloat()) {
                "100k+"
            } else {
                val df = DecimalFormat("#.0")
                df.roundingMode = RoundingMode.DOWN  // 向下截断，不四舍五入
                val value = count.toFloat().coerceAtMost(maxVal.toFloat())/1000
                df.format(value).replace(".0","")+"k"
            }
        }

    }

}

fun formatCount(count: Int): String {
    val language = Locale.getDefault().language

    // Only English uses thousands. Every other language groups by ten thousand (万).
    return when (language) {
        "en" -> formatKilo(count)
        else -> formatWan(count)
    }

}
