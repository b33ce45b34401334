/*
 * Wraps a list group header layout: a FrameLayout root holding one label TextView. Both inflate
 * overloads hand the inflated root to bind, which finds tv_label and either returns the binding or
 * throws an exception naming the missing id.
 */
package com.seldatra.ilisten.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.story.R;

/**
 * View binding for R.layout.story_newest_list_group: bind fails unless every view below is in the tree.
 */
public final class StoryNewestListGroupBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView tvLabel;

    public StoryNewestListGroupBinding(@NonNull FrameLayout rootView, @NonNull TextView tvLabel) {
        this.rootView = rootView;
        this.tvLabel = tvLabel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryNewestListGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the parent only shapes layout params. Then addView attaches
     * the root when requested, which fails with a NullPointerException if parent is null.
     */
    @NonNull
    public static StoryNewestListGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.story_newest_list_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryNewestListGroupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before the search, so the error path after the block can name tv_label
            // when it is missing.
            id = R.id.tv_label;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws a ClassCastException.
            return new StoryNewestListGroupBinding((FrameLayout) rootView, tvLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
