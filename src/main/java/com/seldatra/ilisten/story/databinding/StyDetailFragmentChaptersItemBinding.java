/*
 * Holds references to the root RelativeLayout of sty_detail_fragment_chapters_item and to six
 * children found inside it: a Guideline, a play-status image, an AppCompatCheckedTextView title
 * and three text views. inflate creates the tree with the given inflater and passes the root to
 * bind. bind resolves each child in a fixed order, then either builds the binding through the
 * constructor or throws a NullPointerException naming the first id that resolved to null. All
 * fields are final, so one binding stays tied to the view tree it was built from.
 */
package com.seldatra.ilisten.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.story.R;

public final class StyDetailFragmentChaptersItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The Guideline is required like the visible views: if the layout loses it, bind fails even
   * though it draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView storyDetailChaptersListItemIvPlayStatus;

  @NonNull
  public final TextView storyDetailChaptersListItemTvAudition;

  @NonNull
  public final TextView storyDetailChaptersListItemTvTime;

  @NonNull
  public final AppCompatCheckedTextView storyDetailChaptersListItemTvTitle;

  @NonNull
  public final TextView txtPlayProgress;

  /**
   * Stores the views exactly as given and checks none of them; only bind guarantees that every
   * reference points at a real child.
   */
  public StyDetailFragmentChaptersItemBinding(@NonNull RelativeLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView storyDetailChaptersListItemIvPlayStatus,
      @NonNull TextView storyDetailChaptersListItemTvAudition,
      @NonNull TextView storyDetailChaptersListItemTvTime,
      @NonNull AppCompatCheckedTextView storyDetailChaptersListItemTvTitle,
      @NonNull TextView txtPlayProgress) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.storyDetailChaptersListItemIvPlayStatus = storyDetailChaptersListItemIvPlayStatus;
    this.storyDetailChaptersListItemTvAudition = storyDetailChaptersListItemTvAudition;
    this.storyDetailChaptersListItemTvTime = storyDetailChaptersListItemTvTime;
    this.storyDetailChaptersListItemTvTitle = storyDetailChaptersListItemTvTitle;
    this.txtPlayProgress = txtPlayProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent false, the returned root has no parent, and the caller must add getRoot()
   * to a container itself.
   */
  @NonNull
  public static StyDetailFragmentChaptersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with attachToRoot false lets the inflater build layout params for
    // that parent without attaching the view.
    View root = inflater.inflate(R.layout.sty_detail_fragment_chapters_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyDetailFragmentChaptersItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.guideline;
      // Lookup order decides which id is reported: guideline is checked first, so a layout missing
      // every child reports guideline.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.story_detail_chapters_list_item_iv_play_status;
      ImageView storyDetailChaptersListItemIvPlayStatus = ViewBindings.findChildViewById(rootView, id);
      if (storyDetailChaptersListItemIvPlayStatus == null) {
        break missingId;
      }

      id = R.id.story_detail_chapters_list_item_tv_audition;
      TextView storyDetailChaptersListItemTvAudition = ViewBindings.findChildViewById(rootView, id);
      if (storyDetailChaptersListItemTvAudition == null) {
        break missingId;
      }

      id = R.id.story_detail_chapters_list_item_tv_time;
      TextView storyDetailChaptersListItemTvTime = ViewBindings.findChildViewById(rootView, id);
      if (storyDetailChaptersListItemTvTime == null) {
        break missingId;
      }

      id = R.id.story_detail_chapters_list_item_tv_title;
      // The declared type here is AppCompatCheckedTextView, so a plain TextView under this id
      // fails with ClassCastException on assignment.
      AppCompatCheckedTextView storyDetailChaptersListItemTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyDetailChaptersListItemTvTitle == null) {
        break missingId;
      }

      id = R.id.txtPlayProgress;
      TextView txtPlayProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtPlayProgress == null) {
        break missingId;
      }

      // bind accepts any View, but only a RelativeLayout root gets past this cast.
      return new StyDetailFragmentChaptersItemBinding((RelativeLayout) rootView, guideline,
          storyDetailChaptersListItemIvPlayStatus, storyDetailChaptersListItemTvAudition,
          storyDetailChaptersListItemTvTime, storyDetailChaptersListItemTvTitle, txtPlayProgress);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry for the
    // message, so the failure points at the layout entry rather than at a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
