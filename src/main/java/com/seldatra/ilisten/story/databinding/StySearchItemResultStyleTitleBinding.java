/*
 * Binds the title item layout of search results: a FrameLayout root holding a title TextView. Both
 * inflate overloads inflate R.layout.sty_search_item_result_style_title and call bind. bind
 * requires tv_title among the root's descendants and otherwise throws a NullPointerException
 * naming it.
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
 * View binding for R.layout.sty_search_item_result_style_title: bind fails unless every view below is in the tree.
 */
public final class StySearchItemResultStyleTitleBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView tvTitle;

    public StySearchItemResultStyleTitleBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StySearchItemResultStyleTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StySearchItemResultStyleTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false whatever attachToParent says. The tree is built detached and
        // is attached, if asked, by the addView call below.
        View root = inflater.inflate(R.layout.sty_search_item_result_style_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StySearchItemResultStyleTitleBinding bind(@NonNull View rootView) {
        int id;
        // id is set before the lookup so that, after a break, the code below knows which view was
        // missing.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails this cast with ClassCastException.
            return new StySearchItemResultStyleTitleBinding((FrameLayout) rootView, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
