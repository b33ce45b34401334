/*
 * Gives typed access to the views of the sty_fragment_comment_edit layout. Either inflate overload
 * inflates that layout unattached, can add it to a parent, and hands the root to bind. bind finds
 * six required children by id and fills the final fields through the constructor. A missing child
 * ends binding with a NullPointerException that names its resource.
 */
package com.seldatra.ilisten.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.comment.R;

public final class StyFragmentCommentEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCommentSubmit;

  @NonNull
  public final AppCompatEditText commentContent;

  @NonNull
  public final AppCompatTextView commentEditTitle;

  @NonNull
  public final TextView commentLen;

  @NonNull
  public final AppCompatRatingBar commentRate;

  @NonNull
  public final TextView txtCommentResult;

  /**
   * Assigns the references as given, without checks; bind is where each view is verified before it
   * gets here.
   */
  public StyFragmentCommentEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCommentSubmit, @NonNull AppCompatEditText commentContent,
      @NonNull AppCompatTextView commentEditTitle, @NonNull TextView commentLen,
      @NonNull AppCompatRatingBar commentRate, @NonNull TextView txtCommentResult) {
    this.rootView = rootView;
    this.btnCommentSubmit = btnCommentSubmit;
    this.commentContent = commentContent;
    this.commentEditTitle = commentEditTitle;
    this.commentLen = commentLen;
    this.commentRate = commentRate;
    this.txtCommentResult = txtCommentResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StyFragmentCommentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyFragmentCommentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, so
    // bind can cast it; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.sty_fragment_comment_edit, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyFragmentCommentEditBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id on the first missing view and skips
    // the later lookups; if comment_len is absent, id names it and comment_rate is never searched.
    missingId: {
      id = R.id.btnCommentSubmit;
      TextView btnCommentSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommentSubmit == null) {
        break missingId;
      }

      id = R.id.comment_content;
      AppCompatEditText commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.comment_edit_title;
      AppCompatTextView commentEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentEditTitle == null) {
        break missingId;
      }

      id = R.id.comment_len;
      TextView commentLen = ViewBindings.findChildViewById(rootView, id);
      if (commentLen == null) {
        break missingId;
      }

      id = R.id.comment_rate;
      AppCompatRatingBar commentRate = ViewBindings.findChildViewById(rootView, id);
      if (commentRate == null) {
        break missingId;
      }

      id = R.id.txtCommentResult;
      TextView txtCommentResult = ViewBindings.findChildViewById(rootView, id);
      if (txtCommentResult == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new StyFragmentCommentEditBinding((ConstraintLayout) rootView, btnCommentSubmit,
          commentContent, commentEditTitle, commentLen, commentRate, txtCommentResult);
    }
    // getResourceName gives the full package:type/entry name of that id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
