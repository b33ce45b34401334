/*
 * Binds the views of mine_fragment_reading_stage_set_layout to typed fields through an
 * inflate-then-bind path. inflate creates the tree detached and optionally adds it to a parent.
 * bind then resolves five ids under the root and throws with the name of the first one it cannot
 * find. The root fills two fields, rootView and container, which are the same object.
 */
package com.seldatra.ilisten.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.mine.R;

public final class MineFragmentReadingStageSetLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 年龄组
   */
  @NonNull
  public final RecyclerView ageGroup;

  /**
   * Not looked up by id. bind assigns the root cast to ConstraintLayout, so this is always the
   * same view as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View pageHint;

  @NonNull
  public final AppCompatImageView readingStageTopImg;

  @NonNull
  public final Space spTop;

  /**
   * A ConstraintLayout Group, which sets visibility for the views it references rather than
   * holding them as children.
   */
  @NonNull
  public final Group topGroup;

  public MineFragmentReadingStageSetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView ageGroup, @NonNull ConstraintLayout container, @NonNull View pageHint,
      @NonNull AppCompatImageView readingStageTopImg, @NonNull Space spTop,
      @NonNull Group topGroup) {
    this.rootView = rootView;
    this.ageGroup = ageGroup;
    this.container = container;
    this.pageHint = pageHint;
    this.readingStageTopImg = readingStageTopImg;
    this.spTop = spTop;
    this.topGroup = topGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentReadingStageSetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentReadingStageSetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The add happens below, so the binding's root stays
    // this layout's root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_fragment_reading_stage_set_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentReadingStageSetLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ageGroup;
      RecyclerView ageGroup = ViewBindings.findChildViewById(rootView, id);
      if (ageGroup == null) {
        break missingId;
      }

      // Sits between lookups but does no lookup, so it can never take the missing-id branch. If
      // the root is not a ConstraintLayout, this cast throws ClassCastException right here, after
      // ageGroup was found but before pageHint is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.pageHint;
      View pageHint = ViewBindings.findChildViewById(rootView, id);
      if (pageHint == null) {
        break missingId;
      }

      // The id is reading_stage_top_img, in snake case, while the field is readingStageTopImg.
      id = R.id.reading_stage_top_img;
      AppCompatImageView readingStageTopImg = ViewBindings.findChildViewById(rootView, id);
      if (readingStageTopImg == null) {
        break missingId;
      }

      id = R.id.spTop;
      Space spTop = ViewBindings.findChildViewById(rootView, id);
      if (spTop == null) {
        break missingId;
      }

      id = R.id.topGroup;
      Group topGroup = ViewBindings.findChildViewById(rootView, id);
      if (topGroup == null) {
        break missingId;
      }

      // The root appears twice in effect: once cast here as rootView and once already as
      // container.
      return new MineFragmentReadingStageSetLayoutBinding((ConstraintLayout) rootView, ageGroup,
          container, pageHint, readingStageTopImg, spTop, topGroup);
    }
    // A missing spTop, for example, leaves id at R.id.spTop, and the message ends in id/spTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
