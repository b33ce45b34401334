/*
 * Loads the last seven days of play records for a weekly report and publishes them as a loading,
 * success or failure state. The state starts as loading. loadData runs on the IO dispatcher, asks
 * the repo for records in the date range, builds week chart stats from the returned list and emits
 * the outcome.
 */
package com.seldatra.ilisten.mine.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.WeekChartUtil
import app.content.WeekPlayStats
import com.seldatra.android.common.util.DateTimeUtils
import com.seldatra.ilisten.mine.repo.MineRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import resource.Resource
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

//播放历史-周报
class PlayHistoryByWeekVM : ViewModel() {
    private val mutableState = MutableStateFlow<Resource<WeekPlayStats>>(Resource.loading())
    val state = mutableState.asStateFlow()

    fun loadData() {
        viewModelScope.launch(Dispatchers.IO) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = DateTimeUtils.serverNow()

            // The range ends yesterday and covers seven days inclusive. If the server day is day
            // 10, date is day 9, and after six more days back date2 is day 3.
            calendar.add(Calendar.DATE, -1) //最近7天
            val date = calendar.time
            calendar.add(Calendar.DATE, -6) //最近7天
            val date2 = calendar.time

            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val d1 = sdf.format(date)
            val d2 = sdf.format(date2)

            val repo = MineRepo()
            // The start date goes first and the end date second.
            val res = repo.fetchWeekRecordList(d2, d1)
            if (res.isSuccess) {
                val list = res.data?.list
                // A missing list still yields success, with null stats rather than a failure.
                val stats = list?.let { WeekChartUtil.buildWeekChart(it) }
                mutableState.emit(Resource.success(stats))
            } else {
                mutableState.emit(Resource.failed("", null))
            }
        }
    }
}
