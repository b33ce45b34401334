/*
 * Binds one row of the chapter list to typed views: name, study count, finish status, time, a
 * guideline, the play status icon, an audition label and the row container. inflate loads the row
 * detached, adds it to the parent only when asked, and passes it to bind. bind looks up each child
 * by id in a fixed order and throws on the first one missing. The root must be a ConstraintLayout
 * and is exposed both as root and as layout.
 */
package com.seldatra.android.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.android.course.R;

public final class CosItemCourseChapterLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatCheckedTextView chapterName;

  @NonNull
  public final TextView studyCount;

  @NonNull
  public final TextView studyFinishStatus;

  @NonNull
  public final TextView time;

  /**
   * Positions other views in the ConstraintLayout without drawing anything, yet it is required
   * like the other children, so bind throws if its id is absent.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView playStatusIcon;

  /**
   * Same object as root.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView audition;

  public CosItemCourseChapterLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatCheckedTextView chapterName, @NonNull TextView studyCount,
      @NonNull TextView studyFinishStatus, @NonNull TextView time, @NonNull Guideline guideline,
      @NonNull ImageView playStatusIcon, @NonNull ConstraintLayout layout,
      @NonNull TextView audition) {
    this.root = root;
    this.chapterName = chapterName;
    this.studyCount = studyCount;
    this.studyFinishStatus = studyFinishStatus;
    this.time = time;
    this.guideline = guideline;
    this.playStatusIcon = playStatusIcon;
    this.layout = layout;
    this.audition = audition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CosItemCourseChapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the row root; the parent only provides layout
    // params unless attachToParent adds it below.
    View root = inflater.inflate(R.layout.cos_item_course_chapter_layout, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CosItemCourseChapterLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    // Each break leaves id at the lookup that failed, which the code after the block turns into
    // the error message.
    missingId: {
      id = R.id.chapter_name_tv;
      AppCompatCheckedTextView chapterName = ViewBindings.findChildViewById(rootView, id);
      if (chapterName == null) {
        break missingId;
      }

      id = R.id.chapter_study_count_tv;
      TextView studyCount = ViewBindings.findChildViewById(rootView, id);
      if (studyCount == null) {
        break missingId;
      }

      id = R.id.chapter_study_finish_status_tv;
      TextView studyFinishStatus = ViewBindings.findChildViewById(rootView, id);
      if (studyFinishStatus == null) {
        break missingId;
      }

      id = R.id.chapter_time_tv;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.play_status_iv;
      ImageView playStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (playStatusIcon == null) {
        break missingId;
      }

      // The root cast happens between the lookups. A root that is not a ConstraintLayout therefore
      // throws ClassCastException here, before tv_audition is ever checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // Looked up last, so it is reported as missing only when all earlier children were found and
      // the root cast succeeded.
      id = R.id.tv_audition;
      TextView audition = ViewBindings.findChildViewById(rootView, id);
      if (audition == null) {
        break missingId;
      }

      return new CosItemCourseChapterLayoutBinding((ConstraintLayout) rootView, chapterName,
          studyCount, studyFinishStatus, time, guideline, playStatusIcon, layout, audition);
    }
    // For example, a missing audition label gives a message ending in its resource name in
    // package:id/tv_audition form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
