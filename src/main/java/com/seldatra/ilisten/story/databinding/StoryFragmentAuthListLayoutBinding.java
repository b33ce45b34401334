/*
 * Gives typed access to a list layout made of a FrameLayout root, a SmartRefreshLayout and a
 * RecyclerView. Both inflate overloads delegate to bind. bind searches for srl and then rcv_list,
 * and throws with the missing id's name when either one is absent.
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
 * View binding for R.layout.story_fragment_auth_list_layout: bind fails unless every view below is in the tree.
 */
public final class StoryFragmentAuthListLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final SmartRefreshLayout srl;

    @NonNull
    public final RecyclerView rcvList;

    public StoryFragmentAuthListLayoutBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout srl, @NonNull RecyclerView rcvList) {
        this.rootView = rootView;
        this.srl = srl;
        this.rcvList = rcvList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryFragmentAuthListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only for layout params. Attaching happens after
     * inflation through addView, which needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static StoryFragmentAuthListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.story_fragment_auth_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryFragmentAuthListLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each search, so the code after the block knows which lookup
        // failed. For example, with srl present and rcv_list absent, id equals R.id.rcv_list when
        // the message is built.
        missingId: {
            id = R.id.srl;
            SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
            if (srl == null) {
                break missingId;
            }

            id = R.id.rcv_list;
            RecyclerView rcvList = ViewBindings.findChildViewById(rootView, id);
            if (rcvList == null) {
                break missingId;
            }

            // A root that is not a FrameLayout makes this cast throw a ClassCastException rather
            // than the missing-view exception.
            return new StoryFragmentAuthListLayoutBinding((FrameLayout) rootView, srl, rcvList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
