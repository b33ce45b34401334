/*
 * Binds the more-terminal detail dialog layout and exposes its ConstraintLayout root, close icon,
 * report text and list. Callers either go through one of the two inflate methods or hand an
 * existing view to bind. Both routes end in bind, which resolves the three children in a fixed
 * order and fails fast on the first one that is absent.
 */
package com.seldatra.ilisten.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.story.R;

/**
 * View binding for R.layout.story_dialog_more_terminal_detail: bind fails unless every view below is in the tree.
 */
public final class StoryDialogMoreTerminalDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvReport;

    @NonNull
    public final RecyclerView rvList;

    public StoryDialogMoreTerminalDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvReport, @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvReport = tvReport;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent gives the inflater nothing to build layout params from, so the root's layout_
     * attributes are not applied.
     */
    @NonNull
    public static StoryDialogMoreTerminalDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryDialogMoreTerminalDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. When attaching is requested, addView does it
        // afterwards, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.story_dialog_more_terminal_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryDialogMoreTerminalDetailBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run iv_close, then tv_report, then rv_list. If both iv_close and rv_list are
        // absent, only iv_close is reported, because the block exits at the first miss.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_report;
            TextView tvReport = ViewBindings.findChildViewById(rootView, id);
            if (tvReport == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            return new StoryDialogMoreTerminalDetailBinding((ConstraintLayout) rootView, ivClose, tvReport, rvList);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the exception
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
