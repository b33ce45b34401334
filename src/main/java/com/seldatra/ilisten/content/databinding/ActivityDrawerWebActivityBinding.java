/*
 * Gives typed access to the views of the activity_drawer_web_activity layout, whose root is an
 * HDrawerLayout. Inflate inflates it unattached, can add it to a parent, and passes the root to
 * bind. bind finds three required children by id and reuses the root as the drawer layout. The
 * first missing child ends binding with a NullPointerException naming its resource.
 */
package com.seldatra.ilisten.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.content.R;
import com.seldatra.ilisten.widget.HDrawerLayout;

public final class ActivityDrawerWebActivityBinding implements ViewBinding {
  @NonNull
  public final HDrawerLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ConstraintLayout drawerContainer;

  /**
   * Same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final HDrawerLayout drawerLayout;

  /**
   * Bound from the view with id frgH5.
   */
  @NonNull
  public final FragmentContainerView webFragmentContainer;

  public ActivityDrawerWebActivityBinding(@NonNull HDrawerLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull ConstraintLayout drawerContainer,
      @NonNull HDrawerLayout drawerLayout, @NonNull FragmentContainerView webFragmentContainer) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.drawerContainer = drawerContainer;
    this.drawerLayout = drawerLayout;
    this.webFragmentContainer = webFragmentContainer;
  }

  @Override
  @NonNull
  public HDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrawerWebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrawerWebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the HDrawerLayout root itself, which bind casts; parent only
    // lends layout parameters.
    View root = inflater.inflate(R.layout.activity_drawer_web_activity, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrawerWebActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the first missing child; a missing
    // contentFrame stops binding before drawerContainer is looked up.
    missingId: {
      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.drawerContainer;
      ConstraintLayout drawerContainer = ViewBindings.findChildViewById(rootView, id);
      if (drawerContainer == null) {
        break missingId;
      }

      // The cast comes after the first two lookups, so a missing contentFrame or drawerContainer
      // is reported before a root of the wrong type raises ClassCastException.
      HDrawerLayout drawerLayout = (HDrawerLayout) rootView;

      id = R.id.frgH5;
      FragmentContainerView webFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (webFragmentContainer == null) {
        break missingId;
      }

      return new ActivityDrawerWebActivityBinding((HDrawerLayout) rootView, contentFrame,
          drawerContainer, drawerLayout, webFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
