/*
 * Wraps an inflated story_detail_comment_item_list_entry layout, a FrameLayout root holding the
 * single tvAllEntry label. Both inflate overloads pass the new tree to bind, which looks up that
 * one label and throws when it is absent, so a binding that exists always has a usable tvAllEntry.
 */
package com.seldatra.ilisten.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.comment.R;

/**
 * View binding for R.layout.story_detail_comment_item_list_entry: bind fails unless every view below is in the tree.
 */
public final class StoryDetailCommentItemListEntryBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView tvAllEntry;

    public StoryDetailCommentItemListEntryBinding(@NonNull FrameLayout rootView, @NonNull TextView tvAllEntry) {
        this.rootView = rootView;
        this.tvAllEntry = tvAllEntry;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryDetailCommentItemListEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryDetailCommentItemListEntryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only provides layout params; addView attaches it
        // afterwards, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.story_detail_comment_item_list_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryDetailCommentItemListEntryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Only one view is checked, so when the lookup fails the message always names
            // tvAllEntry.
            id = R.id.tvAllEntry;
            TextView tvAllEntry = ViewBindings.findChildViewById(rootView, id);
            if (tvAllEntry == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new StoryDetailCommentItemListEntryBinding((FrameLayout) rootView, tvAllEntry);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
