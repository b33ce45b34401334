/*
 * Ties the header card layout's views to typed fields so callers reach them without lookups. Both
 * inflate methods build the layout and hand it to bind, which finds the cover image by id and
 * wraps it with the root frame. Callers then read headerCover, or getRoot for the whole card.
 */
package com.seldatra.android.ilisten.panel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.android.ilisten.panel.R;

/**
 * View binding for R.layout.panel_header_item_card_layout: bind fails unless every view below is in the tree.
 */
public final class PanelHeaderItemCardLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView headerCover;

    public PanelHeaderItemCardLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView headerCover) {
        this.rootView = rootView;
        this.headerCover = headerCover;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PanelHeaderItemCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PanelHeaderItemCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach off and adds the view by hand below, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.panel_header_item_card_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PanelHeaderItemCardLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out of this block to the throw, with id still naming the view that
        // was not found.
        missingId: {
            id = R.id.header_cover;
            ImageView headerCover = ViewBindings.findChildViewById(rootView, id);
            if (headerCover == null) {
                break missingId;
            }

            // The cast relies on the layout's root being a FrameLayout.
            return new PanelHeaderItemCardLayoutBinding((FrameLayout) rootView, headerCover);
        }
        // Turns the numeric id into its resource name so the error says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
