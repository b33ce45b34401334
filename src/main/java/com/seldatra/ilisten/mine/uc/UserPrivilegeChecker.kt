package com.seldatra.ilisten.mine.uc

import app.feature.FeatureGate
import session.UserSession

/**
 * What the current user may use: the custom start-up tone (a feature of the build, kept for
 * signed-in members) and the spoken purchase prompts, which browsing (guest) mode leaves out.
 */
class UserPrivilegeChecker {

    /**
     * Whether this build offers the custom start-up tone at all.
     */
    fun isEnabled(): Boolean = FeatureGate.isFeatureEnabled("support_launch_audio")

    /**
     * 1 when the signed-in user is a story member and may pick a tone, 0 otherwise.
     */
    fun getStatus(): Int = if (UserSession.isLoggedIn() && UserSession.isStoryVip()) 1 else 0

    /**
     * Browsing mode restricts the user to what needs no account.
     */
    fun isRestricted(): Boolean = FeatureGate.isGuest()

    fun canBuyVoice(): Boolean = !isRestricted()
}
