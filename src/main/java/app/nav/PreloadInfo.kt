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

    /*
     * The account and device values that MainViewModel.loadPreload applies to AppConfig. The
     * preload answer (settings, intro phrases, audio settings) carries none of them, so each stays
     * null and AppConfig keeps its own value.
     */
    var token: String? = null
    var userName: String? = null
    var avatarUrl: String? = null
    var deviceId: String? = null
    var locale: String? = null
    var region: String? = null
    var channel: String? = null
    var sessionTimeout: String? = null
    var maxCache: String? = null
    var appVersion: String? = null
    var deviceProfile: String? = null
    var ageGroup: String? = null

    fun token(): String? = token
    fun userName(): String? = userName
    fun avatarUrl(): String? = avatarUrl
    fun deviceId(): String? = deviceId
    fun locale(): String? = locale
    fun region(): String? = region
    fun channel(): String? = channel
    fun sessionTimeout(): String? = sessionTimeout
    fun maxCache(): String? = maxCache
    fun appVersion(): String? = appVersion
    fun deviceProfile(): String? = deviceProfile
    fun ageGroup(): String? = ageGroup

    /** Playback with the app's default (AAC) audio, which the preload answer may turn off. */
    fun autoPlayAllowed(): Boolean = aacEnabled
}
