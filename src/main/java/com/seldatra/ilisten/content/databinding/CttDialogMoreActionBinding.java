/*
 * Gives typed access to the views of the ctt_dialog_more_action layout, among them a close image
 * button, two plain divider views, a ShapeableImageView and two RecyclerViews. Inflate inflates it
 * unattached, can add it to a parent, and passes the root to bind. bind finds ten required
 * children by id in a fixed order and builds the binding. Several fields have names that differ
 * from their ids, so the id used in bind, not the field name, decides which view a field holds.
 */
package com.seldatra.ilisten.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.seldatra.ilisten.content.R;

public final class CttDialogMoreActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnTipsClose;

  @NonNull
  public final ConstraintLayout cpAreaLayout;

  /**
   * Typed as plain View, so any kind of view under id cpLine satisfies bind.
   */
  @NonNull
  public final View cpLine;

  @NonNull
  public final ConstraintLayout dlgContent;

  @NonNull
  public final View dlgLine;

  /**
   * Bound from id ivCpAvatar, which differs from the field name.
   */
  @NonNull
  public final ShapeableImageView cpAvatarImage;

  @NonNull
  public final RecyclerView recyclerAction;

  @NonNull
  public final RecyclerView recyclerShare;

  /**
   * Holds an AppCompatImageView despite the txt prefix, bound from id txtCpArr.
   */
  @NonNull
  public final AppCompatImageView txtCpArr;

  @NonNull
  public final AppCompatTextView txtCpName;

  public CttDialogMoreActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnTipsClose, @NonNull ConstraintLayout cpAreaLayout,
      @NonNull View cpLine, @NonNull ConstraintLayout dlgContent, @NonNull View dlgLine,
      @NonNull ShapeableImageView cpAvatarImage, @NonNull RecyclerView recyclerAction,
      @NonNull RecyclerView recyclerShare, @NonNull AppCompatImageView txtCpArr,
      @NonNull AppCompatTextView txtCpName) {
    this.rootView = rootView;
    this.btnTipsClose = btnTipsClose;
    this.cpAreaLayout = cpAreaLayout;
    this.cpLine = cpLine;
    this.dlgContent = dlgContent;
    this.dlgLine = dlgLine;
    this.cpAvatarImage = cpAvatarImage;
    this.recyclerAction = recyclerAction;
    this.recyclerShare = recyclerShare;
    this.txtCpArr = txtCpArr;
    this.txtCpName = txtCpName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CttDialogMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CttDialogMoreActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout's own root for bind to cast; parent only lends
    // layout parameters.
    View root = inflater.inflate(R.layout.ctt_dialog_more_action, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CttDialogMoreActionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the first missing child; if dlgContent
    // is absent, the six lookups after it are skipped and the message names dlgContent.
    missingId: {
      id = R.id.btnTipsClose;
      AppCompatImageView btnTipsClose = ViewBindings.findChildViewById(rootView, id);
      if (btnTipsClose == null) {
        break missingId;
      }

      // Field cpAreaLayout comes from id clCpArea, so renaming that id in the layout means
      // changing this lookup.
      id = R.id.clCpArea;
      ConstraintLayout cpAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (cpAreaLayout == null) {
        break missingId;
      }

      id = R.id.cpLine;
      View cpLine = ViewBindings.findChildViewById(rootView, id);
      if (cpLine == null) {
        break missingId;
      }

      id = R.id.dlgContent;
      ConstraintLayout dlgContent = ViewBindings.findChildViewById(rootView, id);
      if (dlgContent == null) {
        break missingId;
      }

      id = R.id.dlg_line;
      View dlgLine = ViewBindings.findChildViewById(rootView, id);
      if (dlgLine == null) {
        break missingId;
      }

      id = R.id.ivCpAvatar;
      ShapeableImageView cpAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (cpAvatarImage == null) {
        break missingId;
      }

      id = R.id.recycler_action;
      RecyclerView recyclerAction = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAction == null) {
        break missingId;
      }

      id = R.id.recycler_share;
      RecyclerView recyclerShare = ViewBindings.findChildViewById(rootView, id);
      if (recyclerShare == null) {
        break missingId;
      }

      id = R.id.txtCpArr;
      AppCompatImageView txtCpArr = ViewBindings.findChildViewById(rootView, id);
      if (txtCpArr == null) {
        break missingId;
      }

      id = R.id.txtCpName;
      AppCompatTextView txtCpName = ViewBindings.findChildViewById(rootView, id);
      if (txtCpName == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new CttDialogMoreActionBinding((ConstraintLayout) rootView, btnTipsClose,
          cpAreaLayout, cpLine, dlgContent, dlgLine, cpAvatarImage, recyclerAction, recyclerShare,
          txtCpArr, txtCpName);
    }
    // getResourceName supplies the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
