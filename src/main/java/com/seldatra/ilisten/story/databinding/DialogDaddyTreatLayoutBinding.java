/*
 * Binds a dialog layout whose LinearLayout root holds a title, a body text and one primary button,
 * all of them TextViews. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up the three children in order and returns a binding only when each one exists; otherwise
 * it throws with the resource name of the first missing view.
 */
package com.seldatra.ilisten.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.story.R;

/**
 * View binding for R.layout.dialog_daddy_treat_layout: bind fails unless every view below is in the tree.
 */
public final class DialogDaddyTreatLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView primaryButton;

    /**
     * Does no lookup or null check; only bind and inflate ensure that these views came from the
     * layout.
     */
    public DialogDaddyTreatLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView contentText, @NonNull TextView primaryButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentText = contentText;
        this.primaryButton = primaryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDaddyTreatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets the parent only for layout params, and the root is added afterwards when
     * attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static DialogDaddyTreatLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_daddy_treat_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDaddyTreatLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup jumps straight to the error path below; if only content_text is missing,
        // id ends as R.id.content_text and primary_button is not searched.
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.content_text;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.primary_button;
            TextView primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            // Succeeds only if the layout's root is a LinearLayout.
            return new DialogDaddyTreatLayoutBinding((LinearLayout) rootView, titleText, contentText, primaryButton);
        }
        // The resource name of the failing id goes into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
