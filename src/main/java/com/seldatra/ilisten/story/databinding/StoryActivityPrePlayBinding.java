/*
 * Binds the pre-play screen, whose FrameLayout root carries one included layout with ID
 * loading_layout. bind finds that include's root view by ID and hands it to
 * StoryIncludePrePlayLoadingBinding.bind. The included views are therefore reached through the
 * nested loadingLayout binding rather than as raw views.
 */
package com.seldatra.ilisten.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.story.R;

/**
 * View binding for R.layout.story_activity_pre_play: bind fails unless every view below is in the tree.
 */
public final class StoryActivityPrePlayBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * This is a nested binding object, not a View; its root is the view found under
     * loading_layout.
     */
    @NonNull
    public final StoryIncludePrePlayLoadingBinding loadingLayout;

    public StoryActivityPrePlayBinding(@NonNull FrameLayout rootView, @NonNull StoryIncludePrePlayLoadingBinding loadingLayout) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryActivityPrePlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryActivityPrePlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.story_activity_pre_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryActivityPrePlayBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.loading_layout;
            // The include root is looked up as a plain View; any typing of its children is left to
            // the nested binding's bind.
            View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayoutView == null) {
                break missingId;
            }
            // This runs only after the include root was found. Any exception from the nested bind
            // passes out of this method unchanged, since nothing here catches it.
            StoryIncludePrePlayLoadingBinding loadingLayout = StoryIncludePrePlayLoadingBinding.bind(loadingLayoutView);

            return new StoryActivityPrePlayBinding((FrameLayout) rootView, loadingLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
