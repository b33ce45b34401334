/*
 * Binds one row of the full-screen chapter list to typed views: the chapter name, study count,
 * finish status, time, play status icon and the row container. inflate loads the row layout
 * detached, adds it to the parent only on request, and passes it to bind. bind checks each child
 * id in a fixed order and throws on the first one that is missing. The root must be a
 * ConstraintLayout and is held both as root and as layout.
 */
package com.seldatra.android.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.android.course.R;

public final class CosItemCourseChapterFullScreenVideoLayoutBinding implements ViewBinding {
  /**
   * Same object as layout; both come from the same cast of the root view.
   */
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

  @NonNull
  public final AppCompatImageView playStatusIcon;

  @NonNull
  public final ConstraintLayout layout;

  public CosItemCourseChapterFullScreenVideoLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatCheckedTextView chapterName, @NonNull TextView studyCount,
      @NonNull TextView studyFinishStatus, @NonNull TextView time,
      @NonNull AppCompatImageView playStatusIcon, @NonNull ConstraintLayout layout) {
    this.root = root;
    this.chapterName = chapterName;
    this.studyCount = studyCount;
    this.studyFinishStatus = studyFinishStatus;
    this.time = time;
    this.playStatusIcon = playStatusIcon;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CosItemCourseChapterFullScreenVideoLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the row root rather than the parent, while the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.cos_item_course_chapter_full_screen_video_layout, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CosItemCourseChapterFullScreenVideoLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    // id keeps the last id tried, so breaking out of this block lets the code below name exactly
    // the view that was not found.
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

      id = R.id.play_status_iv;
      AppCompatImageView playStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (playStatusIcon == null) {
        break missingId;
      }

      // layout is the root itself, cast rather than looked up. Because the lookups above run
      // first, a missing child is reported before a wrong root type can throw ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new CosItemCourseChapterFullScreenVideoLayoutBinding((ConstraintLayout) rootView,
          chapterName, studyCount, studyFinishStatus, time, playStatusIcon, layout);
    }
    // For example, if chapter_time_tv is absent, the exception message ends with its resource name
    // in package:id/chapter_time_tv form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
