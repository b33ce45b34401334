/*
 * Builds a typed holder for one module section: a title plus a nested list. The inflate methods
 * create the section and pass its root to bind, which finds the title and then the list, throwing
 * on the first one it cannot find.
 */
package com.seldatra.ilisten.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.mine.R;

/**
 * View binding for mine_item_module; bind fails unless the layout defines
 * each id bound here.
 */
public final class MineItemModuleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvTitle;

    /**
     * This is a list nested inside the section. Its id must be present under this root, or bind
     * fails.
     */
    @NonNull
    public final RecyclerView rvModule;

    /**
     * This assigns the fields without checking; bind is the path that ensures both views exist.
     */
    public MineItemModuleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle, @NonNull RecyclerView rvModule) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.rvModule = rvModule;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MineItemModuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineItemModuleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; the root comes back on its own and goes to bind.
        View root = inflater.inflate(R.layout.mine_item_module, parent, false);
        // A parent is required when attaching; a null parent with true throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineItemModuleBinding bind(@NonNull View rootView) {
        // This tracks the id under lookup, so the error path reports the one that was not found.
        int id;
        missingId: {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // This runs only if tvTitle was found. If both are absent, only tvTitle is reported.
            id = R.id.rvModule;
            RecyclerView rvModule = ViewBindings.findChildViewById(rootView, id);
            if (rvModule == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
            return new MineItemModuleBinding((ConstraintLayout) rootView, tvTitle, rvModule);
        }
        // With rvModule missing, id holds R.id.rvModule and the message ends with a name such as
        // package:id/rvModule.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
