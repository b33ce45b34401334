/*
 * Routed step that starts playback preparation. In onCreate it checks for a non-empty story id,
 * then hands the ids, start position, redirect route and instance flag to PreparePlayDialog. The
 * dialog reports back through PreparePlayListener; confirmation, cancellation and redirection each
 * just finish the activity. A missing or empty story id shows an error toast and finishes at once.
 */
package com.seldatra.ilisten.story.ui

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.NonDisplayActivity
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.ilisten.base.BaseActivity
import com.seldatra.ilisten.base.R
import app.logging.Logger2
import app.story.model.PlayVO

/**
 * 播放准备中
 *
 *    ARouter: /story/prepare?storyId={id}&isInstance=1&chapterId={id}&position={position}&redirect={path}
 */
@Route(path = "/story/prepare")
class PreparePlayActivity :
    BaseActivity(),
    NonDisplayActivity,
    PreparePlayDialog.PreparePlayListener {

    private val logTag = "PreparePlayActivityTag"

    @JvmField
    @Autowired(name = "storyId")
    var storyId: String? = null

    @JvmField
    @Autowired(name = "chapterId")
    var chapterId: String? = null

    @JvmField
    @Autowired(name = "position")
    var position: Long? = -1L

    @JvmField
    @Autowired(name = "redirect")
    var redirect: String = "/story/player" // 播放页路由

    @JvmField
    @Autowired(name = "from")
    var from: String = ""

    @JvmField
    @Autowired(name = "isInstance")
    var isInstance: Boolean = false



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Logger2.warn(logTag, "PreparePlayActivity::  storyId = " + storyId + " ; chapterId = " + chapterId)

        // An empty string is treated the same as null, so both take the error path.
        val id = storyId?.takeIf { it.isNotEmpty() }
        if (id != null) {
            startPlay(id, chapterId)
        } else {
            ToastUtils.showResId(this, R.string.cmm_wrong_param)
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // Zero animations, so closing this routing step shows no transition.
        overridePendingTransition(0, 0)
    }

    override fun onPlayConfirmed(vo: PlayVO) {
        finish()
    }

    override fun onPlayCancelled() {
        finish()
    }

    fun startPlay(storyId: String, chapterId: String?) {
        PreparePlayDialog.newInstance(
            storyId,
            chapterId,
            pos = position?.toInt(),
            redirect = redirect,
            extras = HashMap<String, String>().apply {
                // Only a true flag adds the entry; otherwise the extras map stays empty.
                if (this@PreparePlayActivity.isInstance) {
                    this["isInstance"] = "1"
                }
            }
        ).showIn(this)
    }

    override fun onRedirected() {
        finish()
    }
}
