/*
 * Binds the views of the mine_user_edit_avatar_selector_items layout: inflate builds the tree, and
 * bind looks up seven required children by id and passes them to the constructor. The first child
 * that is not found ends binding with a NullPointerException naming its id. A root that is not a
 * ConstraintLayout fails at the cast.
 */
package com.seldatra.ilisten.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.mine.R;

public final class MineUserEditAvatarSelectorItemsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView avatarIddText;

  @NonNull
  public final TextView avatarImageText;

  @NonNull
  public final TextView headWearText;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View split1;

  @NonNull
  public final View split2;

  /**
   * Parameters are positional, and four of them are plain View, so the order must match the call
   * in bind; swapping line1 and split1, for example, compiles but wires each field to the other
   * view.
   */
  public MineUserEditAvatarSelectorItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View line1, @NonNull View line2, @NonNull View split1, @NonNull View split2,
      @NonNull TextView avatarIddText, @NonNull TextView avatarImageText,
      @NonNull TextView headWearText) {
    this.rootView = rootView;
    this.avatarIddText = avatarIddText;
    this.avatarImageText = avatarImageText;
    this.headWearText = headWearText;
    this.line1 = line1;
    this.line2 = line2;
    this.split1 = split1;
    this.split2 = split2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineUserEditAvatarSelectorItemsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineUserEditAvatarSelectorItemsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build LayoutParams for the root. Attachment is done by
    // hand below, so bind always receives the layout root, and a null parent with attachToParent
    // true throws on addView.
    View root = inflater.inflate(R.layout.mine_user_edit_avatar_selector_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineUserEditAvatarSelectorItemsBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the value of the lookup that broke out of this block. Only when all seven lookups
    // succeed does the block return a binding.
    missingId: {
      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.split1;
      View split1 = ViewBindings.findChildViewById(rootView, id);
      if (split1 == null) {
        break missingId;
      }

      id = R.id.split2;
      View split2 = ViewBindings.findChildViewById(rootView, id);
      if (split2 == null) {
        break missingId;
      }

      id = R.id.txtAvatarIdd;
      TextView avatarIddText = ViewBindings.findChildViewById(rootView, id);
      if (avatarIddText == null) {
        break missingId;
      }

      id = R.id.txtAvatarImage;
      TextView avatarImageText = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageText == null) {
        break missingId;
      }

      id = R.id.txtHeadWear;
      TextView headWearText = ViewBindings.findChildViewById(rootView, id);
      if (headWearText == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout root is not a ConstraintLayout.
      return new MineUserEditAvatarSelectorItemsBinding((ConstraintLayout) rootView, line1, line2,
          split1, split2, avatarIddText, avatarImageText, headWearText);
    }
    // Converts the failing id to its package:id/entry name, so a missing split2 is reported by
    // that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
