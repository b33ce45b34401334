/*
 * Builds its own content view, a FragmentContainerView with a fixed id, and places a
 * SearchFragment in it that is built from the keyword and tab. The fixed id lets the fragment
 * manager put the fragment back into the container after the activity is recreated.
 */
package com.seldatra.ilisten.story.ui

import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.ilisten.base.BaseActivity
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.ui.fragment.SearchFragment

/**
 * 搜索: hosts [SearchFragment]; keyword and tab start a search right away.
 */
@Route(path = "/story/search")
class SearchActivity : BaseActivity() {

    @JvmField
    @Autowired(name = "keyword")
    var keyword: String? = null

    @JvmField
    @Autowired(name = "tab")
    var tab: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FragmentContainerView(this).apply { id = R.id.story_search_container }
        setContentView(container)
        // Only the first creation adds the fragment. After recreation the manager restores it, and
        // replacing it again would discard the restored instance.
        if (savedInstanceState == null) {
            // Falls back to the raw intent extras while the @Autowired fields are still null.
            keyword = keyword ?: intent.getStringExtra("keyword")
            tab = tab ?: intent.getStringExtra("tab")
            supportFragmentManager.beginTransaction()
                .replace(container.id, SearchFragment.newInstance(keyword, tab), SearchFragment.TAG)
                .commit()
        }
    }
}
