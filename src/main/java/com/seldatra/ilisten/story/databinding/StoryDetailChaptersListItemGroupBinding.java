/*
 * Wraps an inflated chapters-list group row so callers get its FrameLayout root and its title
 * TextView without repeated lookups. Both inflate overloads end in bind, which checks the view
 * tree once and then either builds the instance or throws an exception naming the missing id.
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
 * View binding for R.layout.story_detail_chapters_list_item_group: bind fails unless every view below is in the tree.
 */
public final class StoryDetailChaptersListItemGroupBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView titleText;

    public StoryDetailChaptersListItemGroupBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryDetailChaptersListItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout params, and then
     * attaches by hand. Passing attachToParent true with a null parent throws a
     * NullPointerException at addView.
     */
    @NonNull
    public static StoryDetailChaptersListItemGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.story_detail_chapters_list_item_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryDetailChaptersListItemGroupBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before it searches, so a break leaves id holding the first
        // view that was not found, here always title_text.
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a FrameLayout; any other root type throws a
            // ClassCastException.
            return new StoryDetailChaptersListItemGroupBinding((FrameLayout) rootView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
