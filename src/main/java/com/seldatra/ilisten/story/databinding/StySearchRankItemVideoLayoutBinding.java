/*
 * Binds the video rank item layout of search, with the same views as its audio counterpart: a
 * ConstraintLayout root with rank number, cover, badge, type icon, name and description. inflate
 * builds the tree detached from any parent, attaches it on request and passes it to bind. bind
 * fetches the six views in order and returns a binding only if each exists; otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package com.seldatra.ilisten.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.story.R;

/**
 * View binding for R.layout.sty_search_rank_item_video_layout: bind fails unless every view below is in the tree.
 */
public final class StySearchRankItemVideoLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView styRankNum;

    @NonNull
    public final ImageView styCover;

    @NonNull
    public final ImageView styBadge;

    @NonNull
    public final ImageView styTypeIcon;

    @NonNull
    public final TextView styName;

    @NonNull
    public final TextView styDesc;

    /**
     * There are no checks here. A caller using this constructor directly must supply non-null
     * views itself, which bind otherwise ensures.
     */
    public StySearchRankItemVideoLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView styRankNum, @NonNull ImageView styCover, @NonNull ImageView styBadge, @NonNull ImageView styTypeIcon, @NonNull TextView styName, @NonNull TextView styDesc) {
        this.rootView = rootView;
        this.styRankNum = styRankNum;
        this.styCover = styCover;
        this.styBadge = styBadge;
        this.styTypeIcon = styTypeIcon;
        this.styName = styName;
        this.styDesc = styDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StySearchRankItemVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StySearchRankItemVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent shape the layout params;
        // attaching is left to the explicit addView.
        View root = inflater.inflate(R.layout.sty_search_rank_item_video_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StySearchRankItemVideoLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id set to the view just searched, so
        // the search stops at the first gap. For example, with sty_cover and sty_name both
        // missing, only sty_cover is reported.
        missingId: {
            id = R.id.sty_rank_num;
            TextView styRankNum = ViewBindings.findChildViewById(rootView, id);
            if (styRankNum == null) {
                break missingId;
            }

            id = R.id.sty_cover;
            ImageView styCover = ViewBindings.findChildViewById(rootView, id);
            if (styCover == null) {
                break missingId;
            }

            id = R.id.sty_badge;
            ImageView styBadge = ViewBindings.findChildViewById(rootView, id);
            if (styBadge == null) {
                break missingId;
            }

            id = R.id.sty_type_icon;
            ImageView styTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (styTypeIcon == null) {
                break missingId;
            }

            id = R.id.sty_name;
            TextView styName = ViewBindings.findChildViewById(rootView, id);
            if (styName == null) {
                break missingId;
            }

            id = R.id.sty_desc;
            TextView styDesc = ViewBindings.findChildViewById(rootView, id);
            if (styDesc == null) {
                break missingId;
            }

            // Only a complete set of views gets here. The cast expects a ConstraintLayout root.
            return new StySearchRankItemVideoLayoutBinding((ConstraintLayout) rootView, styRankNum, styCover, styBadge, styTypeIcon, styName, styDesc);
        }
        // The numeric ID is turned into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
