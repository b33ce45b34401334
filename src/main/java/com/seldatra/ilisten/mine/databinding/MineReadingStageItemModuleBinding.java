/*
 * Inflates or wraps the mine_reading_stage_item_module layout and exposes its ConstraintLayout
 * root plus the clPeriod, tvPeriod and rvTags children as fields. Both inflate overloads end in
 * bind. bind looks each id up once and builds the binding only when all three are found; otherwise
 * it throws a NullPointerException naming the first missing id.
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
 * View binding for mine_reading_stage_item_module; bind fails unless the layout defines
 * each id bound here.
 */
public final class MineReadingStageItemModuleBinding implements ViewBinding {
    /**
     * Same object as the view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clPeriod;

    @NonNull
    public final TextView tvPeriod;

    @NonNull
    public final RecyclerView rvTags;

    public MineReadingStageItemModuleBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clPeriod, @NonNull TextView tvPeriod, @NonNull RecyclerView rvTags) {
        this.rootView = rootView;
        this.clPeriod = clPeriod;
        this.tvPeriod = tvPeriod;
        this.rvTags = rvTags;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MineReadingStageItemModuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineReadingStageItemModuleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so that parent only supplies layout params; attaching
        // is left to the addView below. A true flag with a null parent makes addView throw
        // NullPointerException.
        View root = inflater.inflate(R.layout.mine_reading_stage_item_module, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineReadingStageItemModuleBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the view that was missing.
        // Lookups run clPeriod, tvPeriod, rvTags, and the first absent one is reported.
        int id;
        missingId: {
            id = R.id.clPeriod;
            ConstraintLayout clPeriod = ViewBindings.findChildViewById(rootView, id);
            if (clPeriod == null) {
                break missingId;
            }

            id = R.id.tvPeriod;
            TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
            if (tvPeriod == null) {
                break missingId;
            }

            id = R.id.rvTags;
            RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
            if (rvTags == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new MineReadingStageItemModuleBinding((ConstraintLayout) rootView, clPeriod, tvPeriod, rvTags);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
