/*
 * Binds a topic-style search result row: a ConstraintLayout root with a cover image, a title and a
 * subtitle. inflate builds the tree from the layout and delegates to bind. bind checks iv_cover,
 * tv_title and tv_subtitle in that order and reports the first one missing. No state is kept
 * beyond the final view references set by the constructor.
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
 * View binding for R.layout.search_item_result_style_topic: bind fails unless every view below is in the tree.
 */
public final class SearchItemResultStyleTopicBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubtitle;

    public SearchItemResultStyleTopicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchItemResultStyleTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchItemResultStyleTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_item_result_style_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchItemResultStyleTopicBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is reassigned before every lookup, so the shared error path after the block
            // always knows which lookup failed.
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

            // Example: a row with iv_cover and tv_title but no tv_subtitle gets this far, then
            // breaks out with id equal to R.id.tv_subtitle.
            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            // This is reached only when all three lookups returned non-null. The root cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new SearchItemResultStyleTopicBinding((ConstraintLayout) rootView, ivCover, tvTitle, tvSubtitle);
        }
        // This runs only after a break; a successful bind returns from inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
