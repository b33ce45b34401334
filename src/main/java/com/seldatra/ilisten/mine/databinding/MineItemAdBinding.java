/*
 * Builds a typed holder for a list item that wraps a single ad banner view in a FrameLayout root.
 * The inflate methods create the item and hand it to bind, which requires the banner's id to exist
 * and throws otherwise.
 */
package com.seldatra.ilisten.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.android.ad.view.ADBannerView;
import com.seldatra.ilisten.mine.R;

/**
 * View binding for mine_item_ad; bind fails unless the layout defines
 * each id bound here.
 */
public final class MineItemAdBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * This is the only child bound. The view with this id must be of this banner class, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ADBannerView mineAdContainer;

    public MineItemAdBinding(@NonNull FrameLayout rootView, @NonNull ADBannerView mineAdContainer) {
        this.rootView = rootView;
        this.mineAdContainer = mineAdContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MineItemAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineItemAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation stays detached, and the parent is used only for layout parameters.
        View root = inflater.inflate(R.layout.mine_item_ad, parent, false);
        // attachToParent true needs a non-null parent; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineItemAdBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // There is just one lookup, so a failure always reports this id.
            id = R.id.mineAdContainer;
            ADBannerView mineAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (mineAdContainer == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so a root of another type throws ClassCastException
            // here.
            return new MineItemAdBinding((FrameLayout) rootView, mineAdContainer);
        }
        // The message ends with the full resource name, of the form package:id/mineAdContainer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
