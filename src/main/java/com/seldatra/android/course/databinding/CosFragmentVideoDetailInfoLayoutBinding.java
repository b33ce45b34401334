/*
 * Binds the video detail info layout to typed view references. inflate loads the layout resource,
 * adds it to a parent only on request, and hands the root to bind. bind looks up each required
 * child by id and, if one is absent, throws with that id's resource name. The root must be a
 * NestedScrollView, and it is exposed both as root and as scrollContainer.
 */
package com.seldatra.android.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.android.course.R;

public final class CosFragmentVideoDetailInfoLayoutBinding implements ViewBinding {
  /**
   * Same object as scrollContainer, because bind passes the cast root view for both.
   */
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final ViewStub infoBeanStub;

  @NonNull
  public final FragmentContainerView infoH5Container;

  public CosFragmentVideoDetailInfoLayoutBinding(@NonNull NestedScrollView root,
      @NonNull ConstraintLayout container, @NonNull NestedScrollView scrollContainer,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull ViewStub infoBeanStub,
      @NonNull FragmentContainerView infoH5Container) {
    this.root = root;
    this.container = container;
    this.scrollContainer = scrollContainer;
    this.progressBar = progressBar;
    this.infoBeanStub = infoBeanStub;
    this.infoH5Container = infoH5Container;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  /**
   * Calls the three-argument form with a null parent, so the inflater has no parent to build
   * layout params for the root from.
   */
  @NonNull
  public static CosFragmentVideoDetailInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CosFragmentVideoDetailInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the returned view is the layout root and not the parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.cos_fragment_video_detail_info_layout, parent, false);
    // parent must be non-null when attachToParent is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CosFragmentVideoDetailInfoLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the error path below, with id still holding the
    // id that failed. Success returns from inside the block.
    missingId: {
      id = R.id.mContainer;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The scroll container is the root view itself, so no lookup is made; a root of another type
      // throws ClassCastException here.
      NestedScrollView scrollContainer = (NestedScrollView) rootView;

      id = R.id.progressbar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stub_info_bean;
      ViewStub infoBeanStub = ViewBindings.findChildViewById(rootView, id);
      if (infoBeanStub == null) {
        break missingId;
      }

      id = R.id.stub_info_h5;
      FragmentContainerView infoH5Container = ViewBindings.findChildViewById(rootView, id);
      if (infoH5Container == null) {
        break missingId;
      }

      return new CosFragmentVideoDetailInfoLayoutBinding((NestedScrollView) rootView, container,
          scrollContainer, progressBar, infoBeanStub, infoH5Container);
    }
    // For example, if the progress bar is missing, id is R.id.progressbar and the message ends
    // with its name in package:id/progressbar form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
