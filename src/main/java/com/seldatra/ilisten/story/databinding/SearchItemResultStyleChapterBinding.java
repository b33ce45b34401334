/*
 * Gives typed access to a chapter-style search result row, whose only required child is the info
 * TextView. Both inflate overloads end in bind. A layout lacking tv_info therefore fails the same
 * way whether it was inflated here or an existing view was bound directly.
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
 * View binding for R.layout.search_item_result_style_chapter: bind fails unless every view below is in the tree.
 */
public final class SearchItemResultStyleChapterBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView tvInfo;

    public SearchItemResultStyleChapterBinding(@NonNull FrameLayout rootView, @NonNull TextView tvInfo) {
        this.rootView = rootView;
        this.tvInfo = tvInfo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchItemResultStyleChapterBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchItemResultStyleChapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_item_result_style_chapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchItemResultStyleChapterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_info;
            // findChildViewById searches only below rootView and returns null when nothing carries
            // the ID, which sends control to the error path.
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            return new SearchItemResultStyleChapterBinding((FrameLayout) rootView, tvInfo);
        }
        // id still holds the ID that failed, so getResourceName can turn it into its
        // package:id/tv_info form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
