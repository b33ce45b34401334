package app.buying

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.seldatra.android.ActivityTracker
import com.seldatra.android.course.ui.TopicContentListActivity
import com.seldatra.android.network.HttpManager
import com.seldatra.android.network.RequestConfig
import com.seldatra.ilisten.hd.WebActivity
import httpclient.OkHttpClientHolder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import routerinit.RouterBootstrap
import testing.waitFor

/** A path opens the page ARouter has for it, with the query as extras that the page's @Autowired fields receive. */
@RunWith(RobolectricTestRunner::class)
class RouterTest {
    private lateinit var from: Activity

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        RouterBootstrap.init(app)
        HttpManager.setClient(OkHttpClientHolder(RequestConfig.Builder().setTimeouts(5000, 5000, 5000).setSync(true).build()))
        from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @Test
    fun aPathOpensItsPageWithTheQueryAsExtras() {
        var arrived: Boolean? = null
        Router.openPathOrUrl(from, "/course/topic/content?topicId=22&title=Curious", callback = { arrived = it })
        // ARouter runs the app's interceptors on its own threads, then starts the page on the main thread
        waitFor("the page") { arrived != null }

        val intent = shadowOf(from).nextStartedActivity
        assertEquals(true, arrived)
        assertEquals(TopicContentListActivity::class.java.name, intent.component!!.className)
        assertEquals("22", intent.getStringExtra("topicId"))
        // the page takes the extras into its @Autowired fields when it is created
        val page = Robolectric.buildActivity(TopicContentListActivity::class.java, intent).create().get()
        assertEquals("22", page.topicId)
        assertEquals("Curious", page.topicTitle)
    }

    @Test
    fun aPathWithNoPageReportsItLost() {
        var arrived: Boolean? = null
        Router.openPathOrUrl(from, "/nowhere/page", callback = { arrived = it })
        waitFor("the page") { arrived != null }

        assertEquals(false, arrived)
        assertEquals(null, shadowOf(from).nextStartedActivity)
    }

    @Test
    fun aWebLinkWithNoPathOpensTheWebPage() {
        ActivityTracker.locked = true // the app has reached its main screen
        Router.openPathOrUrl(from, "https://pages.test")
        waitFor("the web page") { shadowOf(from).peekNextStartedActivity() != null }

        val intent = shadowOf(from).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        assertEquals("https://pages.test", intent.getStringExtra("url"))
    }
}
