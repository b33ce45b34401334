/*
 * Inflates or wraps the mine_view_shut_up layout, a ConstraintLayout root with one required
 * TextView, textView. Each inflate path ends in bind, which throws a NullPointerException carrying
 * the resource name when textView is absent.
 */
package com.seldatra.ilisten.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.mine.R;

/**
 * View binding for mine_view_shut_up; bind fails unless the layout defines
 * each id bound here.
 */
public final class MineViewShutUpBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView textView;

    public MineViewShutUpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MineViewShutUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineViewShutUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; parent only supplies layout params. Adding the view to parent depends
        // solely on attachToParent, and a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.mine_view_shut_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineViewShutUpBinding bind(@NonNull View rootView) {
        // The labeled block lets a failed lookup break to the shared error path with id still
        // holding the resource that was missing.
        int id;
        missingId: {
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a
            // ConstraintLayout.
            return new MineViewShutUpBinding((ConstraintLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
