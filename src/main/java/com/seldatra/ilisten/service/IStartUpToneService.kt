package com.seldatra.ilisten.service

import com.alibaba.android.arouter.facade.template.IProvider

interface IStartUpToneService : IProvider {
    /**
     * Stores the tone the user picked (open: whether it plays, url: where its sound is, id: the
     * item); returns at once and saves in the background.
     */
    fun onUpdate(open: Boolean, url: String?, id: String?)

    fun updateTone(open: Boolean, url: String?, id: String?) = onUpdate(open, url, id)

    /**
     * Suspends, unlike onUpdate. The result is the tone's url and item id, or null for none.
     */
    suspend fun getStartUpTone(): Pair<String, String>?
}
