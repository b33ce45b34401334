/*
 * Gives typed access to the views of the sty_fragment_comment_list layout, including a
 * RecyclerView, a check box and a SmartRefreshLayout pull-to-refresh container. Inflate inflates
 * the layout unattached, can add it to a parent, and passes the root to bind. bind first casts the
 * root, then finds eight required children by id in a fixed order and builds the binding. rootView
 * and rootContainer both end up referencing the same root object, so a property change through one
 * is seen through the other.
 */
package com.seldatra.ilisten.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.comment.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class StyFragmentCommentListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ConstraintLayout commentListLl;

  @NonNull
  public final AppCompatTextView commentListTitle;

  @NonNull
  public final TextView commentRateTv;

  @NonNull
  public final TextView commentRateTvSuffix;

  @NonNull
  public final TextView detailCommentCountTv;

  @NonNull
  public final AppCompatCheckBox hasContentBox;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  public StyFragmentCommentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull ConstraintLayout commentListLl,
      @NonNull AppCompatTextView commentListTitle, @NonNull TextView commentRateTv,
      @NonNull TextView commentRateTvSuffix, @NonNull TextView detailCommentCountTv,
      @NonNull AppCompatCheckBox hasContentBox, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.commentListLl = commentListLl;
    this.commentListTitle = commentListTitle;
    this.commentRateTv = commentRateTv;
    this.commentRateTvSuffix = commentRateTvSuffix;
    this.detailCommentCountTv = detailCommentCountTv;
    this.hasContentBox = hasContentBox;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StyFragmentCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyFragmentCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which bind needs; parent, if given,
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.sty_fragment_comment_list, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyFragmentCommentListBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being searched, so a break leaves it on the first missing child; if
    // recycler_view is absent, srl is never looked up and the message names recycler_view.
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child is present.
      ConstraintLayout rooView = (ConstraintLayout) rootView;

      id = R.id.comment_list_ll;
      ConstraintLayout commentListLl = ViewBindings.findChildViewById(rootView, id);
      if (commentListLl == null) {
        break missingId;
      }

      id = R.id.comment_list_title;
      AppCompatTextView commentListTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentListTitle == null) {
        break missingId;
      }

      id = R.id.comment_rate_tv;
      TextView commentRateTv = ViewBindings.findChildViewById(rootView, id);
      if (commentRateTv == null) {
        break missingId;
      }

      id = R.id.comment_rate_tv_suffix;
      TextView commentRateTvSuffix = ViewBindings.findChildViewById(rootView, id);
      if (commentRateTvSuffix == null) {
        break missingId;
      }

      id = R.id.detail_comment_count_tv;
      TextView detailCommentCountTv = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentCountTv == null) {
        break missingId;
      }

      id = R.id.hasContentBox;
      AppCompatCheckBox hasContentBox = ViewBindings.findChildViewById(rootView, id);
      if (hasContentBox == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The SmartRefreshLayout is found under id srl, whose name differs from the field
      // smartRefreshLayout.
      id = R.id.srl;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups return non-null views.
      return new StyFragmentCommentListBinding((ConstraintLayout) rootView, rooView, commentListLl,
          commentListTitle, commentRateTv, commentRateTvSuffix, detailCommentCountTv, hasContentBox,
          recyclerView, smartRefreshLayout);
    }
    // The full resource name of the missing id, from getResourceName, forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
