/*
 * Inflates or wraps the mine_user_edit_gender_selector_items layout, a LinearLayout root holding
 * the maleText and femaleText TextViews. inflate delegates to bind. bind looks up maleText before
 * femaleText and builds the binding only when both exist.
 */
package com.seldatra.ilisten.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.mine.R;

/**
 * View binding for mine_user_edit_gender_selector_items; bind fails unless the layout defines
 * each id bound here.
 */
public final class MineUserEditGenderSelectorItemsBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to LinearLayout; returned by getRoot.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView maleText;

    @NonNull
    public final TextView femaleText;

    public MineUserEditGenderSelectorItemsBinding(@NonNull LinearLayout rootView, @NonNull TextView maleText, @NonNull TextView femaleText) {
        this.rootView = rootView;
        this.maleText = maleText;
        this.femaleText = femaleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MineUserEditGenderSelectorItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineUserEditGenderSelectorItemsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with attachToParent false, so it only supplies layout params. With
        // attachToParent true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.mine_user_edit_gender_selector_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineUserEditGenderSelectorItemsBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, on break, getResourceName reports the id that was not
        // found. If both are missing, maleText is named.
        int id;
        missingId: {
            id = R.id.maleText;
            TextView maleText = ViewBindings.findChildViewById(rootView, id);
            if (maleText == null) {
                break missingId;
            }

            id = R.id.femaleText;
            TextView femaleText = ViewBindings.findChildViewById(rootView, id);
            if (femaleText == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new MineUserEditGenderSelectorItemsBinding((LinearLayout) rootView, maleText, femaleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
