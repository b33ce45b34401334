package app.util.datecalc

import androidx.annotation.IntRange

import com.seldatra.android.common.util.DateTimeUtils

import java.util.Calendar
import java.util.Date

/**
 * Calendar difference between this date and now as years, months and days, always counted from the
 * earlier to the later of the two.
 */
fun Date.diffFromToday(): DateDiff {
    val d1 = Calendar.getInstance().apply { time = this@diffFromToday }
    val d2 = Calendar.getInstance().apply {
        timeInMillis = DateTimeUtils.getNow()
    }
    // da is the earlier calendar, db the later one
    val (da, db) = if (d2.after(d1)) d1 to d2 else d2 to d1
    var (y, m, d) = intArrayOf(
        db.get(Calendar.YEAR) - da.get(Calendar.YEAR),
        db.get(Calendar.MONTH) - da.get(Calendar.MONTH),
        db.get(Calendar.DAY_OF_MONTH) - da.get(Calendar.DAY_OF_MONTH),
    )
    if (m < 0) {
        m += 12
        y -= 1
    }
    if (d < 0) {
        // Days are borrowed from the month before the later date: 31 January to 1 February is
        // -30 plus January's 31, one day.
        d += (db.clone() as Calendar).apply { add(Calendar.MONTH, -1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
        m -= 1
        if (m < 0) {
            m += 12
            y -= 1
        }
        // A start day past the end of that shorter month counts from its end: 31 January to
        // 1 March is one month and one day.
        if (d < db.get(Calendar.DAY_OF_MONTH)) {
            d = db.get(Calendar.DAY_OF_MONTH)
        }
    }
    // flag is +1 when this date lies before now, otherwise -1, including an equal instant.
    return DateDiff(flag = if (d2.after(d1)) +1 else -1, y, m, d)
}

fun String?.fromDateString(): DateDiff? {
    return if (this != null && isNotEmpty()) {
        DateTimeUtils.parseWithFormat(this, "yyyy-MM-dd").let {
            if (it != null) {
                Date(it).diffFromToday()
            } else {
                null
            }
        }
    } else {
        null
    }
}

/**
 * return -1~11
 */
fun constellationIndexOf(date: String?): Int {
    // Expects "yyyy-MM-dd". Fewer than three dash-separated parts, or a non-numeric month or day,
    // gives -1.
    return date
        ?.split("-")
        ?.takeIf { it.size > 2 }
        ?.let {
            constellationIndex(it[1].toIntOrNull(), it[2].toIntOrNull())
        }
        ?: -1
}

@IntRange(from = -1, to = 11)
fun constellationIndex(@IntRange(from = 1, to = 12) month: Int?, @IntRange(from = 1, to = 31) day: Int?): Int {
    if (month == null || month !in 1..12) {
        return -1
    }
    if (day == null || day !in 1..31) {
        return -1
    }
    val dayArr = intArrayOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)
    // Each entry is the day a month's second sign begins. Earlier days keep index month-1; later
    // days take month % 12, so 25 December wraps to 0, like 5 January.
    return if (day < dayArr[month - 1]) {
        month - 1
    } else {
        month % 12
    }
}
