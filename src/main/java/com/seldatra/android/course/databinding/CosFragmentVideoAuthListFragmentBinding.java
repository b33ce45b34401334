/*
 * Wraps the cos_fragment_video_auth_list_fragment layout, a FrameLayout root with a
 * SmartRefreshLayout and a RecyclerView, in typed fields. The inflate overloads build the view
 * tree and hand it to bind. bind resolves srl and then rcv_list, and throws on the first one that
 * is missing.
 */
package com.seldatra.android.course.databinding;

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
import com.seldatra.android.course.R;

/**
 * View binding for R.layout.cos_fragment_video_auth_list_fragment: bind fails unless every view below is in the tree.
 */
public final class CosFragmentVideoAuthListFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final SmartRefreshLayout srl;

    @NonNull
    public final RecyclerView rcvList;

    public CosFragmentVideoAuthListFragmentBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout srl, @NonNull RecyclerView rcvList) {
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
    public static CosFragmentVideoAuthListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no parent to build the root's LayoutParams from, so
        // layout attributes on the XML root are not applied until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CosFragmentVideoAuthListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // root stays the inflated layout root because attaching is done by hand below, and bind
        // needs that root rather than parent.
        View root = inflater.inflate(R.layout.cos_fragment_video_auth_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CosFragmentVideoAuthListFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress. A break jumps past the return with id naming the
        // missing view, so srl is checked before rcv_list and only the first gap is reported.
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

            // The bound root must be a FrameLayout; any other root type throws ClassCastException
            // here.
            return new CosFragmentVideoAuthListFragmentBinding((FrameLayout) rootView, srl, rcvList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
