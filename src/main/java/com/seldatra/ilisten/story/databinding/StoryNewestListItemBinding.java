/*
 * Wraps one inflated story_newest_list_item layout in an object holding its root ConstraintLayout
 * and six required child views. inflate builds the view tree and hands the root to bind. bind
 * finds each child by id and returns a binding only when every field can be filled; otherwise it
 * throws, naming the first id it could not find.
 */
package com.seldatra.ilisten.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.seldatra.ilisten.story.R;

public final class StoryNewestListItemBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, narrowed to ConstraintLayout; getRoot exposes it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView itemContentTv;

  @NonNull
  public final AppCompatImageView itemIconIv;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final AppCompatImageView ivBottomLeft;

  @NonNull
  public final CardView listenIconCard;

  @NonNull
  public final ShapeableImageView vFlag;

  public StoryNewestListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemContentTv, @NonNull AppCompatImageView itemIconIv,
      @NonNull TextView itemNameTv, @NonNull AppCompatImageView ivBottomLeft,
      @NonNull CardView listenIconCard, @NonNull ShapeableImageView vFlag) {
    this.rootView = rootView;
    this.itemContentTv = itemContentTv;
    this.itemIconIv = itemIconIv;
    this.itemNameTv = itemNameTv;
    this.ivBottomLeft = ivBottomLeft;
    this.listenIconCard = listenIconCard;
    this.vFlag = vFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryNewestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, so it returns the new view rather than the
    // parent; parent is still passed so the layout params are built for the parent's type.
    View root = inflater.inflate(R.layout.story_newest_list_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryNewestListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.item_content_tv;
      // A view with this id but a different class fails at this assignment with
      // ClassCastException, not with the missing-view exception below.
      TextView itemContentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemContentTv == null) {
        break missingId;
      }

      id = R.id.item_icon_iv;
      AppCompatImageView itemIconIv = ViewBindings.findChildViewById(rootView, id);
      if (itemIconIv == null) {
        break missingId;
      }

      id = R.id.item_name_tv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.ivBottomLeft;
      AppCompatImageView ivBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomLeft == null) {
        break missingId;
      }

      id = R.id.listen_icon_card;
      CardView listenIconCard = ViewBindings.findChildViewById(rootView, id);
      if (listenIconCard == null) {
        break missingId;
      }

      id = R.id.vFlag;
      ShapeableImageView vFlag = ViewBindings.findChildViewById(rootView, id);
      if (vFlag == null) {
        break missingId;
      }

      // The root cast runs only after all six children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException only at this point.
      return new StoryNewestListItemBinding((ConstraintLayout) rootView, itemContentTv, itemIconIv,
          itemNameTv, ivBottomLeft, listenIconCard, vFlag);
    }
    // id still holds the last id tried, which is the first missing one; with both item_name_tv and
    // vFlag absent, for example, the message names item_name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
