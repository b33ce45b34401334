/*
 * Gives typed access to a timer dialog layout: a ConstraintLayout root with a title TextView, a
 * close ImageView and a RecyclerView. Callers reach bind either directly or through inflate. bind
 * looks up the three ids in order and throws with the first missing one's resource name, so a
 * returned binding always has all three views.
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
 * View binding for R.layout.sty_play_timer_dialog: bind fails unless every view below is in the tree.
 */
public final class StyPlayTimerDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Field names differ from their ids: titleTv comes from timer_title, closeBtn from timer_close
     * and listRv from timer_list.
     */
    @NonNull
    public final TextView titleTv;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final RecyclerView listRv;

    public StyPlayTimerDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleTv, @NonNull ImageView closeBtn, @NonNull RecyclerView listRv) {
        this.rootView = rootView;
        this.titleTv = titleTv;
        this.closeBtn = closeBtn;
        this.listRv = listRv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StyPlayTimerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches by itself; attachToParent true calls parent.addView, which throws a
     * NullPointerException for a null parent.
     */
    @NonNull
    public static StyPlayTimerDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sty_play_timer_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyPlayTimerDialogBinding bind(@NonNull View rootView) {
        int id;
        // The order is timer_title, timer_close, timer_list. For example, a layout lacking only
        // timer_list passes the first two checks and reports timer_list.
        missingId: {
            id = R.id.timer_title;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.timer_close;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.timer_list;
            RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
            if (listRv == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
            return new StyPlayTimerDialogBinding((ConstraintLayout) rootView, titleTv, closeBtn, listRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
