/*
 * Wraps an inflated story_detail_comment_item_empty layout, holding only its FrameLayout root;
 * inflate creates the tree and bind wraps it without any child lookups.
 */
package com.seldatra.ilisten.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seldatra.ilisten.comment.R;

/**
 * View binding for R.layout.story_detail_comment_item_empty, which binds no view but its root.
 */
public final class StoryDetailCommentItemEmptyBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public StoryDetailCommentItemEmptyBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryDetailCommentItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryDetailCommentItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.story_detail_comment_item_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryDetailCommentItemEmptyBinding bind(@NonNull View rootView) {
        // With no child lookups this bind never throws the missing-view exception; it only fails,
        // with ClassCastException, when the root is not a FrameLayout.
        return new StoryDetailCommentItemEmptyBinding((FrameLayout) rootView);
    }
}
