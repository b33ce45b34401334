/*
 * Fills StoryListActivity's schemeUri from the "schemeUri" extra of the intent that launched it,
 * when the router injects into that activity.
 */
package com.seldatra.ilisten.story.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `StoryListActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java);
        val activity: StoryListActivity = target as StoryListActivity

        // With no extras or no such key, the field keeps the value it already holds, which is null
        // by default.
        activity.schemeUri = activity.intent.extras?.getString("schemeUri", activity.schemeUri) ?: activity.schemeUri
    }
}
