/*
 * Gives typed access to the panel ad layout: two banner views, a fragment holder and a search
 * button under a ConstraintLayout root. Both inflate methods inflate the layout detached and hand
 * the root to bind. The root is added to the parent only when attachToParent is true. bind checks
 * ad_left, ad_right, frg_holder and then search_button, stopping at the first one missing and
 * naming it in the exception.
 */
package com.seldatra.ilisten.hd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.android.ad.view.ADBannerView;
import com.seldatra.ilisten.hd.R;

/**
 * View binding for R.layout.fragment_panel_ad: bind fails unless every view below is in the tree.
 */
public final class FragmentPanelAdBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ADBannerView adLeft;

    @NonNull
    public final ADBannerView adRight;

    @NonNull
    public final FragmentContainerView frgHolder;

    /**
     * Typed as a plain View, so only View methods such as click listeners are available without a
     * cast.
     */
    @NonNull
    public final View searchButton;

    public FragmentPanelAdBinding(@NonNull ConstraintLayout rootView, @NonNull ADBannerView adLeft, @NonNull ADBannerView adRight, @NonNull FragmentContainerView frgHolder, @NonNull View searchButton) {
        this.rootView = rootView;
        this.adLeft = adLeft;
        this.adRight = adRight;
        this.frgHolder = frgHolder;
        this.searchButton = searchButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPanelAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPanelAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_panel_ad, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPanelAdBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Resource ids use underscores while the fields use camelCase, so a field can be
            // renamed only if every caller is changed with it.
            id = R.id.ad_left;
            ADBannerView adLeft = ViewBindings.findChildViewById(rootView, id);
            if (adLeft == null) {
                break missingId;
            }

            id = R.id.ad_right;
            ADBannerView adRight = ViewBindings.findChildViewById(rootView, id);
            if (adRight == null) {
                break missingId;
            }

            id = R.id.frg_holder;
            FragmentContainerView frgHolder = ViewBindings.findChildViewById(rootView, id);
            if (frgHolder == null) {
                break missingId;
            }

            // Checked last, so when several views are missing the exception names the first in
            // this order, not this one.
            id = R.id.search_button;
            View searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            return new FragmentPanelAdBinding((ConstraintLayout) rootView, adLeft, adRight, frgHolder, searchButton);
        }
        // id holds the last id assigned before the break, which is the one that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
