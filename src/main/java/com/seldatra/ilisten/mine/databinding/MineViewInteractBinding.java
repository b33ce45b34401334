/*
 * Inflates or wraps the mine_view_interact layout and exposes its ConstraintLayout root plus the
 * toggleButton, comfortView and bullyView ImageViews. inflate ends in bind. bind requires all
 * three image ids and otherwise throws a NullPointerException with the missing id's resource name.
 */
package com.seldatra.ilisten.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.mine.R;

/**
 * View binding for mine_view_interact; bind fails unless the layout defines
 * each id bound here.
 */
public final class MineViewInteractBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The root itself, not a child: bind casts rootView into this field, so rootLayout and
     * rootView are the same object.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView toggleButton;

    @NonNull
    public final ImageView comfortView;

    @NonNull
    public final ImageView bullyView;

    public MineViewInteractBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull ImageView toggleButton, @NonNull ImageView comfortView, @NonNull ImageView bullyView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.toggleButton = toggleButton;
        this.comfortView = comfortView;
        this.bullyView = bullyView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MineViewInteractBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineViewInteractBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent with a null parent fails in addView with NullPointerException.
        View root = inflater.inflate(R.layout.mine_view_interact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineViewInteractBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Not looked up by id, so it can never be the reported missing view. A root of another
            // type throws ClassCastException here, before any id is checked.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // id is first set here, so every break below has an id to report. toggleButton,
            // comfortView and bullyView are checked in that order.
            id = R.id.toggleButton;
            ImageView toggleButton = ViewBindings.findChildViewById(rootView, id);
            if (toggleButton == null) {
                break missingId;
            }

            id = R.id.comfortView;
            ImageView comfortView = ViewBindings.findChildViewById(rootView, id);
            if (comfortView == null) {
                break missingId;
            }

            id = R.id.bullyView;
            ImageView bullyView = ViewBindings.findChildViewById(rootView, id);
            if (bullyView == null) {
                break missingId;
            }

            // rootView is cast again for the rootView field; both casts yield the same object.
            return new MineViewInteractBinding((ConstraintLayout) rootView, rootLayout, toggleButton, comfortView, bullyView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
