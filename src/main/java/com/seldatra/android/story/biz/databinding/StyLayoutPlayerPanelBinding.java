/*
 * Binds the sty_layout_player_panel layout. inflate builds the tree under a FrameLayout root and
 * passes it to bind, which fetches a content ConstraintLayout, two image views and a progress bar
 * by id. The lookups run in a fixed order and stop at the first miss, so a binding exists only
 * when all four were found. Callers then work on the public final fields.
 */
package com.seldatra.android.story.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.android.story.biz.R;

/**
 * View binding for R.layout.sty_layout_player_panel: bind fails unless every view below is in the tree.
 */
public final class StyLayoutPlayerPanelBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivPlayState;

    @NonNull
    public final ProgressBar pbLoading;

    /**
     * The constructor checks nothing; bind is the path that guarantees every argument is non-null.
     */
    public StyLayoutPlayerPanelBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clContent, @NonNull ImageView ivCover, @NonNull ImageView ivPlayState, @NonNull ProgressBar pbLoading) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.ivCover = ivCover;
        this.ivPlayState = ivPlayState;
        this.pbLoading = pbLoading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StyLayoutPlayerPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StyLayoutPlayerPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the returned view is the panel's FrameLayout, not the
        // parent. When attachToParent is true, parent must be non-null because addView is called
        // on it.
        View root = inflater.inflate(R.layout.sty_layout_player_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyLayoutPlayerPanelBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still set to that view's id. For example, if
        // cl_content and iv_cover are found but iv_play_state is not, pb_loading is never searched
        // and the message names iv_play_state.
        missingId: {
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_play_state;
            ImageView ivPlayState = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayState == null) {
                break missingId;
            }

            id = R.id.pb_loading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            return new StyLayoutPlayerPanelBinding((FrameLayout) rootView, clContent, ivCover, ivPlayState, pbLoading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
