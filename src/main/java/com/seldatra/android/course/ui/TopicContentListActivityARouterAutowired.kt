/*
 * Gives each of the three fields the launching intent's value when one is present and keeps the
 * field's existing value otherwise.
 */
package com.seldatra.android.course.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Copies the intent extras into the @Autowired fields of TopicContentListActivity.
class `TopicContentListActivity$$ARouter$$Autowired`: ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as TopicContentListActivity
    // getString returns the given default when the key is absent or mapped to null, and the elvis
    // covers a null extras bundle.
    substitute.topicId = substitute.intent.extras?.getString("topicId", substitute.topicId) ?: substitute.topicId
    substitute.topicTitle = substitute.intent.extras?.getString("title", substitute.topicTitle) ?: substitute.topicTitle

    substitute.isInstance = substitute.intent.getBooleanExtra("isInstance", substitute.isInstance)
  }
}
