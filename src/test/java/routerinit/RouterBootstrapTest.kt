package routerinit

import android.content.Intent
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.launcher.ARouter
import com.seldatra.android.course.ui.TopicContentListActivity
import com.seldatra.ilisten.hd.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** ARouter as the app's start leaves it: routes, services and injectors are found by their names. */
@RunWith(RobolectricTestRunner::class)
class RouterBootstrapTest {
    @Test
    fun routesServicesAndInjectorsResolve() {
        // a @Route path leads to its activity
        val postcard = ARouter.getInstance().build("/app/splash")
        LogisticsCenter.completion(postcard)
        assertEquals(SplashActivity::class.java, postcard.destination)

        // an IProvider is found by its interface
        assertNotNull(ARouter.getInstance().navigation(SerializationService::class.java))

        // the injector "TopicContentListActivity$$ARouter$$Autowired" fills the @Autowired fields
        val intent = Intent().putExtra("topicId", "t7").putExtra("title", "Animals")
        val activity = Robolectric.buildActivity(TopicContentListActivity::class.java, intent).get()
        ARouter.getInstance().inject(activity)
        assertEquals("t7", activity.topicId)
        assertEquals("Animals", activity.topicTitle)
    }
}
