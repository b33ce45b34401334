/*
 * Gives typed access to the four child views of the video list item layout and its
 * ConstraintLayout root. inflate always builds the view through bind, so both paths make the same
 * checks. bind looks the children up in a fixed order and throws at the first one it cannot find,
 * so no half-filled binding is ever returned.
 */
package com.seldatra.android.course.databinding;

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

import com.seldatra.android.course.R;

/**
 * View binding for R.layout.cos_video_list_item_layout: bind fails unless every view below is in the tree.
 */
public final class CosVideoListItemLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView styCover;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView desc;

    public CosVideoListItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView styCover, @NonNull ImageView icon, @NonNull TextView name, @NonNull TextView desc) {
        this.rootView = rootView;
        this.styCover = styCover;
        this.icon = icon;
        this.name = name;
        this.desc = desc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CosVideoListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater only uses the parent for layout params. Adding
        // happens below, and only when asked; attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.cos_video_list_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CosVideoListItemLayoutBinding bind(@NonNull View rootView) {
        // Each step stores its id before the lookup, so leaving the block keeps the id that failed
        // for the message below.
        int id;
        missingId: {
            id = R.id.sty_cover;
            ImageView styCover = ViewBindings.findChildViewById(rootView, id);
            if (styCover == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails at this cast, after all lookups
            // succeeded.
            return new CosVideoListItemLayoutBinding((ConstraintLayout) rootView, styCover, icon, name, desc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
