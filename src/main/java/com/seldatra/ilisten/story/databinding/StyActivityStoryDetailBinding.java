/*
 * Gives typed access to a screen layout whose FrameLayout root contains an HDrawerLayout, a
 * ConstraintLayout, a TextView and three FrameLayouts. Callers inflate it or pass an existing tree
 * to bind. bind resolves all six ids in a fixed order inside one labeled block, so the first
 * absent id ends the search and becomes the exception message.
 */
package com.seldatra.ilisten.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.story.R;
import com.seldatra.ilisten.widget.HDrawerLayout;

/**
 * View binding for R.layout.sty_activity_story_detail: bind fails unless every view below is in the tree.
 */
public final class StyActivityStoryDetailBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final HDrawerLayout drawerLayout;

    @NonNull
    public final ConstraintLayout layoutMain;

    @NonNull
    public final TextView txtRank;

    @NonNull
    public final FrameLayout layoutDrawer;

    @NonNull
    public final FrameLayout layoutContent;

    @NonNull
    public final FrameLayout frgDetail;

    /**
     * The seven-argument constructor stores references without checking them. Building through
     * bind is what ensures each one was found under rootView.
     */
    public StyActivityStoryDetailBinding(@NonNull FrameLayout rootView, @NonNull HDrawerLayout drawerLayout, @NonNull ConstraintLayout layoutMain, @NonNull TextView txtRank, @NonNull FrameLayout layoutDrawer, @NonNull FrameLayout layoutContent, @NonNull FrameLayout frgDetail) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.layoutMain = layoutMain;
        this.txtRank = txtRank;
        this.layoutDrawer = layoutDrawer;
        this.layoutContent = layoutContent;
        this.frgDetail = frgDetail;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent means the root's layout_ attributes get no layout params, and the tree is left
     * unattached.
     */
    @NonNull
    public static StyActivityStoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StyActivityStoryDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; attaching is done afterwards with addView, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.sty_activity_story_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyActivityStoryDetailBinding bind(@NonNull View rootView) {
        int id;
        // Search order is drawer_layout, layout_main, txtRank, layout_drawer, layout_content,
        // frgDetail. For example, if layout_drawer and frgDetail are both absent, id is
        // R.id.layout_drawer after the break, and only that name is reported.
        missingId: {
            id = R.id.drawer_layout;
            HDrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
            if (drawerLayout == null) {
                break missingId;
            }

            id = R.id.layout_main;
            ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutMain == null) {
                break missingId;
            }

            // The R.id names are used as written, camelCase included. Renaming an id in the layout
            // changes the constant this line needs.
            id = R.id.txtRank;
            TextView txtRank = ViewBindings.findChildViewById(rootView, id);
            if (txtRank == null) {
                break missingId;
            }

            id = R.id.layout_drawer;
            FrameLayout layoutDrawer = ViewBindings.findChildViewById(rootView, id);
            if (layoutDrawer == null) {
                break missingId;
            }

            id = R.id.layout_content;
            FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.frgDetail;
            FrameLayout frgDetail = ViewBindings.findChildViewById(rootView, id);
            if (frgDetail == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws a ClassCastException before any
            // binding is returned.
            return new StyActivityStoryDetailBinding((FrameLayout) rootView, drawerLayout, layoutMain, txtRank, layoutDrawer, layoutContent, frgDetail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
