/*
 * Extends DefaultFeatures, forcing the HD, notification and test-server answers to false and
 * switching off a fixed set of feature keys; every other answer is inherited.
 */
package app.feature

open class DisabledFeatures : DefaultFeatures() {

    override fun isHdPackage(): Boolean = false
    override fun isNotificationOn(): Boolean = false
    override fun isTestServer(): Boolean = false

    /**
     * Only the listed keys read false; any other key returns true directly rather than falling
     * back to the parent's default.
     */
    override fun isFeatureEnabled(key: String): Boolean = when (key) {
        "show_main_top_right_ad" -> false
        "show_main_top_right_default_ad_1" -> false
        "show_playing_paused_ad" -> false
        "show_playing_cover_bottom_tips" -> false
        "show_story_player_right_top_ad" -> false
        "show_user_center_left_bottom_ad" -> false
        "show_ad_welcome" -> false
        "show_user_profile" -> false
        "show_user_edit_avatar" -> false
        "show_user_edit_function" -> false
        "show_user_history_chart" -> false
        "show_setting_security_center" -> false
        "show_comment" -> false
        "support_audio_focus_always_hold" -> false
        else -> true  // 未声明的 Key 默认开启
    }
}
