/*
 * Binds the topic list screen: a LinearLayout root with a back button, a cover image, name and
 * subtitle texts, an ADBannerView, a SmartRefreshLayout and a RecyclerView. inflate produces the
 * tree and defers to bind, which looks up the seven children in field order. A binding is returned
 * only when all seven are present. The first missing ID ends the lookup chain and is named in a
 * NullPointerException.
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
import com.seldatra.android.ad.view.ADBannerView;
import com.seldatra.ilisten.story.R;

/**
 * View binding for R.layout.story_activity_topic_list_layout: bind fails unless every view below is in the tree.
 */
public final class StoryActivityTopicListLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView subtitleView;

    /**
     * A view of a different class under m_topic_ad fails its lookup with ClassCastException, not
     * through the missing-ID path.
     */
    @NonNull
    public final ADBannerView mTopicAD;

    @NonNull
    public final SmartRefreshLayout mSmartRefresh;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Stores the views as given, with no checks, in the same order bind passes them.
     */
    public StoryActivityTopicListLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull ImageView coverImage, @NonNull TextView nameView, @NonNull TextView subtitleView, @NonNull ADBannerView mTopicAD, @NonNull SmartRefreshLayout mSmartRefresh, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.coverImage = coverImage;
        this.nameView = nameView;
        this.subtitleView = subtitleView;
        this.mTopicAD = mTopicAD;
        this.mSmartRefresh = mSmartRefresh;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryActivityTopicListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryActivityTopicListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the returned view is the layout root that bind needs;
        // attaching happens just below.
        View root = inflater.inflate(R.layout.story_activity_topic_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryActivityTopicListLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The id variable is rewritten before each lookup, so the error path after the block
            // reports whichever step broke out.
            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.cover_image;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.name_view;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.subtitle_view;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            // Example: with back_button through subtitle_view present and m_topic_ad missing, four
            // lookups succeed and the fifth breaks with id set to R.id.m_topic_ad.
            id = R.id.m_topic_ad;
            ADBannerView mTopicAD = ViewBindings.findChildViewById(rootView, id);
            if (mTopicAD == null) {
                break missingId;
            }

            // The story list layout binds the same m_smart_refresh ID. Lookups search only this
            // tree, so the reuse causes no clash.
            id = R.id.m_smart_refresh;
            SmartRefreshLayout mSmartRefresh = ViewBindings.findChildViewById(rootView, id);
            if (mSmartRefresh == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // This throws ClassCastException if the inflated root is not a LinearLayout.
            return new StoryActivityTopicListLayoutBinding((LinearLayout) rootView, backButton, coverImage, nameView, subtitleView, mTopicAD, mSmartRefresh, recyclerView);
        }
        // This runs only after a break; getResourceName gives the package:id/name form of the
        // failing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
