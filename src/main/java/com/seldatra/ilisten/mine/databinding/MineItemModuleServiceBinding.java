/*
 * Builds a typed holder for one service entry, made of an icon and a name label. inflate creates
 * the entry detached, optionally attaches it, and passes the root to bind. bind finds the icon and
 * then the name, and throws naming the first id it cannot find.
 */
package com.seldatra.ilisten.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.mine.R;

/**
 * View binding for mine_item_module_service; bind fails unless the layout defines
 * each id bound here.
 */
public final class MineItemModuleServiceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The id must belong to an ImageView or a subclass of it; otherwise the assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvName;

    /**
     * This stores what it is given; only bind guarantees the views were found.
     */
    public MineItemModuleServiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MineItemModuleServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineItemModuleServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the inflater returns this layout's root, and the parent affects only its
        // layout parameters.
        View root = inflater.inflate(R.layout.mine_item_module_service, parent, false);
        // If attaching is requested, the parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineItemModuleServiceBinding bind(@NonNull View rootView) {
        // This is set before every lookup, so after a break it names the missing view.
        int id;
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // This lookup is reached only if ivIcon was found, so a missing icon hides any problem
            // with tvName.
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // After both lookups succeed, the root is cast to ConstraintLayout, which throws
            // ClassCastException for any other root type.
            return new MineItemModuleServiceBinding((ConstraintLayout) rootView, ivIcon, tvName);
        }
        // For example, with ivIcon absent, id is R.id.ivIcon and the message ends in a name such
        // as package:id/ivIcon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
