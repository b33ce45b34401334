package com.seldatra.ilisten.mine.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import bus.EventBus
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.ilisten.mine.uc.VipTextHelper

/**
 * The VIP page's panel of the user's story and knowledge VIP (the lines of [VipTextHelper]), shown
 * again when a VIP is granted.
 */
@Route(path = "/mine/vip/info")
class VipInfoFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        show(view as TextView)
        EventBus.vipAuth().observe(viewLifecycleOwner) { show(view) }
    }

    private fun show(view: TextView) {
        val helper = VipTextHelper()
        view.text = listOf(helper.buildStoryItem(), helper.buildKnowledgeItem()).joinToString("\n") { "${it.tagLine}  ${it.title}" }
    }
}
