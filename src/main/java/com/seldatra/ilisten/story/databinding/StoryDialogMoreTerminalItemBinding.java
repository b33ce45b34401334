/*
 * Binds one row of the more-terminal dialog list, a LinearLayout root holding an icon and a title.
 * Instances come from bind, either called directly on an existing view or called after inflate,
 * and bind returns one only when both children resolve.
 */
package com.seldatra.ilisten.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.story.R;

/**
 * View binding for R.layout.story_dialog_more_terminal_item: bind fails unless every view below is in the tree.
 */
public final class StoryDialogMoreTerminalItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores already-resolved views without checking them. bind is the path that finds them under
     * the given root.
     */
    public StoryDialogMoreTerminalItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryDialogMoreTerminalItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent calls addView on parent, so a null parent in that case throws a
     * NullPointerException.
     */
    @NonNull
    public static StoryDialogMoreTerminalItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.story_dialog_more_terminal_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryDialogMoreTerminalItemBinding bind(@NonNull View rootView) {
        int id;
        // Order is iv_icon, then tv_title; a row missing both reports iv_icon.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws a ClassCastException.
            return new StoryDialogMoreTerminalItemBinding((LinearLayout) rootView, ivIcon, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing child surfaces as this NullPointerException carrying the resource name, never
        // as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
