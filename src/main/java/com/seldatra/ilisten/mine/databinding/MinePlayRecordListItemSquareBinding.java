/*
 * Builds a typed holder for a square play record item: a cover, a kind marker, a type icon, a name
 * and a description. The inflate methods create the item and hand its root to bind, which can also
 * be called on a recycled item root. bind looks up the five ids in field order and throws on the
 * first one missing.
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
 * View binding for mine_play_record_list_item_square; bind fails unless the layout defines
 * each id bound here.
 */
public final class MinePlayRecordListItemSquareBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCover;

    /**
     * This is bound as a plain View, so any view class under this id passes the cast. Only its
     * absence makes bind fail.
     */
    @NonNull
    public final View vKind;

    @NonNull
    public final ImageView ivType;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvDesc;

    /**
     * This copies the references unchecked; bind is what ensures each one was found.
     */
    public MinePlayRecordListItemSquareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover, @NonNull View vKind, @NonNull ImageView ivType, @NonNull TextView tvName, @NonNull TextView tvDesc) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.vKind = vKind;
        this.ivType = ivType;
        this.tvName = tvName;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MinePlayRecordListItemSquareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MinePlayRecordListItemSquareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so the returned root is the item itself, which bind then
        // casts.
        View root = inflater.inflate(R.layout.mine_play_record_list_item_square, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MinePlayRecordListItemSquareBinding bind(@NonNull View rootView) {
        // This keeps the current lookup's id, so that the failure path can report it.
        int id;
        missingId: {
            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            // vKind is tried only after ivCover is found. If both are missing, the error names
            // ivCover.
            id = R.id.vKind;
            View vKind = ViewBindings.findChildViewById(rootView, id);
            if (vKind == null) {
                break missingId;
            }

            id = R.id.ivType;
            ImageView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // This is reached only when all five views exist. The root must also be a
            // ConstraintLayout, or this cast throws ClassCastException.
            return new MinePlayRecordListItemSquareBinding((ConstraintLayout) rootView, ivCover, vKind, ivType, tvName, tvDesc);
        }
        // For example, if only tvDesc is missing, the last lookup breaks with id set to
        // R.id.tvDesc, and the message ends with a name such as package:id/tvDesc.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
