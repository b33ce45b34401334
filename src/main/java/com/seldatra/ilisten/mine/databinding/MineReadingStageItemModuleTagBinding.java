/*
 * Inflates or wraps the mine_reading_stage_item_module_tag layout, whose FrameLayout root holds
 * one required TextView, tvTag. Each inflate path ends in bind. bind builds the binding from the
 * root and that child, or throws a NullPointerException carrying the id's resource name.
 */
package com.seldatra.ilisten.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.mine.R;

/**
 * View binding for mine_reading_stage_item_module_tag; bind fails unless the layout defines
 * each id bound here.
 */
public final class MineReadingStageItemModuleTagBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView tvTag;

    public MineReadingStageItemModuleTagBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MineReadingStageItemModuleTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineReadingStageItemModuleTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null here, since it is passed only for layout params. A true
        // attachToParent with a null parent fails in addView.
        View root = inflater.inflate(R.layout.mine_reading_stage_item_module_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineReadingStageItemModuleTagBinding bind(@NonNull View rootView) {
        // findChildViewById searches the children of rootView and their descendants, so a root
        // that itself carries the tvTag id does not count as found.
        int id;
        missingId: {
            id = R.id.tvTag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            // Throws ClassCastException unless the layout's root is a FrameLayout.
            return new MineReadingStageItemModuleTagBinding((FrameLayout) rootView, tvTag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
