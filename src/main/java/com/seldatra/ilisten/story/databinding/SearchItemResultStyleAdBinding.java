/*
 * Wraps an inflated ad-style search result row in typed fields. Either inflate overload builds the
 * view tree and hands it to bind, which looks up the one required ImageView and throws naming its
 * ID if it is absent. The binding holds nothing but the two final view references.
 */
package com.seldatra.ilisten.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.story.R;

/**
 * View binding for R.layout.search_item_result_style_ad: bind fails unless every view below is in the tree.
 */
public final class SearchItemResultStyleAdBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView adBannerView;

    public SearchItemResultStyleAdBinding(@NonNull FrameLayout rootView, @NonNull ImageView adBannerView) {
        this.rootView = rootView;
        this.adBannerView = adBannerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchItemResultStyleAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchItemResultStyleAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root itself. The parent only
        // supplies layout params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.search_item_result_style_ad, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchItemResultStyleAdBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ad_banner_view;
            ImageView adBannerView = ViewBindings.findChildViewById(rootView, id);
            if (adBannerView == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the layout root is not a FrameLayout.
            return new SearchItemResultStyleAdBinding((FrameLayout) rootView, adBannerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
