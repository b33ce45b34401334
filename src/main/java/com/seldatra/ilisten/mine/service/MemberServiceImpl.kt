/*
 * Serves member-related queries for the current user. It builds a VIP-expiry prompt from server
 * data plus the voice setting, and reads the reading stage from MineRepo for the current user id.
 * It starts a background refresh of user info and delegates auth reset to AccountManager. The kid
 * id is read from the "app_setting" store.
 */
package com.seldatra.ilisten.mine.service

import android.content.Context
import app.buying.Router
import app.content.model.ReadingStage
import app.content.model.VipExpireBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.common.util.SpStore
import com.seldatra.ilisten.mine.AccountManager
import com.seldatra.ilisten.mine.repo.MineRepo
import com.seldatra.ilisten.service.IMemberService
import com.seldatra.ilisten.service.ISettingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import session.UserSession

@Route(path = "/minebiz/member")
class MemberServiceImpl : IMemberService {

    override fun init(context: Context) {
    }

    override suspend fun whetherVipAboutToExpire(): VipExpireBean? {
        val result = MineRepo().fetchVipTemporary()
        val vipTemporaryInfo = result.data

        // Returns null when the response has no data or no window. The validity days come from the
        // outer info, not from the window.
        return vipTemporaryInfo?.window?.let {
            VipExpireBean(
                it.title, it.desc, it.image, it.btn_text, it.btn_route, it.voice,
                vipTemporaryInfo.vip_valid_days
            ).apply {
                // The voice permission is read from the setting service once, at the moment the
                // bean is built.
                canPlayVoice = Router.getService(ISettingService::class.java).canPlayVoice()
            }
        }
    }

    override fun getReadingStage(): ReadingStage? {
        return MineRepo().getLocalReadingStage(UserSession.currentUserId())
    }

    override fun loadMemberInfo(traceKey: String?) {
        // Each call creates an unowned scope that is never awaited or cancelled, so this returns
        // before the fetch finishes and gives no result.
        CoroutineScope(Dispatchers.Default).launch {
            AccountManager.fetchUserInfoQuiet(traceKey)
        }
    }

    override fun resetAuthState() {
        AccountManager.resetAuthState()
    }

    // Stored by AccountManager with the member info ("" when the server sent none).
    override fun getKidId(): String? = SpStore.getInstance("app_setting").getString("kid_id")
}
