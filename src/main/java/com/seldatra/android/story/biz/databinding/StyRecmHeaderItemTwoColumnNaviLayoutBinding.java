/*
 * Binds the sty_recm_header_item_two_column_navi_layout layout, exposing its cover image and title
 * text as typed fields. Both inflate overloads end in bind, which looks up iv_cover and then
 * tv_title beneath the root. It constructs the binding only when both exist; any other outcome
 * ends in an exception naming the missing id.
 */
package com.seldatra.android.story.biz.databinding;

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

import com.seldatra.android.story.biz.R;

/**
 * View binding for R.layout.sty_recm_header_item_two_column_navi_layout: bind fails unless every view below is in the tree.
 */
public final class StyRecmHeaderItemTwoColumnNaviLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvTitle;

    public StyRecmHeaderItemTwoColumnNaviLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StyRecmHeaderItemTwoColumnNaviLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StyRecmHeaderItemTwoColumnNaviLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only lends layout params here. Adding to it happens below, so
        // that bind gets the inflated ConstraintLayout and not the parent view group.
        View root = inflater.inflate(R.layout.sty_recm_header_item_two_column_navi_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyRecmHeaderItemTwoColumnNaviLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Order matters for the message: iv_cover is checked first, so if both views are absent
        // the error names iv_cover and tv_title is never looked up.
        missingId: {
            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after both lookups return non-null. The root cast fails with
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new StyRecmHeaderItemTwoColumnNaviLayoutBinding((ConstraintLayout) rootView, ivCover, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
