/*
 * Gives typed access to the cover image and start button of the video start layout, whose root is
 * a FrameLayout. inflate builds the layout and passes it to bind, which finds both children by id
 * or throws naming the first missing one.
 */
package com.seldatra.android.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.android.course.R;

/**
 * View binding for R.layout.video_start_layout: bind fails unless every view below is in the tree.
 */
public final class VideoStartLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView btnStart;

    public VideoStartLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCover, @NonNull ImageView btnStart) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.btnStart = btnStart;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoStartLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets it shape the layout params without
        // adding the view. A true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.video_start_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoStartLayoutBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the message after the block names the child that was
        // absent.
        int id;
        missingId: {
            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.btn_start;
            ImageView btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root is not a FrameLayout.
            return new VideoStartLayoutBinding((FrameLayout) rootView, ivCover, btnStart);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
