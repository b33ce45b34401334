/*
 * Binds the cover-style search result row: a ConstraintLayout root holding an inner
 * ConstraintLayout, a cover image, a title and a content-kind pair made of a plain View and a
 * TextView. bind looks up the five children one after another and stops at the first absent one,
 * so the exception names only that ID. Callers reach the views through the final fields once
 * inflate or bind returns.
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
 * View binding for R.layout.search_item_result_style_cover: bind fails unless every view below is in the tree.
 */
public final class SearchItemResultStyleCoverBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This is separate from rootView. It is found by ID among the root's descendants, so it is an
     * inner layout, not the root itself.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView styCover;

    @NonNull
    public final TextView tvTitle;

    /**
     * It is typed only as View, so callers get no widget-specific methods on it.
     */
    @NonNull
    public final View vContentKind;

    @NonNull
    public final TextView tvContentKind;

    public SearchItemResultStyleCoverBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull ImageView styCover, @NonNull TextView tvTitle, @NonNull View vContentKind, @NonNull TextView tvContentKind) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.styCover = styCover;
        this.tvTitle = tvTitle;
        this.vContentKind = vContentKind;
        this.tvContentKind = tvContentKind;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchItemResultStyleCoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchItemResultStyleCoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_item_result_style_cover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchItemResultStyleCoverBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findChildViewById does not match the root view itself, so the root_layout ID has to
            // sit on a descendant for this lookup to succeed.
            id = R.id.root_layout;
            ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.sty_cover;
            // The generic lookup is cast to the variable's type. An element under sty_cover that
            // is not an ImageView throws ClassCastException rather than reaching the missing-ID
            // path.
            ImageView styCover = ViewBindings.findChildViewById(rootView, id);
            if (styCover == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_content_kind;
            View vContentKind = ViewBindings.findChildViewById(rootView, id);
            if (vContentKind == null) {
                break missingId;
            }

            id = R.id.tv_content_kind;
            TextView tvContentKind = ViewBindings.findChildViewById(rootView, id);
            if (tvContentKind == null) {
                break missingId;
            }

            return new SearchItemResultStyleCoverBinding((ConstraintLayout) rootView, rootLayout, styCover, tvTitle, vContentKind, tvContentKind);
        }
        // Example: if tv_title is absent, id was last set to R.id.tv_title, so the message names
        // it even when later views are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
