package app.nav

/**
 * The app settings of the preload answer in the form the app uses them (see toPreloadInfo):
 * purchase texts, lottery ids, phrases, the record code shown on the about page and whether AAC
 * audio may be played.
 */
class PreloadInfo {
    var memberUrl: String? = null
    var posSearchbarPlaceholder: String? = null
    var vipBuytitle: String? = null
    var vipAudioBuyfree: String? = null
    var audioBuytitle: String? = null
    var vipAudiobuy: String? = null
    var nofreeBuy: String? = null
    var audioBuyNofree: String? = null
    var treatLotteryLotteryId: Int? = null
    var videoTreatLotteryLotteryId: Int? = null
    var addExpIntro: String? = null
    var icpCode: String? = null
    var csPhone: String? = null
    /** AAC audio is played unless the preload answer turns it off. */
    var aacEnabled: Boolean = true
}
