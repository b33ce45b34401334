/*
 * Gives typed access to the reading-stage tips popup layout, whose LinearLayout root must contain
 * a confirm TextView. inflate inflates the layout detached, adds the root to the parent only on
 * request, and passes it to bind. bind looks up btn_confirm and either builds the binding or
 * throws an exception with the id's resource name.
 */
package com.seldatra.ilisten.hd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.hd.R;

/**
 * View binding for R.layout.pop_reading_stage_tips: bind fails unless every view below is in the tree.
 */
public final class PopReadingStageTipsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * A TextView used as the confirm button, so click handling goes through its View listener.
     */
    @NonNull
    public final TextView btnConfirm;

    public PopReadingStageTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopReadingStageTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopReadingStageTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_reading_stage_tips, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopReadingStageTipsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            return new PopReadingStageTipsBinding((LinearLayout) rootView, btnConfirm);
        }
        // Resolves the resource name for the message; this runs only when btn_confirm is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
