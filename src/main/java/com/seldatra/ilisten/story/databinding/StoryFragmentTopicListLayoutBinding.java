/*
 * Gives typed access to a refreshable list layout: a FrameLayout root, a SmartRefreshLayout and a
 * RecyclerView. Callers inflate it or pass an existing tree to bind. bind looks up m_smart_refresh
 * and then rv_list, and builds the instance only when both are found, otherwise throwing with the
 * first missing id's name.
 */
package com.seldatra.ilisten.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.seldatra.ilisten.story.R;

/**
 * View binding for R.layout.story_fragment_topic_list_layout: bind fails unless every view below is in the tree.
 */
public final class StoryFragmentTopicListLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final SmartRefreshLayout mSmartRefresh;

    @NonNull
    public final RecyclerView rvList;

    public StoryFragmentTopicListLayoutBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout mSmartRefresh, @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.mSmartRefresh = mSmartRefresh;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the root's layout_ attributes have nothing to generate layout params
     * against, and the result is not attached anywhere.
     */
    @NonNull
    public static StoryFragmentTopicListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used by the inflater only for layout params; attaching is a separate addView
     * step, so attachToParent true with a null parent throws a NullPointerException.
     */
    @NonNull
    public static StoryFragmentTopicListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.story_fragment_topic_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryFragmentTopicListLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the shared error path while id
        // still names the view that was missing.
        missingId: {
            id = R.id.m_smart_refresh;
            SmartRefreshLayout mSmartRefresh = ViewBindings.findChildViewById(rootView, id);
            if (mSmartRefresh == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws a ClassCastException.
            return new StoryFragmentTopicListLayoutBinding((FrameLayout) rootView, mSmartRefresh, rvList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
