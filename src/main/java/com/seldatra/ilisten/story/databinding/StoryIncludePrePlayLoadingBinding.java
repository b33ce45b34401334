/*
 * Gives typed access to a loading layout whose FrameLayout root holds one LottieAnimationView.
 * bind is the single construction path used by both inflate overloads, and it throws when progress
 * is absent.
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

import com.airbnb.lottie.LottieAnimationView;
import com.seldatra.ilisten.story.R;

/**
 * View binding for R.layout.story_include_pre_play_loading: bind fails unless every view below is in the tree.
 */
public final class StoryIncludePrePlayLoadingBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * bind only looks this view up; it does not start, stop or configure the animation.
     */
    @NonNull
    public final LottieAnimationView progress;

    /**
     * Stores the given views as they are; no lookup happens here.
     */
    public StoryIncludePrePlayLoadingBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView progress) {
        this.rootView = rootView;
        this.progress = progress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryIncludePrePlayLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true adds the inflated root with parent.addView, so parent must be non-null
     * in that case.
     */
    @NonNull
    public static StoryIncludePrePlayLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.story_include_pre_play_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryIncludePrePlayLoadingBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the only id a failure can report is R.id.progress.
        missingId: {
            id = R.id.progress;
            LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws a ClassCastException.
            return new StoryIncludePrePlayLoadingBinding((FrameLayout) rootView, progress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
