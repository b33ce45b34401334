/*
 * Binds a layout whose root is a single TextView and exposes it as both root and title. inflate
 * loads the layout detached, adds it to the parent when asked, and bind casts the root. There are
 * no child lookups, so bind never raises a missing-view error.
 */
package com.seldatra.android.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seldatra.android.course.R;

public final class CosItemCourseTitleLayoutBinding implements ViewBinding {
  @NonNull
  public final TextView root;

  @NonNull
  public final TextView title;

  public CosItemCourseTitleLayoutBinding(@NonNull TextView root, @NonNull TextView title) {
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static CosItemCourseTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the TextView root, not the parent.
    View root = inflater.inflate(R.layout.cos_item_course_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CosItemCourseTitleLayoutBinding bind(@NonNull View rootView) {
    // Throws NullPointerException with the message rootView before the cast; a non-TextView root
    // throws ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView title = (TextView) rootView;

    return new CosItemCourseTitleLayoutBinding((TextView) rootView, title);
  }
}
