/*
 * Builds a typed holder for one follow-list item: avatar, head wear image, nickname and follow
 * control. The inflate methods create the item and pass it to bind; bind can also be handed an
 * existing item root, as happens when reusing views. bind resolves the four ids in order and
 * throws on the first one that is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.seldatra.ilisten.mine.R;

/**
 * View binding for mine_follow_item_follow; bind fails unless the layout defines
 * each id bound here.
 */
public final class MineFollowItemFollowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The lookup result is cast to this type when it is assigned. A view with this id but of
     * another class therefore throws ClassCastException in bind, not the missing-view exception.
     */
    @NonNull
    public final ShapeableImageView ivAvatar;

    @NonNull
    public final ImageView ivHeadWear;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView btnFollow;

    public MineFollowItemFollowBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivHeadWear, @NonNull TextView tvNickname, @NonNull TextView btnFollow) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivHeadWear = ivHeadWear;
        this.tvNickname = tvNickname;
        this.btnFollow = btnFollow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MineFollowItemFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineFollowItemFollowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching. The returned root is the item itself, not the
        // parent.
        View root = inflater.inflate(R.layout.mine_follow_item_follow, parent, false);
        // attachToParent needs a non-null parent; otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineFollowItemFollowBinding bind(@NonNull View rootView) {
        // Each lookup overwrites this value first, so after a break it identifies the id that
        // failed.
        int id;
        missingId: {
            id = R.id.ivAvatar;
            ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivHeadWear;
            ImageView ivHeadWear = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadWear == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // btnFollow is looked up last, so it is reported only when the three views before it
            // were all found.
            id = R.id.btnFollow;
            TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
            if (btnFollow == null) {
                break missingId;
            }

            return new MineFollowItemFollowBinding((ConstraintLayout) rootView, ivAvatar, ivHeadWear, tvNickname, btnFollow);
        }
        // Say ivHeadWear is missing: id is R.id.ivHeadWear at the break, and the thrown message
        // ends with its full resource name, such as package:id/ivHeadWear.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
