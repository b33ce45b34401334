package com.seldatra.ilisten.story.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.solderel.toBuyConfig
import app.story.model.AdOnPausedVO
import app.story.model.PlayerButtons
import app.story.model.StoryVO
import com.seldatra.ilisten.story.play.PlayerManager
import com.seldatra.ilisten.story.repo.StoryRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The buy side of the playing screen: the buy buttons of the story (its buy config), the prompt
 * to buy when some chapters cannot be played, and the card shown over the cover while playback
 * is paused.
 */
class StoryPlayingVM : ViewModel() {

    /**
     * Shows (data set) or removes (null) the card over the paused cover.
     */
    class PopupEvent(private val data: AdOnPausedVO?) {
        fun popupData(): AdOnPausedVO? = data
    }

    /**
     * The buy buttons, and whether the story has chapters the user cannot play yet.
     */
    class BuyPrompt(private val buttons: PlayerButtons?, private val required: Boolean) {
        fun isBuyRequired(): Boolean = required

        fun buyInfo(): PlayerButtons? = buttons
    }

    private val uiState = MutableStateFlow<PlayerButtons?>(null)
    val uiStateFlow: StateFlow<PlayerButtons?> = uiState.asStateFlow()

    private val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * Emits once per loaded story, when its buy config has arrived.
     */
    val eventFlow: SharedFlow<Unit> = events.asSharedFlow()

    private val popups = MutableSharedFlow<PopupEvent>(extraBufferCapacity = 1)
    val popupFlow: SharedFlow<PopupEvent> = popups.asSharedFlow()

    private val prompts = MutableStateFlow<BuyPrompt?>(null)
    val buyPromptFlow: StateFlow<BuyPrompt?> = prompts.asStateFlow()

    private var story: StoryVO? = null
    private var allPlayable = true
    private var popupClosed = false

    /**
     * The id of the goods the story is sold as; null when it is not for sale.
     */
    var infoId: String? = null
        private set

    fun setInfoId(id: String?) {
        infoId = id
    }

    /**
     * The playing screen loaded a story. allChaptersFinished: every chapter has a play url, so
     * there is nothing to buy to listen on.
     */
    fun onStoryLoaded(story: StoryVO, allChaptersFinished: Boolean) {
        val id = story.id ?: return
        val sameStory = this.story?.id == id
        this.story = story
        allPlayable = allChaptersFinished
        if (sameStory && uiState.value != null) return
        popupClosed = false
        viewModelScope.launch(Dispatchers.IO) {
            val result = StoryRepo().getBuyConfig("audio", id)
            uiState.value = if (result.isSuccess) toBuyConfig(result.data) else null
            events.emit(Unit)
        }
    }

    /**
     * The user closed the card over the cover; it stays closed for this story.
     */
    fun onPopupClosed() {
        popupClosed = true
        popups.tryEmit(PopupEvent(null))
    }

    /**
     * First delayed load after a story arrived: prompts to buy when chapters are locked.
     */
    suspend fun loadDelayedFirstCoroutine(activity: Activity) {
        if (activity.isFinishing) return
        val buttons = uiState.value
        val hasOffer = !buttons?.vipBuyBtn?.text.isNullOrEmpty() || !buttons?.objBuyBtn?.text.isNullOrEmpty()
        prompts.value = BuyPrompt(buttons, !allPlayable && hasOffer)
    }

    /**
     * Second delayed load: while playback is paused, offers the story's pause card (its pause
     * window button over the cover) unless the user closed it.
     */
    suspend fun loadDelayedSecondCoroutine(activity: Activity) {
        if (activity.isFinishing || popupClosed) return
        val vo = story ?: return
        val button = uiState.value?.pauseWindowBtn ?: return
        val playing = withContext(Dispatchers.Main) { PlayerManager.isPlaying() }
        if (playing) return
        val media = PlayerManager.currentMedia
        popups.emit(
            PopupEvent(
                AdOnPausedVO(
                    title = vo.name ?: "",
                    cover = vo.cover ?: "",
                    btnText = button.text,
                    btnRoute = button.route,
                    contentId = vo.id ?: "",
                    contentItemId = media?.chapterId ?: "",
                    contentType = vo.contentType,
                    contentKind = vo.contentKind,
                )
            )
        )
    }
}
