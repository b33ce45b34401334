/*
 * Inflates or binds the permission-request layout and finds its list view, failing with the
 * missing id's resource name when the list is absent. Both inflate paths end in bind on the
 * inflated root.
 */
package com.seldatra.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seldatra.android.common.R;

/**
 * View binding for cmm_layout_request_permission. Every field is non-null once bind succeeds, so the layout must define
 * each id.
 */
public final class CmmLayoutRequestPermissionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ListView listPermission;

    private CmmLayoutRequestPermissionBinding(@NonNull FrameLayout rootView, @NonNull ListView listPermission) {
        this.rootView = rootView;
        this.listPermission = listPermission;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CmmLayoutRequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmmLayoutRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and then adding the view keeps the returned root as the layout
        // itself, not the parent; attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.cmm_layout_request_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CmmLayoutRequestPermissionBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup break past the return, keeping the failing id for
        // the message below.
        missingId: {
            id = R.id.listPermission;
            ListView listPermission = ViewBindings.findChildViewById(rootView, id);
            if (listPermission == null) {
                break missingId;
            }

            // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
            return new CmmLayoutRequestPermissionBinding((FrameLayout) rootView, listPermission);
        }
        // The message names the view by its full resource name, not its numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
