/*
 * Holds typed references to the views of the mine_fragment_userinfo_edit_layout resource, so
 * callers can reach them without repeated lookups. Control enters through inflate, which builds
 * the view tree and hands its root to bind; a caller that already has an inflated root can call
 * bind directly. bind resolves every required child by id and passes them all to the constructor.
 * Every field is final and set once, so a binding always reflects one view tree for its whole
 * life. A missing child, or a root that is not a ConstraintLayout, stops construction with an
 * exception instead of yielding a partly filled binding.
 */
package com.seldatra.ilisten.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.seldatra.ilisten.mine.R;

public final class MineFragmentUserinfoEditLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the object getRoot returns; every other field is a descendant
   * found under it by bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView avatarText;

  @NonNull
  public final TextView birth;

  @NonNull
  public final TextView birthText;

  @NonNull
  public final TextView gender;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final ImageView headWear;

  @NonNull
  public final Group groupAvatar;

  @NonNull
  public final TextView introduce;

  @NonNull
  public final TextView introText;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line21;

  @NonNull
  public final View line22;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userIdText;

  /**
   * Arguments are positional and many share the type TextView or View, so the order here must
   * match the call in bind exactly. Swapping two of them still compiles but wires the wrong view
   * to a field. The assignments below follow a different order from the parameters, which does no
   * harm because each one is by name.
   */
  public MineFragmentUserinfoEditLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupAvatar, @NonNull ShapeableImageView avatar, @NonNull ImageView headWear,
      @NonNull View line1, @NonNull View line2, @NonNull View line21, @NonNull View line22,
      @NonNull View line3, @NonNull TextView birth, @NonNull TextView gender,
      @NonNull TextView userId, @NonNull TextView introduce, @NonNull TextView nickName,
      @NonNull TextView location, @NonNull NestedScrollView scroll, @NonNull TextView avatarText,
      @NonNull TextView birthText, @NonNull TextView genderText, @NonNull TextView userIdText,
      @NonNull TextView introText, @NonNull TextView locationText, @NonNull TextView nickNameText,
      @NonNull View topView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarText = avatarText;
    this.birth = birth;
    this.birthText = birthText;
    this.gender = gender;
    this.genderText = genderText;
    this.headWear = headWear;
    this.groupAvatar = groupAvatar;
    this.introduce = introduce;
    this.introText = introText;
    this.line1 = line1;
    this.line2 = line2;
    this.line21 = line21;
    this.line22 = line22;
    this.line3 = line3;
    this.location = location;
    this.locationText = locationText;
    this.nickName = nickName;
    this.nickNameText = nickNameText;
    this.scroll = scroll;
    this.topView = topView;
    this.userId = userId;
    this.userIdText = userIdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the instance stored at construction, the same object on every call.
    return rootView;
  }

  @NonNull
  public static MineFragmentUserinfoEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and no container supplies its
    // LayoutParams; the caller must add the root to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentUserinfoEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attachment is
    // always false here and is done by hand below, so bind receives the layout root itself rather
    // than the parent the inflater would return when attaching.
    View root = inflater.inflate(R.layout.mine_fragment_userinfo_edit_layout, parent, false);
    // When attachToParent is true and parent is null, addView is called on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentUserinfoEditLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each lookup stores its id first, then breaks out of this block on null. Only when all 23
    // children are found does the block return, so reaching the code after it always means one was
    // missing. Lookups run in a fixed order, so the error reports the first absent id in that
    // order, here grpAvatar before ivAvatar.
    missingId: {
      id = R.id.grpAvatar;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // nothing matches, which the next line tests.
      Group groupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ivHeadWear;
      ImageView headWear = ViewBindings.findChildViewById(rootView, id);
      if (headWear == null) {
        break missingId;
      }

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

      id = R.id.line_21;
      View line21 = ViewBindings.findChildViewById(rootView, id);
      if (line21 == null) {
        break missingId;
      }

      id = R.id.line_22;
      View line22 = ViewBindings.findChildViewById(rootView, id);
      if (line22 == null) {
        break missingId;
      }

      id = R.id.line_3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.mBirth;
      TextView birth = ViewBindings.findChildViewById(rootView, id);
      if (birth == null) {
        break missingId;
      }

      id = R.id.mGender;
      TextView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.mId;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.mIntroduceTv;
      TextView introduce = ViewBindings.findChildViewById(rootView, id);
      if (introduce == null) {
        break missingId;
      }

      id = R.id.mNickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.mUserInfoLocation;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.txtAvatar;
      TextView avatarText = ViewBindings.findChildViewById(rootView, id);
      if (avatarText == null) {
        break missingId;
      }

      id = R.id.txtBirth;
      TextView birthText = ViewBindings.findChildViewById(rootView, id);
      if (birthText == null) {
        break missingId;
      }

      id = R.id.txtGender;
      TextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      id = R.id.txtId;
      TextView userIdText = ViewBindings.findChildViewById(rootView, id);
      if (userIdText == null) {
        break missingId;
      }

      id = R.id.txtIntro;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.txtLoc;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.txtNick;
      TextView nickNameText = ViewBindings.findChildViewById(rootView, id);
      if (nickNameText == null) {
        break missingId;
      }

      id = R.id.vTop;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException, after all lookups have succeeded.
      return new MineFragmentUserinfoEditLayoutBinding((ConstraintLayout) rootView, groupAvatar,
          avatar, headWear, line1, line2, line21, line22, line3, birth, gender, userId, introduce,
          nickName, location, scroll, avatarText, birthText, genderText, userIdText, introText,
          locationText, nickNameText, topView);
    }
    // Turns the failing id into its full resource name, in the form package:id/entry, so a failed
    // vTop lookup ends in id/vTop and the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with an absent
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
