/*
 * Binds the views of the mine_fragment_profile_layout resource to typed final fields. Either
 * inflate overload inflates the layout detached, optionally adds it to a parent, and passes the
 * root to bind. bind can also be called on a root inflated elsewhere. bind looks up each required
 * id under the root in a fixed order. It stops at the first id it cannot find and throws with that
 * id's resource name; otherwise it passes every found view to the constructor. No field changes
 * after construction, so the binding reflects the view tree as it stood when bind ran.
 */
package com.seldatra.ilisten.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.seldatra.android.widget.flowlayout.TagFlowLayout;
import com.seldatra.ilisten.base.widget.DrawableCenterTextView;
import com.seldatra.ilisten.mine.R;

public final class MineFragmentProfileLayoutBinding implements ViewBinding {
  /**
   * This is the root itself and is not looked up by id. It is typed as ConstraintLayout because
   * bind casts the given root to that class.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up under the id ablAppbar, not appBar, so renaming either side means changing the
   * lookup in bind.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView btnEdit;

  @NonNull
  public final DrawableCenterTextView btnFollow;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clTopBrief;

  @NonNull
  public final CoordinatorLayout coord;

  @NonNull
  public final CollapsingToolbarLayout ctlToolbar;

  @NonNull
  public final FlexboxLayout fblCount;

  @NonNull
  public final FragmentContainerView frgRight;

  /**
   * The id is gl_top_right, in snake case, while the field is glTopRight.
   */
  @NonNull
  public final Guideline glTopRight;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivHeadWear;

  @NonNull
  public final AppCompatImageView ivKnowledgeVip;

  @NonNull
  public final AppCompatImageView ivStoryVip;

  @NonNull
  public final ConstraintLayout llUserName;

  @NonNull
  public final TagFlowLayout selTagFlowLayout;

  /**
   * Holds the ViewStub as found at bind time. ViewStub.inflate removes the stub from the
   * hierarchy, so after inflation this field still points at the detached stub, and the inflated
   * view has to be taken from inflate's return value.
   */
  @NonNull
  public final ViewStub stubInteract;

  /**
   * The same rule as for stubInteract applies: once inflated, this reference is the detached stub,
   * not the shown content.
   */
  @NonNull
  public final ViewStub stubShutUp;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ShapeableImageView toolbarCover;

  @NonNull
  public final AppCompatImageView toolbarHeadWear;

  @NonNull
  public final AppCompatTextView toolbarSubTitle;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ConstraintLayout topWrap;

  @NonNull
  public final AppCompatTextView txtIntro;

  @NonNull
  public final AppCompatTextView txtUserName;

  /**
   * Resolved from the id vLine, while lineBottom comes from vLine1, so the Top and Bottom naming
   * exists only in this class.
   */
  @NonNull
  public final View lineTop;

  @NonNull
  public final View lineBottom;

  public MineFragmentProfileLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatImageView btnEdit,
      @NonNull DrawableCenterTextView btnFollow, @NonNull ConstraintLayout clLeft,
      @NonNull ConstraintLayout clTopBrief, @NonNull CoordinatorLayout coord,
      @NonNull CollapsingToolbarLayout ctlToolbar, @NonNull FlexboxLayout fblCount,
      @NonNull FragmentContainerView frgRight, @NonNull Guideline glTopRight,
      @NonNull ShapeableImageView ivAvatar, @NonNull AppCompatImageView ivHeadWear,
      @NonNull AppCompatImageView ivKnowledgeVip, @NonNull AppCompatImageView ivStoryVip,
      @NonNull ConstraintLayout llUserName,
      @NonNull TagFlowLayout selTagFlowLayout, @NonNull ViewStub stubInteract,
      @NonNull ViewStub stubShutUp, @NonNull Toolbar toolbar,
      @NonNull ShapeableImageView toolbarCover, @NonNull AppCompatImageView toolbarHeadWear,
      @NonNull AppCompatTextView toolbarSubTitle, @NonNull TextView toolbarTitle,
      @NonNull ConstraintLayout topWrap, @NonNull AppCompatTextView txtIntro,
      @NonNull AppCompatTextView txtUserName, @NonNull View lineTop, @NonNull View lineBottom) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnEdit = btnEdit;
    this.btnFollow = btnFollow;
    this.clLeft = clLeft;
    this.clTopBrief = clTopBrief;
    this.coord = coord;
    this.ctlToolbar = ctlToolbar;
    this.fblCount = fblCount;
    this.frgRight = frgRight;
    this.glTopRight = glTopRight;
    this.ivAvatar = ivAvatar;
    this.ivHeadWear = ivHeadWear;
    this.ivKnowledgeVip = ivKnowledgeVip;
    this.ivStoryVip = ivStoryVip;
    this.llUserName = llUserName;
    this.selTagFlowLayout = selTagFlowLayout;
    this.stubInteract = stubInteract;
    this.stubShutUp = stubShutUp;
    this.toolbar = toolbar;
    this.toolbarCover = toolbarCover;
    this.toolbarHeadWear = toolbarHeadWear;
    this.toolbarSubTitle = toolbarSubTitle;
    this.toolbarTitle = toolbarTitle;
    this.topWrap = topWrap;
    this.txtIntro = txtIntro;
    this.txtUserName = txtUserName;
    this.lineTop = lineTop;
    this.lineBottom = lineBottom;
  }

  /**
   * Returns the root held since construction, which is the view to hand to whatever hosts this
   * layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. With no parent, the inflater has
   * nothing to build layout params from, so the root's layout_ attributes from XML are not
   * applied.
   */
  @NonNull
  public static MineFragmentProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the view itself. This way the returned
   * binding's root is the layout root in both cases, because LayoutInflater would return the
   * parent instead when attaching.
   */
  @NonNull
  public static MineFragmentProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here, even when not attaching, lets the inflater build layout params of the
    // parent's type from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.mine_fragment_profile_layout, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the required ids. The view itself must be a
   * ConstraintLayout, or the cast at the constructor call throws ClassCastException after every
   * lookup has passed.
   */
  @NonNull
  public static MineFragmentProfileLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block ends in a return, so code after it is reached only through a break, and the throw
    // below never runs after a successful bind.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the earliest one
      // in this sequence is reported.
      id = R.id.ablAppbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      AppCompatImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnFollow;
      DrawableCenterTextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.clLeft;
      ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.clTopBrief;
      ConstraintLayout clTopBrief = ViewBindings.findChildViewById(rootView, id);
      if (clTopBrief == null) {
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

      id = R.id.fblCount;
      FlexboxLayout fblCount = ViewBindings.findChildViewById(rootView, id);
      if (fblCount == null) {
        break missingId;
      }

      id = R.id.frgRight;
      FragmentContainerView frgRight = ViewBindings.findChildViewById(rootView, id);
      if (frgRight == null) {
        break missingId;
      }

      id = R.id.gl_top_right;
      Guideline glTopRight = ViewBindings.findChildViewById(rootView, id);
      if (glTopRight == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivHeadWear;
      AppCompatImageView ivHeadWear = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadWear == null) {
        break missingId;
      }

      id = R.id.ivKnowledgeVip;
      AppCompatImageView ivKnowledgeVip = ViewBindings.findChildViewById(rootView, id);
      if (ivKnowledgeVip == null) {
        break missingId;
      }

      id = R.id.ivStoryVip;
      AppCompatImageView ivStoryVip = ViewBindings.findChildViewById(rootView, id);
      if (ivStoryVip == null) {
        break missingId;
      }

      id = R.id.llUserName;
      ConstraintLayout llUserName = ViewBindings.findChildViewById(rootView, id);
      if (llUserName == null) {
        break missingId;
      }

      id = R.id.selTagFlowLayout;
      TagFlowLayout selTagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (selTagFlowLayout == null) {
        break missingId;
      }

      id = R.id.stubInteract;
      ViewStub stubInteract = ViewBindings.findChildViewById(rootView, id);
      if (stubInteract == null) {
        break missingId;
      }

      id = R.id.stubShutUp;
      ViewStub stubShutUp = ViewBindings.findChildViewById(rootView, id);
      if (stubShutUp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarCover;
      ShapeableImageView toolbarCover = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCover == null) {
        break missingId;
      }

      id = R.id.toolbarHeadWear;
      AppCompatImageView toolbarHeadWear = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeadWear == null) {
        break missingId;
      }

      id = R.id.toolbarSubTitle;
      AppCompatTextView toolbarSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubTitle == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.topWrap;
      ConstraintLayout topWrap = ViewBindings.findChildViewById(rootView, id);
      if (topWrap == null) {
        break missingId;
      }

      id = R.id.txtIntro;
      AppCompatTextView txtIntro = ViewBindings.findChildViewById(rootView, id);
      if (txtIntro == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      AppCompatTextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      id = R.id.vLine;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.vLine1;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded. The argument order must match the
      // constructor's parameter list exactly.
      return new MineFragmentProfileLayoutBinding((ConstraintLayout) rootView, appBar, btnEdit,
          btnFollow, clLeft, clTopBrief, coord, ctlToolbar, fblCount, frgRight, glTopRight, ivAvatar,
          ivHeadWear, ivKnowledgeVip, ivStoryVip, llUserName, selTagFlowLayout,
          stubInteract, stubShutUp, toolbar, toolbarCover, toolbarHeadWear, toolbarSubTitle,
          toolbarTitle, topWrap, txtIntro, txtUserName, lineTop, lineBottom);
    }
    // getResourceName returns the full package:type/entry form, so a missing btnFollow, for
    // example, yields a message ending in id/btnFollow.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException carrying this message rather than
    // left as a null field. A caller that wants to tolerate an absent view has to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
