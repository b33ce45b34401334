/*
 * Loads and saves the startup tone through StartUpToneUC. Reading is a suspend call, while saving
 * is launched on the IO dispatcher and the caller does not wait for it.
 */
package com.seldatra.ilisten.mine.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.ilisten.mine.uc.StartUpToneUC
import com.seldatra.ilisten.service.IStartUpToneService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Route(path = "/mine/startupTone")
class StartUpToneServiceImpl : IStartUpToneService {

    override fun init(context: Context) {
    }

    /**
     * Yields a pair of remark and item id only when the loaded data is offline and has a non-empty
     * remark, with a missing item id becoming an empty string. For example, offline with remark
     * "x" and itemId null gives ("x", "").
     */
    override suspend fun getStartUpTone(): Pair<String, String>? {
        val sync = StartUpToneUC().load()
        return if (sync.offline && !sync.remark.isNullOrEmpty()) {
            Pair(sync.remark!!, sync.itemId ?: "")
        } else {
            null
        }
    }

    /**
     * The save is fire-and-forget on a new IO scope, so a failure never reaches the caller. A null
     * or empty url ends the coroutine without saving anything.
     */
    override fun onUpdate(open: Boolean, url: String?, id: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val uc = StartUpToneUC()
            val url = url?.let {
                if (it.isNotEmpty()) it else null
            } ?: return@launch
            uc.save(open, url, id)
        }
    }
}
