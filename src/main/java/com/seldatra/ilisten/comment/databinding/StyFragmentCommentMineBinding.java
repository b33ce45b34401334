/*
 * Gives typed access to the views of the sty_fragment_comment_mine layout: an edit button, a body
 * container, a title and a text view. Inflate inflates the layout unattached, can add it to a
 * parent, and passes the root to bind. bind finds four required children by id and builds the
 * binding. It throws NullPointerException with the resource name of the first child that is
 * missing.
 */
package com.seldatra.ilisten.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.comment.R;

public final class StyFragmentCommentMineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCommentEdit;

  @NonNull
  public final ConstraintLayout commentMineBody;

  @NonNull
  public final AppCompatTextView commentMineTitle;

  @NonNull
  public final TextView txtCommentMine;

  public StyFragmentCommentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCommentEdit, @NonNull ConstraintLayout commentMineBody,
      @NonNull AppCompatTextView commentMineTitle, @NonNull TextView txtCommentMine) {
    this.rootView = rootView;
    this.btnCommentEdit = btnCommentEdit;
    this.commentMineBody = commentMineBody;
    this.commentMineTitle = commentMineTitle;
    this.txtCommentMine = txtCommentMine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StyFragmentCommentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyFragmentCommentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root for bind to cast; parent only lends
    // layout parameters.
    View root = inflater.inflate(R.layout.sty_fragment_comment_mine, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyFragmentCommentMineBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its search, so a break leaves id on the first missing child; if
    // comment_mine_body is missing, the title and txtCommentMine are not searched.
    missingId: {
      id = R.id.btnCommentEdit;
      TextView btnCommentEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommentEdit == null) {
        break missingId;
      }

      id = R.id.comment_mine_body;
      ConstraintLayout commentMineBody = ViewBindings.findChildViewById(rootView, id);
      if (commentMineBody == null) {
        break missingId;
      }

      id = R.id.comment_mine_title;
      AppCompatTextView commentMineTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentMineTitle == null) {
        break missingId;
      }

      id = R.id.txtCommentMine;
      TextView txtCommentMine = ViewBindings.findChildViewById(rootView, id);
      if (txtCommentMine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new StyFragmentCommentMineBinding((ConstraintLayout) rootView, btnCommentEdit,
          commentMineBody, commentMineTitle, txtCommentMine);
    }
    // getResourceName turns the numeric id into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
