package com.seldatra.ilisten.story.viewmodel

import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.buying.BuyingBean
import app.buying.Router
import app.story.db.StoryDetail
import app.story.model.StoryInfo
import app.story.model.toDetailVO
import com.seldatra.android.AppConfig
import com.seldatra.android.story.biz.R
import com.seldatra.android.player.PlayerListener
import com.seldatra.ilisten.service.IFavoriteService
import com.seldatra.ilisten.story.play.PlayerManager
import com.seldatra.ilisten.story.play.StoryMedia
import com.seldatra.ilisten.story.usecase.StoryCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import resource.Resource
import session.UserSession

/**
 * The story detail screen: the story (from the server, kept in the story database), its buy
 * offers, whether the user favours it and whether the player is playing it.
 *
 * The story id comes from the screen's arguments ("story_id" for the activity, "content_id" for
 * the detail fragment) or from [fetchStory].
 */
class StoryDetailVM(savedState: SavedStateHandle) : ViewModel(), PlayerListener {

    /**
     * What the buy area shows: the single and VIP offers, and whether the VIP hint pops up by
     * itself.
     */
    data class OrderState(
        val goods: BuyingBean? = null,
        val vipGoods: BuyingBean? = null,
        val extra: BuyingBean? = null,
        val tips: BuyingBean? = null,
        val isAutoPopup: Boolean = false,
        val vipType: String? = null,
    )

    /**
     * isPlaying: the player plays this story now; isResumable: it holds this story, paused.
     */
    data class PlayState(
        val isPlaying: Boolean = false,
        val isResumable: Boolean = false,
    )

    private var storyId: String? = savedState.get<String>("story_id") ?: savedState.get<String>("content_id")
    private var tabIndex = 1

    private val detail = MutableStateFlow<Resource<StoryInfo>>(Resource.loading())
    val detailState: StateFlow<Resource<StoryInfo>> = detail.asStateFlow()

    private val order = MutableStateFlow(OrderState())
    val orderState: StateFlow<OrderState> = order.asStateFlow()

    private val favorite = MutableStateFlow(false)
    val favState: StateFlow<Boolean> = favorite.asStateFlow()

    private val play = MutableStateFlow(PlayState())
    val playState: StateFlow<PlayState> = play.asStateFlow()

    private val favoriteService by lazy { Router.getService(IFavoriteService::class.java) }

    private var storyChanged = false

    init {
        PlayerManager.addStoryListener(this)
        if (!storyId.isNullOrEmpty()) {
            loadDetail(false)
        }
    }

    fun storyState(): StateFlow<Resource<StoryInfo>> = detailState

    /**
     * The tab the detail opens on: 0 about, 1 chapters.
     */
    fun setTabIndex(index: Int) {
        tabIndex = index
    }

    fun getTabIndex(): Int = tabIndex

    fun fetchStory(id: String) {
        storyChanged = storyId != null && storyId != id
        storyId = id
        loadDetail(false)
    }

    fun reload(force: Boolean) = loadDetail(force)

    /**
     * Reloads after the user came back from buying or signing in.
     */
    fun refresh(reason: String) = loadDetail(true)

    /**
     * The signed-in user changed: access, offers and favourite may differ now.
     */
    fun onUserEvent(data: Any?) = loadDetail(true)

    /**
     * Loads the story; force asks the server even when a valid copy is stored.
     */
    fun loadDetail(force: Boolean) {
        val id = storyId ?: return
        viewModelScope.launch(Dispatchers.IO) {
            detail.value = Resource.loading(detail.value.data)
            val result = StoryCase().loadStory(id, force, "detail")
            val story = result.data
            val vo = story?.toDetailVO(storyChanged)
            if (vo == null) {
                detail.value = Resource.failed(result.code, result.message, null)
                return@launch
            }
            detail.value = Resource.success(vo)
            order.value = toOrderState(story)
            updatePlayState()
            favorite.value = UserSession.isLogin() && favoriteService.isFavorite(id, "A")
        }
    }

    /**
     * Adds or removes the story from the favourites; data is the state asked for.
     */
    suspend fun toggleFavorite(fav: Boolean): Resource<Boolean> {
        val id = storyId ?: return Resource.failed(-12, null, fav)
        if (!UserSession.isLogin()) {
            return Resource.failed(-11, null, fav)
        }
        val result = if (fav) favoriteService.addFavorite(id, "A") else favoriteService.removeFavorite(id, "A")
        if (result.isSuccess()) {
            favorite.value = fav
        }
        return Resource.create(result.status, fav, result.code, result.message)
    }

    /**
     * Pauses the story while it plays, resumes it while it is paused, and otherwise plays it from
     * its last chapter. onNeedOrder runs when no chapter can be played without buying.
     */
    fun togglePlay(onNeedOrder: () -> Unit) {
        val id = storyId ?: return
        when {
            PlayerManager.isStoryPlaying(id) -> PlayerManager.pause()
            PlayerManager.isCurrentStory(id) -> PlayerManager.resumeOrPlay()
            else -> viewModelScope.launch {
                if (!StoryCase().prepareAndPlay(id, null, null, false)) {
                    onNeedOrder()
                }
            }
        }
    }

    private fun toOrderState(story: StoryDetail): OrderState {
        val info = story.story ?: return OrderState()
        val goods = story.getPurchasableGoods()?.let {
            BuyingBean(
                what = "single",
                authType = info.type,
                contentKind = info.kind,
                text = it.name ?: "",
                router = "ilisten:///order/payment?id=${it.id}"
            )
        }
        // Access type 1 is VIP content; the offer is for a user who lacks that VIP.
        val isVip = if (info.kind == "K") UserSession.isKnowledgeVip() else UserSession.isStoryVip()
        val vip = if (info.type == 1 && !isVip) {
            BuyingBean(
                what = "vip",
                authType = info.type,
                contentKind = info.kind,
                text = AppConfig.application.getString(
                    if (info.kind == "K") R.string.str_play_err_knowledge_vip_no_auth else R.string.str_play_err_story_vip_no_auth
                ),
                router = "ilisten:///user/vip/pur"
            )
        } else {
            null
        }
        return OrderState(goods = goods, vipGoods = vip, vipType = info.kind)
    }

    private fun updatePlayState() {
        val id = storyId ?: return
        play.value = PlayState(
            isPlaying = PlayerManager.isStoryPlaying(id),
            isResumable = PlayerManager.isCurrentStory(id)
        )
    }

    override fun onStateChanged(mediaId: String, state: Int, position: Long) {
        val id = storyId ?: return
        if (StoryMedia.parseMediaId(mediaId).first != id) return
        play.value = PlayState(
            isPlaying = state == PlaybackStateCompat.STATE_PLAYING,
            isResumable = true
        )
    }

    override fun onCleared() {
        PlayerManager.removeStoryListener(this)
        super.onCleared()
    }
}
