/*
 * Binds the story list screen: a LinearLayout root with a back ImageView, a title TextView, a
 * SmartRefreshLayout and a RecyclerView. Either inflate overload builds the tree and passes its
 * root to bind, which resolves the four views in that order. A missing view aborts with a
 * NullPointerException naming its ID, and a root of another class fails the LinearLayout cast. The
 * fields are final and set once in the constructor.
 */
package com.seldatra.ilisten.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.seldatra.ilisten.story.R;

/**
 * View binding for R.layout.story_activity_story_list_layout: bind fails unless every view below is in the tree.
 */
public final class StoryActivityStoryListLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView mBack;

    @NonNull
    public final TextView mTitle;

    /**
     * It is found independently of mRecyclerView; bind does not check that the list sits inside
     * the refresh layout.
     */
    @NonNull
    public final SmartRefreshLayout mSmartRefresh;

    @NonNull
    public final RecyclerView mRecyclerView;

    public StoryActivityStoryListLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView mBack, @NonNull TextView mTitle, @NonNull SmartRefreshLayout mSmartRefresh, @NonNull RecyclerView mRecyclerView) {
        this.rootView = rootView;
        this.mBack = mBack;
        this.mTitle = mTitle;
        this.mSmartRefresh = mSmartRefresh;
        this.mRecyclerView = mRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryActivityStoryListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have nothing to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryActivityStoryListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.story_activity_story_list_layout, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryActivityStoryListLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.m_back;
            ImageView mBack = ViewBindings.findChildViewById(rootView, id);
            if (mBack == null) {
                break missingId;
            }

            id = R.id.m_title;
            TextView mTitle = ViewBindings.findChildViewById(rootView, id);
            if (mTitle == null) {
                break missingId;
            }

            id = R.id.m_smart_refresh;
            SmartRefreshLayout mSmartRefresh = ViewBindings.findChildViewById(rootView, id);
            if (mSmartRefresh == null) {
                break missingId;
            }

            // This is the last lookup: if only the RecyclerView is absent, id ends as
            // R.id.m_recycler_view and that ID is reported.
            id = R.id.m_recycler_view;
            RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
                break missingId;
            }

            return new StoryActivityStoryListLayoutBinding((LinearLayout) rootView, mBack, mTitle, mSmartRefresh, mRecyclerView);
        }
        // This is reached only through a break, never after the return inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
