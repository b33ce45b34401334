/*
 * Maps the names ProfileFragment code calls onto members that exist under other names on the
 * profile binding, ProfileVM and CourseFilterState; each alias reads or forwards to exactly one
 * member. The companion functions let helper classes reach the fragment's members through
 * ProfileFragment.Companion, with the fragment as the first argument. Each of them forwards one
 * call and passes its arguments on unchanged.
 */
package com.seldatra.ilisten.mine.ui.fragment

import android.view.ViewStub
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentContainerView
import app.content.CourseFilterState
import app.content.TagItem
import app.content.UserVipInfo
import com.seldatra.android.widget.flowlayout.TagFlowLayout
import com.seldatra.ilisten.mine.databinding.MineFragmentProfileLayoutBinding
import com.seldatra.ilisten.mine.viewmodel.ProfileVM
import java.io.File

// Names ProfileFragment and its helpers use for members that exist under other names.

internal val MineFragmentProfileLayoutBinding.interactStub: ViewStub get() = stubInteract
/**
 * These binding aliases are getters, so each access returns the view the binding holds. The two
 * stubs are ViewStubs, which leave the view tree once they are inflated.
 */
internal val MineFragmentProfileLayoutBinding.shutUpStub: ViewStub get() = stubShutUp
internal val MineFragmentProfileLayoutBinding.tagFlowLayout: TagFlowLayout get() = selTagFlowLayout
internal val MineFragmentProfileLayoutBinding.intro: AppCompatTextView get() = txtIntro
internal val MineFragmentProfileLayoutBinding.userName: AppCompatTextView get() = txtUserName
internal val MineFragmentProfileLayoutBinding.storyVip: AppCompatImageView get() = ivStoryVip
internal val MineFragmentProfileLayoutBinding.knowledgeVip: AppCompatImageView get() = ivKnowledgeVip
internal val MineFragmentProfileLayoutBinding.rightFragment: FragmentContainerView get() = frgRight

/**
 * These call the view model's own functions on every read, so no value is cached here.
 */
internal val ProfileVM.isSelf: Boolean get() = isSelf()
internal val ProfileVM.isPrivateProfile: Boolean get() = isPrivateProfile()
/** Blocking goes through the slip service, so it is offered only where that service exists. */
internal fun ProfileVM.supportBlock(): Boolean = hasSlipService()

/**
 * Both lists may be null, and statis hands on the labelPairs triples as they are.
 */
internal val CourseFilterState.vips: List<UserVipInfo>? get() = vipList
internal val CourseFilterState.statis: List<Triple<Int, Int, String>>? get() = labelPairs
/** ProfileUC puts the shut-up notice of a muted user into subtitle. */
internal val CourseFilterState.shutUpMsg: String? get() = subtitle

internal fun ProfileFragment.getViewModel(): ProfileVM = viewModel

// Accessors the helper classes call on the fragment.
internal fun ProfileFragment.Companion.getViewModelOf(f: ProfileFragment) = f.viewModel
internal fun ProfileFragment.Companion.removeLottieOf(f: ProfileFragment) = f.removeLottieView()
internal fun ProfileFragment.Companion.setStatisOf(f: ProfileFragment, statis: List<Triple<Int, Int, String>>?) = f.setStatis(statis)
internal fun ProfileFragment.Companion.updateSlipMenuOf(f: ProfileFragment, state: Int?) = f.updateSlipMenu(state)
/**
 * refreshFollowState forwards only to playLottie with the given type; nothing else runs in this
 * alias.
 */
internal fun ProfileFragment.Companion.refreshFollowState(f: ProfileFragment, type: Int) = f.playLottie(type)
internal fun ProfileFragment.Companion.setTagsOf(f: ProfileFragment, tags: List<TagItem>?) = f.setTags(tags)
internal fun ProfileFragment.Companion.bindUserInfoOf(f: ProfileFragment, profile: app.content.ProfileVO?) = f.bindUserInfo(profile)
internal fun ProfileFragment.Companion.updateVipOf(f: ProfileFragment, vips: List<UserVipInfo>?) = f.updateVip(vips)
internal fun ProfileFragment.Companion.setShutUpVisibilityOf(f: ProfileFragment, visible: Boolean) = f.setShutUpVisibility(visible)
/**
 * isCollapsedState and setCollapsedOf read and write the fragment's own isCollapsed flag, so the
 * helpers and the fragment share that one state.
 */
internal fun ProfileFragment.Companion.isCollapsedState(f: ProfileFragment) = f.isCollapsed
internal fun ProfileFragment.Companion.setCollapsedOf(f: ProfileFragment, collapsed: Boolean) { f.isCollapsed = collapsed }
internal fun ProfileFragment.Companion.ensureInteractOf(f: ProfileFragment) = f.inflateInteract()
internal fun ProfileFragment.Companion.toInteractOf(f: ProfileFragment, type: Int) = f.toInteract(type)
/**
 * userId and file are passed on as given, nulls included.
 */
internal fun ProfileFragment.Companion.shareOf(f: ProfileFragment, userId: String?, file: File?) = f.shareProfile(userId, file)
internal fun ProfileFragment.Companion.updateFollowOf(f: ProfileFragment, state: Pair<Boolean, Boolean>?) = f.updateFollow(state)
