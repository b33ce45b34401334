/*
 * Binds mine_fragment_user_center_play_record_layout to typed fields through an inflate-then-bind
 * path. The layout is inflated detached and optionally added to a parent. bind then resolves five
 * ids below the root or throws with the first missing one. container is the root itself rather
 * than a looked-up child.
 */
package com.seldatra.ilisten.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.mine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MineFragmentUserCenterPlayRecordLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline glRight;

  @NonNull
  public final View pageHint;

  @NonNull
  public final RecyclerView pageRecyclerCar;

  /**
   * Looked up under the id mSmartRefresh, not smartRefresh.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final AppCompatTextView tvTitleName;

  /**
   * Parameter order differs from field order: glRight and smartRefresh come right after the root,
   * and container comes only fourth. Any new call must follow this list, not the field
   * declarations.
   */
  public MineFragmentUserCenterPlayRecordLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glRight, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull ConstraintLayout container, @NonNull View pageHint,
      @NonNull RecyclerView pageRecyclerCar, @NonNull AppCompatTextView tvTitleName) {
    this.rootView = rootView;
    this.container = container;
    this.glRight = glRight;
    this.pageHint = pageHint;
    this.pageRecyclerCar = pageRecyclerCar;
    this.smartRefresh = smartRefresh;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentUserCenterPlayRecordLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentUserCenterPlayRecordLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The add happens below, so the binding's root is
    // this layout's root rather than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_fragment_user_center_play_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentUserCenterPlayRecordLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.glRight;
      Guideline glRight = ViewBindings.findChildViewById(rootView, id);
      if (glRight == null) {
        break missingId;
      }

      id = R.id.mSmartRefresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      // Casting here means a root that is not a ConstraintLayout fails with ClassCastException
      // after glRight and smartRefresh were found but before pageHint is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.pageHint;
      View pageHint = ViewBindings.findChildViewById(rootView, id);
      if (pageHint == null) {
        break missingId;
      }

      id = R.id.pageRecyclerCar;
      RecyclerView pageRecyclerCar = ViewBindings.findChildViewById(rootView, id);
      if (pageRecyclerCar == null) {
        break missingId;
      }

      id = R.id.tvTitleName;
      AppCompatTextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // The cast root is passed twice, once as rootView and once as container, so both fields and
      // getRoot refer to one view.
      return new MineFragmentUserCenterPlayRecordLayoutBinding(container, glRight, smartRefresh,
          container, pageHint, pageRecyclerCar, tvTitleName);
    }
    // For a missing title view, id is R.id.tvTitleName and the message ends in id/tvTitleName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
