/*
 * Binds the sty_detail_fragment_content layout: a root ConstraintLayout plus forty child views.
 * These include app bar and collapsing toolbar parts, constraint helpers such as Barrier,
 * Guideline and Space, buttons, images, a TabLayout, a ViewPager2, a FragmentContainerView and
 * several views from this program's own packages. Both inflate overloads end in bind, which
 * resolves the forty ids one by one in field order and then either passes them all to the
 * constructor or throws on the first id that finds no view. The binding keeps no state beyond
 * these final references, so it is valid only for the tree it was bound from.
 */
package com.seldatra.ilisten.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.seldatra.android.ad.view.ADBannerView;
import com.seldatra.ilisten.base.widget.DrawableCenterTextView;
import com.seldatra.ilisten.base.widget.VipHintView;
import com.seldatra.ilisten.content.ui.ListenBigDataView;
import com.seldatra.ilisten.story.R;

public final class StyDetailFragmentContentBinding implements ViewBinding {
  /**
   * The view given to bind, narrowed to ConstraintLayout; every other field refers to a view found
   * from it by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout ablAppbar;

  @NonNull
  public final ConstraintLayout areaTab;

  /**
   * Barriers, Guidelines and Space views are held and checked like any other child, so removing
   * one from the layout makes bind throw even though it has no content of its own.
   */
  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final Barrier brrAction;

  @NonNull
  public final Barrier brrInfo;

  /**
   * btnFav and btnPlay require a DrawableCenterTextView or a subclass under their ids; a plain
   * TextView there makes bind throw ClassCastException.
   */
  @NonNull
  public final DrawableCenterTextView btnFav;

  @NonNull
  public final AppCompatTextView btnMore;

  @NonNull
  public final DrawableCenterTextView btnPlay;

  /**
   * Typed as ListenBigDataView, so the view under clBigData must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ListenBigDataView clBigData;

  /**
   * coord and ablAppbar are separate children, each found by its own id; bind does not check that
   * one is nested inside the other.
   */
  @NonNull
  public final CoordinatorLayout coord;

  @NonNull
  public final CollapsingToolbarLayout ctlToolbar;

  @NonNull
  public final FragmentContainerView frgRight;

  @NonNull
  public final Guideline glChpSize;

  @NonNull
  public final Guideline glComment;

  /**
   * Unlike glChpSize, glComment and glTop, this field is a plain View, so any widget type under
   * the glCover id is accepted.
   */
  @NonNull
  public final View glCover;

  @NonNull
  public final Guideline glTop;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final AppCompatImageView ivMask;

  @NonNull
  public final Space spBtn1;

  @NonNull
  public final Space spBtn2;

  /**
   * spRight is typed ConstraintLayout, unlike spBtn1, spBtn2, spTitle and spcToolbar, which are
   * Space views.
   */
  @NonNull
  public final ConstraintLayout spRight;

  @NonNull
  public final Space spTitle;

  @NonNull
  public final Space spcToolbar;

  @NonNull
  public final TextView storyDetailToolbarTitle;

  @NonNull
  public final ShapeableImageView styTag;

  @NonNull
  public final AppCompatTextView styTags;

  @NonNull
  public final ShapeableImageView styToolbarCover;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarSubTitle;

  @NonNull
  public final ConstraintLayout topWrap;

  /**
   * txtChpSize and txtCommentSize are AppCompatCheckedTextView, so they carry a checked state in
   * addition to their text.
   */
  @NonNull
  public final AppCompatCheckedTextView txtChpSize;

  @NonNull
  public final AppCompatCheckedTextView txtCommentSize;

  @NonNull
  public final AppCompatTextView txtSubtitle;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * viewPager and tabLayout are handed back unconnected; bind sets no adapter on the pager and no
   * link to the tabs.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * vipAD and vipHintView come from other packages of this program; bind checks only that views
   * with these ids exist and have these classes.
   */
  @NonNull
  public final ADBannerView vipAD;

  @NonNull
  public final VipHintView vipHintView;

  /**
   * Takes every view positionally in field order and performs no null or type checks; those happen
   * only in bind.
   */
  public StyDetailFragmentContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout ablAppbar, @NonNull ConstraintLayout areaTab,
      @NonNull Barrier barrierTop, @NonNull ConstraintLayout bottom, @NonNull Barrier brrAction,
      @NonNull Barrier brrInfo, @NonNull DrawableCenterTextView btnFav,
      @NonNull AppCompatTextView btnMore, @NonNull DrawableCenterTextView btnPlay,
      @NonNull ListenBigDataView clBigData, @NonNull CoordinatorLayout coord,
      @NonNull CollapsingToolbarLayout ctlToolbar, @NonNull FragmentContainerView frgRight,
      @NonNull Guideline glChpSize, @NonNull Guideline glComment, @NonNull View glCover,
      @NonNull Guideline glTop, @NonNull AppCompatImageView ivBg,
      @NonNull ShapeableImageView ivCover, @NonNull AppCompatImageView ivMask,
      @NonNull Space spBtn1, @NonNull Space spBtn2, @NonNull ConstraintLayout spRight,
      @NonNull Space spTitle, @NonNull Space spcToolbar,
      @NonNull TextView storyDetailToolbarTitle, @NonNull ShapeableImageView styTag,
      @NonNull AppCompatTextView styTags, @NonNull ShapeableImageView styToolbarCover,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView toolbarSubTitle, @NonNull ConstraintLayout topWrap,
      @NonNull AppCompatCheckedTextView txtChpSize,
      @NonNull AppCompatCheckedTextView txtCommentSize, @NonNull AppCompatTextView txtSubtitle,
      @NonNull AppCompatTextView txtTitle, @NonNull ViewPager2 viewPager,
      @NonNull ADBannerView vipAD, @NonNull VipHintView vipHintView) {
    this.rootView = rootView;
    this.ablAppbar = ablAppbar;
    this.areaTab = areaTab;
    this.barrierTop = barrierTop;
    this.bottom = bottom;
    this.brrAction = brrAction;
    this.brrInfo = brrInfo;
    this.btnFav = btnFav;
    this.btnMore = btnMore;
    this.btnPlay = btnPlay;
    this.clBigData = clBigData;
    this.coord = coord;
    this.ctlToolbar = ctlToolbar;
    this.frgRight = frgRight;
    this.glChpSize = glChpSize;
    this.glComment = glComment;
    this.glCover = glCover;
    this.glTop = glTop;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.ivMask = ivMask;
    this.spBtn1 = spBtn1;
    this.spBtn2 = spBtn2;
    this.spRight = spRight;
    this.spTitle = spTitle;
    this.spcToolbar = spcToolbar;
    this.storyDetailToolbarTitle = storyDetailToolbarTitle;
    this.styTag = styTag;
    this.styTags = styTags;
    this.styToolbarCover = styToolbarCover;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarSubTitle = toolbarSubTitle;
    this.topWrap = topWrap;
    this.txtChpSize = txtChpSize;
    this.txtCommentSize = txtCommentSize;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
    this.viewPager = viewPager;
    this.vipAD = vipAD;
    this.vipHintView = vipHintView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's own layout_ attributes in the XML are not
   * turned into layout params until a caller adds it to a container.
   */
  @NonNull
  public static StyDetailFragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyDetailFragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params that match the
    // parent, and leaves attaching to the branch below.
    View root = inflater.inflate(R.layout.sty_detail_fragment_content, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as it has a ConstraintLayout root and holds
   * all forty ids with the expected classes.
   */
  @NonNull
  public static StyDetailFragmentContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Checks run in field order, so ablAppbar is reported whenever it is absent, regardless of
      // what else is missing.
      id = R.id.ablAppbar;
      AppBarLayout ablAppbar = ViewBindings.findChildViewById(rootView, id);
      if (ablAppbar == null) {
        break missingId;
      }

      id = R.id.areaTab;
      ConstraintLayout areaTab = ViewBindings.findChildViewById(rootView, id);
      if (areaTab == null) {
        break missingId;
      }

      id = R.id.barrier_top;
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.bottom;
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.brrAction;
      Barrier brrAction = ViewBindings.findChildViewById(rootView, id);
      if (brrAction == null) {
        break missingId;
      }

      id = R.id.brrInfo;
      Barrier brrInfo = ViewBindings.findChildViewById(rootView, id);
      if (brrInfo == null) {
        break missingId;
      }

      id = R.id.btnFav;
      DrawableCenterTextView btnFav = ViewBindings.findChildViewById(rootView, id);
      if (btnFav == null) {
        break missingId;
      }

      id = R.id.btnMore;
      AppCompatTextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      DrawableCenterTextView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.clBigData;
      ListenBigDataView clBigData = ViewBindings.findChildViewById(rootView, id);
      if (clBigData == null) {
        break missingId;
      }

      id = R.id.coord;
      CoordinatorLayout coord = ViewBindings.findChildViewById(rootView, id);
      if (coord == null) {
        break missingId;
      }

      id = R.id.ctlToolbar;
      CollapsingToolbarLayout ctlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ctlToolbar == null) {
        break missingId;
      }

      id = R.id.frgRight;
      // The FragmentContainerView must already be in the tree; bind neither creates it nor places
      // a fragment in it.
      FragmentContainerView frgRight = ViewBindings.findChildViewById(rootView, id);
      if (frgRight == null) {
        break missingId;
      }

      id = R.id.glChpSize;
      Guideline glChpSize = ViewBindings.findChildViewById(rootView, id);
      if (glChpSize == null) {
        break missingId;
      }

      id = R.id.glComment;
      Guideline glComment = ViewBindings.findChildViewById(rootView, id);
      if (glComment == null) {
        break missingId;
      }

      id = R.id.glCover;
      // The result is taken as a plain View, so this check can fail only through absence, never
      // through a ClassCastException.
      View glCover = ViewBindings.findChildViewById(rootView, id);
      if (glCover == null) {
        break missingId;
      }

      id = R.id.gl_top;
      Guideline glTop = ViewBindings.findChildViewById(rootView, id);
      if (glTop == null) {
        break missingId;
      }

      id = R.id.ivBg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivMask;
      AppCompatImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.sp_btn_1;
      Space spBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (spBtn1 == null) {
        break missingId;
      }

      id = R.id.sp_btn_2;
      Space spBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (spBtn2 == null) {
        break missingId;
      }

      id = R.id.spRight;
      ConstraintLayout spRight = ViewBindings.findChildViewById(rootView, id);
      if (spRight == null) {
        break missingId;
      }

      id = R.id.sp_title;
      Space spTitle = ViewBindings.findChildViewById(rootView, id);
      if (spTitle == null) {
        break missingId;
      }

      id = R.id.spcToolbar;
      Space spcToolbar = ViewBindings.findChildViewById(rootView, id);
      if (spcToolbar == null) {
        break missingId;
      }

      id = R.id.story_detail_toolbar_title;
      TextView storyDetailToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyDetailToolbarTitle == null) {
        break missingId;
      }

      id = R.id.sty_tag;
      ShapeableImageView styTag = ViewBindings.findChildViewById(rootView, id);
      if (styTag == null) {
        break missingId;
      }

      id = R.id.styTags;
      AppCompatTextView styTags = ViewBindings.findChildViewById(rootView, id);
      if (styTags == null) {
        break missingId;
      }

      id = R.id.sty_toolbar_cover;
      ShapeableImageView styToolbarCover = ViewBindings.findChildViewById(rootView, id);
      if (styToolbarCover == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarSubTitle;
      AppCompatTextView toolbarSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubTitle == null) {
        break missingId;
      }

      id = R.id.topWrap;
      ConstraintLayout topWrap = ViewBindings.findChildViewById(rootView, id);
      if (topWrap == null) {
        break missingId;
      }

      id = R.id.txtChpSize;
      AppCompatCheckedTextView txtChpSize = ViewBindings.findChildViewById(rootView, id);
      if (txtChpSize == null) {
        break missingId;
      }

      id = R.id.txtCommentSize;
      AppCompatCheckedTextView txtCommentSize = ViewBindings.findChildViewById(rootView, id);
      if (txtCommentSize == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      AppCompatTextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vipAD;
      ADBannerView vipAD = ViewBindings.findChildViewById(rootView, id);
      if (vipAD == null) {
        break missingId;
      }

      id = R.id.vipHintView;
      // This is the last of the forty lookups; reaching the constructor means every earlier id
      // resolved to a non-null view of the expected class.
      VipHintView vipHintView = ViewBindings.findChildViewById(rootView, id);
      if (vipHintView == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a tree with a wrong root type and a missing
      // child reports the missing id rather than a ClassCastException.
      return new StyDetailFragmentContentBinding((ConstraintLayout) rootView, ablAppbar, areaTab,
          barrierTop, bottom, brrAction, brrInfo, btnFav, btnMore, btnPlay, clBigData, coord,
          ctlToolbar, frgRight, glChpSize, glComment, glCover, glTop, ivBg, ivCover, ivMask, spBtn1,
          spBtn2, spRight, spTitle, spcToolbar, storyDetailToolbarTitle, styTag, styTags,
          styToolbarCover, tabLayout, toolbar, toolbarSubTitle, topWrap, txtChpSize, txtCommentSize,
          txtSubtitle, txtTitle, viewPager, vipAD, vipHintView);
    }
    // Each step assigns id before its lookup, so id here is exactly the id that came back null; if
    // spBtn1 and txtTitle are both absent, for example, spBtn1 is reported because it is looked up
    // earlier.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException with the resource name in its message, so a crash
    // log shows which layout entry is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
