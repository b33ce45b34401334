/*
 * Hosts a screen of up to three newest-content lists, each a NewestListFragment placed in its own
 * container and created with a one-letter type code. onCreate wires the toolbar first and then
 * loads the fragments. The comic list is added only when the /comic/info route is registered;
 * otherwise its row is hidden.
 */
package com.seldatra.ilisten.story.ui

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.ilisten.base.BaseActivity
import com.seldatra.ilisten.base.router.SchemeRouter
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.databinding.StoryActivityNewestListBinding
import com.seldatra.ilisten.story.ui.fragment.NewestListFragment
import app.buying.Router

@Route(path = "/content/newest")
class NewestActivity: BaseActivity() {
    /**
     * The first read of binding inflates the layout and sets it as the content view, so
     * setupToolbar's access is what actually attaches the views.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        StoryActivityNewestListBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    val binding: StoryActivityNewestListBinding by bindingLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initUi()
    }

    private fun initUi() {
        setupToolbar()
        loadFragments()
    }

    private fun setupToolbar() {
        with(binding) {
            toolbar.setNavigationOnClickListener { finish() }
            // Search opens /home/search; every item click returns true, so the event counts as
            // handled.
            toolbar.setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.action_search) {
                    Router.navigate(this@NewestActivity,"/home/search")
                }
                true
            }
        }
    }

    fun loadFragments(){
        supportFragmentManager.beginTransaction().run {
            replace(binding.flStory.id, NewestListFragment.newInstance("S"))
            commitAllowingStateLoss()
        }
        supportFragmentManager.beginTransaction().run {
            replace(binding.flAudis.id, NewestListFragment.newInstance("K"))
            commitAllowingStateLoss()
        }
        if(SchemeRouter.isRegistered("/comic/info")){
            supportFragmentManager.beginTransaction().run {
                replace(binding.flComic.id, NewestListFragment.newInstance("C"))
                commitAllowingStateLoss()
            }
        }else{
            binding.trComic.visibility = View.GONE
        }
    }
}
