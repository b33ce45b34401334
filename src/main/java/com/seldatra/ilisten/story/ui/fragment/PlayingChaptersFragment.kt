/*
 * Shows the chapter list next to the player and keeps the playing chapter marked. Three sources
 * call refresh: PlayingVM's playingFlow supplies the chapters and refreshes with scrolling once
 * the list is applied, stateLiveData updates the playing flag without scrolling, and mediaIdFlow
 * refreshes with scrolling when the media changes. refresh reads the current chapter from
 * PlayerManager rather than from the flows, so every path marks the same chapter.
 */
package com.seldatra.ilisten.story.ui.fragment

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seldatra.ilisten.story.play.PlayerManager
import com.seldatra.ilisten.story.ui.adapter.PlayingChapterAdapter
import com.seldatra.ilisten.story.viewmodel.PlayingVM
import kotlinx.coroutines.flow.collectLatest

/**
 * The chapter list beside the player. It shows the chapters of the story the shared [PlayingVM]
 * loaded, marks the chapter the player holds and hands taps to the host when it is a
 * [PlayingChapterAdapter.ChapterClickListener].
 */
class PlayingChaptersFragment : Fragment() {

    /**
     * Activity-scoped, so this list shares the instance the player screen and its other fragments
     * use.
     */
    private val playingVM: PlayingVM by activityViewModels()

    private lateinit var recyclerView: RecyclerView

    private val adapter by lazy {
        // Passing a null listener when the activity is not a ChapterClickListener makes taps do
        // nothing; lazy defers the activity lookup to first use in onViewCreated, when the
        // fragment is attached.
        PlayingChapterAdapter(activity as? PlayingChapterAdapter.ChapterClickListener)
    }

    private var playing = false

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
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            playingVM.playingFlow.collectLatest { resource ->
                val chapters = resource.data?.chapters ?: return@collectLatest
                // refresh is the commit callback so it runs after the new list is applied; called
                // straight after submitList it could search the old currentList.
                adapter.submitList(chapters) { refresh(true) }
            }
        }
        playingVM.stateLiveData.observe(viewLifecycleOwner) { state ->
            playing = state == PlaybackStateCompat.STATE_PLAYING
            refresh(false)
        }
        playingVM.mediaIdFlow.let { flow ->
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                flow.collectLatest { refresh(true) }
            }
        }
    }

    /**
     * Marks the chapter the player holds now; with scroll, the list also moves to it.
     */
    fun refresh(scroll: Boolean) {
        // refresh is public and can be called before onCreateView, so it does nothing until the
        // list view exists.
        if (!::recyclerView.isInitialized) return
        val currentId = PlayerManager.currentMedia?.chapterId
        adapter.setCurrent(currentId, playing)
        if (scroll) {
            // indexOfFirst gives -1 when there is no current media or its chapter is not in this
            // list, and then the list stays where it is.
            val index = adapter.currentList.indexOfFirst { it.chapterId == currentId }
            if (index >= 0) {
                recyclerView.scrollToPosition(index)
            }
        }
    }

    companion object {
        private const val ARG_STORY_ID = "story_id"

        /**
         * selectId: the story whose chapters the list shows.
         */
        fun newInstance(selectId: String?): PlayingChaptersFragment {
            return PlayingChaptersFragment().apply {
                arguments = Bundle().apply {
                    // A null id leaves the bundle empty.
                    selectId?.let { putString(ARG_STORY_ID, it) }
                }
            }
        }
    }
}
