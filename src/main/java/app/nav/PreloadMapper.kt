/*
 * Maps a preload response bean to a PreloadInfo, returning null for a null bean. Settings and
 * intro phrases are copied field by field. When no ICP code is configured, it is chosen from the
 * intro phrases based on the application label.
 */
package app.nav

import com.seldatra.android.AppConfig
import com.seldatra.ilisten.hd.repo.api.result.PreloadBeanResult

fun toPreloadInfo(bean: PreloadBeanResult.DataBean?): PreloadInfo? {
    bean ?: return null
    return PreloadInfo().apply {
        val settings = bean.settings
        val introPhrases = bean.introPhrases
        // memberUrl is only overwritten when it is non-empty; otherwise it keeps whatever
        // PreloadInfo() set.
        if (!settings?.memberUrl.isNullOrEmpty()) {
            memberUrl = settings?.memberUrl
        }
        posSearchbarPlaceholder = introPhrases?.posSearchbarPlaceholder
        vipBuytitle = settings?.vipBuytitle
        vipAudioBuyfree = settings?.vipAudioBuyfree
        audioBuytitle = settings?.audioBuytitle
        vipAudiobuy = settings?.vipAudiobuy
        nofreeBuy = settings?.nofreeBuy
        audioBuyNofree = settings?.audioBuyNofree
        treatLotteryLotteryId = settings?.treatLotteryLotteryId
        videoTreatLotteryLotteryId = settings?.videoTreatLotteryLotteryId
        addExpIntro = introPhrases?.addExpIntro
        icpCode = settings?.icpCode

        if (icpCode.isNullOrEmpty()) {
            // 未配置备案号时按应用名称选择
            val context = AppConfig.getApplication()
            val pm = context.packageManager
            val applicationName =
                pm.getApplicationInfo(context.packageName, 0)
                    .let { pm.getApplicationLabel(it) }
            // This is a case-sensitive substring test, so a label containing "HD" selects
            // icpRecordCodeHd, while a label containing only "hd" does not.
            icpCode = if (applicationName.contains("HD")) {
                introPhrases?.icpRecordCodeHd
            } else {
                introPhrases?.icpRecordCode
            }
        }

        //客服电话
        csPhone = introPhrases?.csPhone

        //关闭aac支持
        val disabled = bean.audioSettings?.aacDisabled
        // Only an explicit true clears aacEnabled; a null or false value leaves its initial value.
        if (disabled == true) {
            this.aacEnabled = false
        }
    }
}
