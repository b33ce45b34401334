/*
 * Gives typed access to the splash layout, whose FrameLayout root must hold the welcome ad view.
 * inflate inflates the layout detached, adds the root to the parent only on request, and passes it
 * to bind. bind looks up the single required child and builds the binding, or throws an exception
 * that names the missing id.
 */
package com.seldatra.ilisten.hd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.android.ad.view.ADWelcomeView;
import com.seldatra.ilisten.hd.R;

/**
 * View binding for R.layout.activity_splash_layout: bind fails unless every view below is in the tree.
 */
public final class ActivitySplashLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ADWelcomeView mWelcomeAdView;

    public ActivitySplashLayoutBinding(@NonNull FrameLayout rootView, @NonNull ADWelcomeView mWelcomeAdView) {
        this.rootView = rootView;
        this.mWelcomeAdView = mWelcomeAdView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash_layout, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup searches the root's view tree by id, and the cast to ADWelcomeView
            // assumes that this id belongs to that type in the layout.
            id = R.id.mWelcomeAdView;
            ADWelcomeView mWelcomeAdView = ViewBindings.findChildViewById(rootView, id);
            if (mWelcomeAdView == null) {
                break missingId;
            }

            return new ActivitySplashLayoutBinding((FrameLayout) rootView, mWelcomeAdView);
        }
        // Reached only when the ad view is absent, and id still holds its id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
