/*
 * Loads ad slots into ADBannerView the way the app's pages do, then checks what the view does with
 * the ad service's answer. load inflates mine_item_ad into a fresh activity, builds an AdLoader
 * for the slot with an age parameter and a listener that records opened links and hiding, and then
 * idles the main looper. Each test then waits either for the RecyclerView inside the banner to
 * fill or for onHide.
 */
package com.seldatra.android.ad.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdLoader
import app.ads.ParamsMap
import banner.BannerLoadListener
import com.seldatra.android.ad.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testing.waitFor

/** An ad slot filled from the ad service: its ads show as pages, a tap opens the ad's link, an empty slot hides. */
@RunWith(RobolectricTestRunner::class)
class ADBannerViewTest {
    /**
     * Both fields are written by the listener and asserted afterwards; JUnit creates a new test
     * instance for each test, so each test starts with them empty.
     */
    private val opened = mutableListOf<String>()
    private var hidden = false

    /**
     * Searches depth first from view, the view itself included, and returns the first view of the
     * given type, or null if there is none.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    /** Loads a slot into the app's ad layout the way the pages do: AdLoader with the user's age. */
    private fun load(position: String): ADBannerView {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val root = LayoutInflater.from(activity).inflate(R.layout.mine_item_ad, null)
        activity.setContentView(root)
        val banner = root.findViewById<ADBannerView>(R.id.mineAdContainer)!!
        AdLoader.AdLoaderBuilder(activity, position)
            .putParams(ParamsMap().setAge("5"))
            .build(banner, object : BannerLoadListener {
                override fun onOpenUri(uri: String) {
                    opened.add(uri)
                }

                override fun onHide() {
                    hidden = true
                }
            }).show()
        // Runs the work that show posted to the main thread before the banner is returned.
        ShadowLooper.idleMainLooper()
        return banner
    }

    @Test
    fun showsTheSlotsAdsAndATapOpensTheAdsLink() {
        val banner = load("hd_special")
        val pages = find(banner, RecyclerView::class.java)!!
        // Both counts are needed, because the adapter can hold items before the RecyclerView has
        // laid out a child that can be clicked.
        waitFor("the ad pages") { (pages.adapter?.itemCount ?: 0) > 0 && pages.childCount > 0 }

        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(2, pages.adapter!!.itemCount)
        pages.getChildAt(0).performClick()
        assertEquals(listOf("ilisten:///topic/info?id=21"), opened)
    }

    @Test
    fun aSlotWithNoAdHidesItself() {
        val banner = load("hd_no_such_slot")
        waitFor("the slot hidden") { hidden }

        assertTrue(hidden)
        assertEquals(View.GONE, banner.visibility)
        assertTrue(opened.isEmpty())
    }
}
