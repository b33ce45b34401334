/*
 * Builds the report form and submits reports. makeReportForm reads a JSON form from the config
 * service under a key chosen by target type. When that value is missing, empty or unparsable, it
 * falls back to defaultReportForm, which is built from string resources. submit forwards the
 * user's choices to the report API.
 */
package com.seldatra.ilisten.content.uc

import app.bigdata.ReportForm
import app.buying.Router
import com.google.gson.reflect.TypeToken
import com.seldatra.android.AppConfig
import com.seldatra.android.common.util.JSONUtils
import com.seldatra.ilisten.content.R
import com.seldatra.ilisten.content.vo.ReportItemInputVO
import com.seldatra.ilisten.content.vo.ReportItemSelectVO
import com.seldatra.ilisten.content.vo.ReportItemVO
import com.seldatra.ilisten.service.IConfigService
import resource.Resource
import app.listen.api.ReportApi

/**
 * 举报
 */
class ReportUC {
    private val reportApi by lazy { ReportApi() }

    fun defaultReportForm(): ReportForm {
        val form = ReportForm()
        // The default form has a required tag selection built from the reason array and an
        // optional free-text field limited to 150 characters.
        val items = ArrayList<ReportItemVO>()
        val itemLabel = AppConfig.application.resources.getString(R.string.ctt_report_reason_title)
        val reasons = AppConfig.application.resources.getStringArray(R.array.ctt_arr_report_reason).toList()
        items.add(
            ReportItemVO("tags", itemLabel, true, ReportItemSelectVO(true, reasons))
        )
        val extLabel = AppConfig.application.resources.getString(R.string.ctt_report_desc_title)
        val extLabelHint = AppConfig.application.resources.getString(R.string.ctt_report_desc_hint)
        items.add(
            ReportItemVO("ext", extLabel, false, input = ReportItemInputVO(extLabelHint, 150))
        )
        form.items = items
        return form
    }

    /**
     * This named subclass captures the generic list type, so Gson can deserialize a List of
     * ReportItemVO.
     */
    private class ReportItemListType: TypeToken<List<ReportItemVO>>()

    // 优先使用配置中的举报表单，无效时使用默认表单
    suspend fun makeReportForm(targetType: Int?): Resource<ReportForm> {
        val configService = Router.getService(IConfigService::class.java)
        /**
         * Only target types 3 and 7 get their own key: for example, 3 reads "report_form_3", while
         * 5 or null reads "report_form".
         */
        val configKey = "report_form${if (targetType==3 || targetType==7) "_$targetType" else ""}"
        val form = configService.getString(configKey, null) ?.let {
            if (it.isEmpty()) {
                null
            } else {
                JSONUtils.fromTypeJson<List<ReportItemVO>>(it, ReportItemListType().type)
                    ?.let { items ->
                        val form = ReportForm()
                        val f = ArrayList<ReportItemVO>(items.size)
                        for (item in items) {
                            // Input fields with a non-positive maxlen get 150, the same limit as
                            // the default form.
                            item.input?.let { input ->
                                input.maxlen = if (input.maxlen > 0) input.maxlen else 150
                            }
                            f.add(item)
                        }
                        form.items = f
                        form
                    }
            }
        } ?: defaultReportForm()
        return Resource.success(form)
    }

    // 举报
    suspend fun submit(
        contentId: String,
        contentType: Int,
        tag: String?,
        text: String,
        prompt: String,
        reportType: Int,
        sourceType: Int,
    ): Resource<Boolean> {
        val r = reportApi.reportUserAction(contentId, contentType, tag, text, prompt, reportType, sourceType)
        if (r.isSuccess) {
            // The success flag is false when the response has no data; on failure, the same flag
            // is returned along with the error.
            return Resource.success(r.data?.success == true)
        }
        return Resource.failed(r.code, r.msg, r.data?.success == true)
    }
}
