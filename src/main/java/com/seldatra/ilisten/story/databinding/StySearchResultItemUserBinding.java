/*
 * Binds the user item layout of search results: a ConstraintLayout root with an avatar image, a
 * head-wear image and a name TextView. The inflate overloads inflate it detached, attach it on
 * request and call bind. bind looks up the three views in that order and throws a
 * NullPointerException naming the first missing ID, so a returned binding has every field set.
 */
package com.seldatra.ilisten.story.databinding;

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

import com.seldatra.ilisten.story.R;

/**
 * View binding for R.layout.sty_search_result_item_user: bind fails unless every view below is in the tree.
 */
public final class StySearchResultItemUserBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivHeadWear;

    @NonNull
    public final TextView tvName;

    /**
     * Stores the views as given; only bind checks that they exist.
     */
    public StySearchResultItemUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivHeadWear, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivHeadWear = ivHeadWear;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StySearchResultItemUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StySearchResultItemUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by the addView below rather than by the inflater, so it needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.sty_search_result_item_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StySearchResultItemUserBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup. If iv_head_wear and tv_name are both missing, the
        // break after the second lookup leaves id at iv_head_wear.
        missingId: {
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_head_wear;
            ImageView ivHeadWear = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadWear == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout.
            return new StySearchResultItemUserBinding((ConstraintLayout) rootView, ivAvatar, ivHeadWear, tvName);
        }
        // Only a break out of the block above leads here, with id holding the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
