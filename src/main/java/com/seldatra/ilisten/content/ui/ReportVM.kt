/*
 * Holds a report form and its submission result as two state flows, both starting as loading.
 * loadForm fills formState from ReportUC on a background dispatcher. The UI can check
 * allItemsSubmittable, then call submit, which turns buildAnswers from the current form into JSON
 * and emits the use case's result into submitState.
 */
package com.seldatra.ilisten.content.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bigdata.ReportForm
import com.seldatra.android.common.util.JSONUtils
import com.seldatra.ilisten.content.uc.ReportUC
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import resource.Resource

class ReportVM : ViewModel() {
    /**
     * Starts as loading with no data, so allItemsSubmittable returns false until loadForm emits.
     */
    val formState = MutableStateFlow<Resource<ReportForm>>(Resource.loading())
    val submitState = MutableStateFlow<Resource<Boolean>>(Resource.loading())

    // 加载举报表单
    fun loadForm(reportKind: Int?) {
        // Each call launches a separate job, and whichever job emits last sets the form.
        viewModelScope.launch(Dispatchers.Default) {
            formState.emit(ReportUC().makeReportForm(reportKind))
        }
    }

    // 所有子项是否都已完成
    fun allItemsSubmittable():Boolean {
        val items = formState.value.data?.items
        // A missing or empty item list counts as not submittable, since all() on an empty list
        // would return true.
        if (items.isNullOrEmpty()) {
            return false
        }
        return items.all {
            it.canSubmit()
        }
    }

    // 生成 json answer 数据
    fun buildAnswers(): HashMap<String, Any?> {
        val result: HashMap<String, Any?> = HashMap()

        // Answers are keyed by item id; if an item has both select and input, non-empty input text
        // overwrites the selection under the same key.
        formState.value.data?.items?.forEach { vo->
            vo.select?.let { item ->
                val vs = item.selectedOptions
                if (!vs.isNullOrEmpty()) {
                    result[vo.id] = vs
                }
            }
            vo.input?.let { item ->
                var v: String? = null
                val text = item.textByUser
                // Only null or empty text is skipped, so text made only of spaces is still sent.
                if (text != null && text.isNotEmpty()) {
                    v = text
                }
                if (v != null) {
                    result[vo.id] = v
                }
            }
        }

        return result
    }

    // 提交举报
    fun submit(contentId: String, reportKind: Int, resource_type: String?,
               deviceMode:String, screenWidth:Int, screenHeight:Int) {
        viewModelScope.launch(
            Dispatchers.Default
        ) {
            // buildAnswers reads formState inside the coroutine, so it uses the form as it stands
            // when the job runs.
            submitState.emit(
                ReportUC().submit(contentId, reportKind, resource_type,
                    JSONUtils.toJson(buildAnswers()),deviceMode, screenWidth, screenHeight)
            )
        }
    }
}
