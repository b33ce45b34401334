/*
 * Binds the audio pause dialog's layout: a ConstraintLayout root with a cover image, title and
 * action texts, and a close image. Both inflate overloads end in bind. bind looks up the four
 * children in order and either returns a binding that holds them or throws, naming the first id it
 * could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.story.R;

/**
 * View binding for R.layout.dialog_audio_pause: bind fails unless every view below is in the tree.
 */
public final class DialogAudioPauseBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final ImageView ivClose;

    /**
     * Assigns the views as given without checking them; use bind to get the guarantee that every
     * view is present.
     */
    public DialogAudioPauseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover, @NonNull TextView tvTitle, @NonNull TextView tvAction, @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
        this.tvAction = tvAction;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAudioPauseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so the parent only supplies layout params; a true attachToParent
     * with a null parent fails at addView.
     */
    @NonNull
    public static DialogAudioPauseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_audio_pause, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAudioPauseBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it still holds the id of the missing
        // view.
        int id;
        // Lookups run in the order cover, title, action, close, and a null at any step skips the
        // rest. For example, a missing tv_action leaves id at R.id.tv_action and iv_close is never
        // searched.
        missingId: {
            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_action;
            TextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout.
            return new DialogAudioPauseBinding((ConstraintLayout) rootView, ivCover, tvTitle, tvAction, ivClose);
        }
        // Resolves the failing id to its resource name so the exception message says which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
