package com.seldatra.android.course.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Copies the intent extras into the @Autowired fields of VideoDetailActivity.
class `VideoDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as VideoDetailActivity
    // An absent key, or no extras at all, keeps the field's current value.
    substitute.courseId = substitute.intent.extras?.getString("courseId", substitute.courseId) ?: substitute.courseId
    substitute.chapterId = substitute.intent.extras?.getString("chapterId", substitute.chapterId) ?: substitute.chapterId
    substitute.from = substitute.intent.extras?.getString("from", substitute.from) ?: substitute.from
    substitute.isFullScreen = substitute.intent.getBooleanExtra("isFullScreen", substitute.isFullScreen)
    substitute.isInstance = substitute.intent.getBooleanExtra("isInstance", substitute.isInstance)
  }
}
