/*
 * Copies the schemeUri string from a TopicListActivity's intent extras into its field, keeping the
 * current value when there are no extras or the key is absent.
 */
package com.seldatra.ilisten.story.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.seldatra.android.ActivityTracker

class `TopicListActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ActivityTracker.getInstance().getService(SerializationService::class.java)
    // A target of any other type throws ClassCastException.
    val substitute = target as com.seldatra.ilisten.story.ui.TopicListActivity
    substitute.schemeUri = if (substitute.intent.extras == null) substitute.schemeUri else substitute.intent.extras!!.getString("schemeUri", substitute.schemeUri)
  }
}
