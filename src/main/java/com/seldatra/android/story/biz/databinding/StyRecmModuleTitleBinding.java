/*
 * View binding for the sty_recm_module_title layout: inflate builds the view tree, then bind looks
 * up the barrier, the two text views and the top view by id and wraps them with the root in one
 * object. bind fails with a NullPointerException naming the first id it cannot find, so a layout
 * change that drops one of these views breaks binding at run time.
 */
package com.seldatra.android.story.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.android.story.biz.R;

public final class StyRecmModuleTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatTextView moduleMoreTv;

  @NonNull
  public final AppCompatTextView moduleTitleTv;

  @NonNull
  public final View moduleTopPh;

  public StyRecmModuleTitleBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull AppCompatTextView moduleMoreTv, @NonNull AppCompatTextView moduleTitleTv,
      @NonNull View moduleTopPh) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.moduleMoreTv = moduleMoreTv;
    this.moduleTitleTv = moduleTitleTv;
    this.moduleTopPh = moduleTopPh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StyRecmModuleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then adding the view by hand makes bind receive the
    // layout root itself rather than the parent; parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.sty_recm_module_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyRecmModuleTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id just
    // tried, so the code after the block reports exactly that view's resource name.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.module_more_tv;
      AppCompatTextView moduleMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (moduleMoreTv == null) {
        break missingId;
      }

      id = R.id.module_title_tv;
      AppCompatTextView moduleTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (moduleTitleTv == null) {
        break missingId;
      }

      id = R.id.module_top_ph;
      View moduleTopPh = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopPh == null) {
        break missingId;
      }

      // The root view is cast to ConstraintLayout, so a layout whose root has another type fails
      // here with a ClassCastException.
      return new StyRecmModuleTitleBinding((ConstraintLayout) rootView, barrier, moduleMoreTv,
          moduleTitleTv, moduleTopPh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
