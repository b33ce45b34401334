/*
 * Wraps cos_player_category_view, a FrameLayout root holding close_view, the LinearLayout
 * content_view, the TextView title_view and recycler_view. There is only the three-argument
 * inflate, so callers always pass a parent and an attach flag. It inflates the tree and calls
 * bind, which looks up the four ids in order. bind either returns the binding or throws, naming
 * the first id it did not find.
 */
package com.seldatra.android.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.android.course.R;

/**
 * View binding for R.layout.cos_player_category_view: bind fails unless every view below is in the tree.
 */
public final class CosPlayerCategoryViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final View closeView;

    @NonNull
    public final LinearLayout contentView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final RecyclerView recyclerView;

    public CosPlayerCategoryViewBinding(@NonNull FrameLayout rootView, @NonNull View closeView, @NonNull LinearLayout contentView, @NonNull TextView titleView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.contentView = contentView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CosPlayerCategoryViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps root as the layout's own top view. If attachToParent is true, root is then
        // added to parent, which must not be null.
        View root = inflater.inflate(R.layout.cos_player_category_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CosPlayerCategoryViewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run close_view, content_view, title_view, then recycler_view, and id holds
        // whichever one failed when a break exits. For example, a layout lacking both title_view
        // and recycler_view reports title_view.
        missingId: {
            id = R.id.close_view;
            View closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }

            id = R.id.content_view;
            LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a FrameLayout; otherwise this cast throws ClassCastException.
            return new CosPlayerCategoryViewBinding((FrameLayout) rootView, closeView, contentView, titleView, recyclerView);
        }
        // The thrown NullPointerException carries the resource name rather than the raw int, so
        // the missing view can be read in crash logs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
