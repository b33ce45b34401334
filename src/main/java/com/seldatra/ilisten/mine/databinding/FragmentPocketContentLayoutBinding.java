package com.seldatra.ilisten.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.seldatra.ilisten.mine.R;

/**
 * View binding for fragment_pocket_content_layout; bind fails unless the layout defines
 * each id bound here.
 */
public final class FragmentPocketContentLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SmartRefreshLayout mSmartRefresh;

    @NonNull
    public final RecyclerView mRecyclerView;

    /**
     * Stores the three references as given; only bind checks that they exist.
     */
    public FragmentPocketContentLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull SmartRefreshLayout mSmartRefresh, @NonNull RecyclerView mRecyclerView) {
        this.rootView = rootView;
        this.mSmartRefresh = mSmartRefresh;
        this.mRecyclerView = mRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPocketContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes yield no layout params, and the root is
        // returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPocketContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params; attaching happens explicitly, so a null
        // parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.fragment_pocket_content_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPocketContentLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup searches at any depth below rootView, so the RecyclerView is found wherever
        // it sits under the root. If mSmartRefresh is missing, the block breaks before the second
        // lookup and the message names mSmartRefresh.
        missingId: {
            id = R.id.mSmartRefresh;
            SmartRefreshLayout mSmartRefresh = ViewBindings.findChildViewById(rootView, id);
            if (mSmartRefresh == null) {
                break missingId;
            }

            id = R.id.mRecyclerView;
            RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
                break missingId;
            }

            // The layout root must be a ConstraintLayout for this cast to succeed.
            return new FragmentPocketContentLayoutBinding((ConstraintLayout) rootView, mSmartRefresh, mRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
