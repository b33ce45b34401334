/*
 * Loads province and city names off the main thread and shows a two-level options picker, then
 * reports the chosen province and city names through onChanged. show reads RegionLoader data on
 * Dispatchers.IO and hands back to the lifecycle scope, so the picker is built only while the
 * owner is at least started. source.first is the province list. source.second holds one city list
 * per province at the same index, and both the default selection and the callback look up names by
 * that index.
 */
package com.seldatra.ilisten.mine.ui.view

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.mine.uc.RegionLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 用户编辑：地域选择（省-市）
 */
class CityPickerDialog(
    val context: Context,
    val lifecycle: LifecycleCoroutineScope,
    val onChanged: (p: String, c: String) -> Unit
) {
    private val hintColor: Int by lazy {
        R.color.text_color_hint
    }

    private val accentColor: Int by lazy {
        R.color.dd_yellow_dark
    }

    fun show(province: String?, city: String?) {
        // A new CoroutineScope is made on each call and is not tied to a lifecycle; only the UI
        // block below waits on the lifecycle scope.
        CoroutineScope(Dispatchers.IO).launch {
            // 异步读取并解析地区数据
            val source = RegionLoader().loadRegions()
            lifecycle.launchWhenStarted {
                // 配置数据
                if (source.first.isEmpty() || source.second.isEmpty()) {
                    ToastUtils.showResId(context, R.string.tip_parse_failed)
                    return@launchWhenStarted
                }
                // An unknown or null province falls back to index 0, the first province.
                val defaultProvinceIndex = source.first.indexOf(province).run {
                    if (this < 0) {
                        return@run 0
                    }
                    this
                }
                // The city is looked up only in the chosen province's list. For example, an
                // unknown province gives index 0, so the city is searched among the first
                // province's cities and also ends at 0 if it is missing there.
                val defaultCityIndex = source.second.getOrNull(defaultProvinceIndex)?.indexOf(city)?.run {
                    if (this < 0) {
                        return@run 0
                    }
                    this
                } ?: 0

                // options1 and options2 are the selected wheel positions, used to index provinces
                // and then that province's cities; the third index and the view are ignored.
                val pvPicker = OptionsPickerBuilder(context) { options1: Int, options2: Int, _: Int, _: View? ->
                    onChanged(source.first[options1], source.second[options1][options2])
                }
                    .setTitleText(context.getString(R.string.mine_user_edit_city_selector_title))
                    .setCancelColor(ContextCompat.getColor(context, hintColor))
                    .setSubmitColor(ContextCompat.getColor(context, accentColor))
                    .setTextColorCenter(Color.parseColor("#FE7058"))
                    .setTextColorOut(Color.parseColor("#909399"))
                    .setTitleSize(14)
                    .setSubCalSize(12)
                    .setContentTextSize(12)
                    .setSelectOptions(defaultProvinceIndex, defaultCityIndex)
                    .isDialog(true)
                    .setOutSideCancelable(true)
                    .build<String>()
                // Passes the province list and the per-province city lists to the picker before
                // show().
                pvPicker.setPicker(source.first, source.second)
                pvPicker.show()
                // 修改弹窗宽度
                val topView = pvPicker.getDialogContainerLayout().apply {
                    // Runs after show(): sets the width to 380dp, and the library's rv_topbar and
                    // optionspicker views get rounded top and bottom backgrounds.
                    layoutParams = pvPicker.getDialogContainerLayout().layoutParams.apply {
                        width = DisplayUtils.dpToPx(context, 380f)
                    }
                }
                val topBar = pvPicker.findViewById(com.bigkoo.pickerview.R.id.rv_topbar)
                topBar.setBackgroundResource(R.drawable.bg_round_solid_white_top)
                pvPicker.findViewById(com.bigkoo.pickerview.R.id.optionspicker)
                    ?.setBackgroundResource(R.drawable.bg_round_solid_white_bottom)
            }
        }
    }
}
