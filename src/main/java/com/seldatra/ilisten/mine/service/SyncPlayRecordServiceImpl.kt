/*
 * Tells SyncRecordManager which content kinds to sync and starts or flushes syncing only for
 * logged-in users. The kind list is computed once, in init, from the feature gate and from the
 * routes SchemeRouter holds at that moment.
 */
package com.seldatra.ilisten.mine.service

import android.content.Context
import app.feature.FeatureGate
import session.UserSession
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.Callback
import com.seldatra.android.ResultCallback
import com.seldatra.ilisten.base.router.SchemeRouter
import com.seldatra.ilisten.mine.record.SyncRecordManager
import com.seldatra.ilisten.service.ISyncPlayRecordService

@Route(path = "/minebiz/sync/playRecord")
class SyncPlayRecordServiceImpl: ISyncPlayRecordService {

    override fun init(context: Context) {
        // Runs once, so a feature or route that appears later is not added to the list.
        SyncRecordManager.setContentKinds(getSupportedKinds())
    }

    /**
     * The list always starts with "A". It adds "V" when video is enabled and "C" when the comic
     * info path is registered, so with video on and no comic route the result is ["A", "V"].
     */
    private fun getSupportedKinds(): Array<String> {
        var tmp = arrayOf("A")
        if (FeatureGate.isVideoEnabled()) {
            tmp += "V"
        }
        if (SchemeRouter.isRegistered("/comic/info")) {
            tmp += "C"
        }
        return tmp
    }

    /**
     * A logged-out user gets true right away without any sync. A logged-in user gets true only
     * when the result code is 0 and the data is true, so code 0 with null data reports false.
     */
    override fun syncRecords(from: String, callback: Callback<Boolean>?) {
        if (UserSession.isLoggedIn()) {
            SyncRecordManager.startSync(from, callback?.let { cb ->
                object : ResultCallback<Boolean> {
                    override fun onResult(code: Int, data: Boolean?) {
                        cb.onResult(code == 0 && data == true)
                    }
                }
            })
        } else {
            callback?.onResult(true)
        }
    }

    /**
     * Uploads only for a logged-in user, and otherwise does nothing.
     */
    override fun flushRecords() {
        if (UserSession.isLoggedIn()) {
            SyncRecordManager.upload()
        }
    }
}
