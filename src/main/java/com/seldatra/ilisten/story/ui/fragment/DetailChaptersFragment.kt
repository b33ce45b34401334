/*
 * Builds a bare RecyclerView as the chapter tab and fills it in two stages. It watches the
 * parent's StoryDetailVM, and when a new story id appears it starts collecting that story's
 * chapters from a ChapterVM and submits each list to the adapter. Taps come back through
 * onChapterClick, which pauses the chapter if it is already playing. Otherwise it resolves a start
 * position and asks PlayerManager to play after its parental check.
 */
package com.seldatra.ilisten.story.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.story.model.StoryChapter
import com.seldatra.ilisten.story.play.PlayerManager
import com.seldatra.ilisten.story.ui.adapter.StoryDetailChapterAdapter
import com.seldatra.ilisten.story.usecase.PlayPositionResolver
import com.seldatra.ilisten.story.viewmodel.ChapterVM
import com.seldatra.ilisten.story.viewmodel.StoryDetailVM
import kotlinx.coroutines.flow.collectLatest

/**
 * The chapter tab of the story detail. It lists the chapters of the story the detail fragment's
 * [StoryDetailVM] holds, with their play progress; a tap plays the chapter, or pauses it while it
 * plays.
 */
class DetailChaptersFragment : Fragment(), StoryDetailChapterAdapter.OnChapterClickListener {

    /**
     * Scoped to the parent fragment, so it is the same instance the detail fragment uses.
     * requireParentFragment throws if this fragment is not hosted as a child.
     */
    private val detailVM: StoryDetailVM by viewModels({ requireParentFragment() })

    private lateinit var recyclerView: RecyclerView

    /**
     * Created with the fragment rather than the view, so it keeps its list when the view is
     * recreated.
     */
    private val adapter = StoryDetailChapterAdapter().setListener(this)

    private var collectedId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        recyclerView = RecyclerView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutManager = LinearLayoutManager(inflater.context)
        }
        return recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.adapter = adapter
        // Reset because the chapter collection started for the old view was cancelled with it.
        // Without the reset, the same story id would not start a new collection.
        collectedId = null
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // States without data or an id are skipped, and a repeated id does not start a second
            // chapter collection.
            detailVM.detailState.collectLatest { resource ->
                val id = resource.data?.id ?: return@collectLatest
                if (id != collectedId) {
                    collectedId = id
                    observeChapters(id)
                }
            }
        }
    }

    private fun observeChapters(storyId: String) {
        val chapterVM: ChapterVM by viewModels { ChapterVM.Factory(storyId) }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Runs in the view lifecycle scope, so it stops with the view, and onViewCreated
            // starts it again.
            chapterVM.chapters.collectLatest { adapter.submitList(it) }
        }
    }

    override fun onChapterClick(chapter: StoryChapter) {
        val storyId = chapter.storyId ?: return
        val chapterId = chapter.chapterId ?: return
        // Tapping the chapter that is already playing pauses it instead of starting it again.
        if (PlayerManager.isChapterPlaying(storyId, chapterId)) {
            PlayerManager.pause()
            return
        }
        // A missing last play position is passed as -1L, and the resolver computes the seek from
        // it and the chapter's duration.
        val seekTo = PlayPositionResolver().resolvePlayPosition(
            chapter.lastPlayPositionMs?.toLong() ?: -1L,
            chapter.durationMS,
            -1
        )
        // The completion callback is empty, so the result of the parental check is not acted on
        // here.
        PlayerManager.checkParentalThenPlay(requireContext(), storyId, chapterId, seekTo, false) { }
    }

    companion object {
        fun newInstance(contentKind: String?): DetailChaptersFragment {
            return DetailChaptersFragment().apply {
                arguments = Bundle().apply {
                    // The key is put only when contentKind is not null, so the bundle can be
                    // empty.
                    contentKind?.let { putString("content_kind", it) }
                }
            }
        }
    }
}
