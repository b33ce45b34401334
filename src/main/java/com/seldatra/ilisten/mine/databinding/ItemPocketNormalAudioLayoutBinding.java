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
 * View binding for item_pocket_normal_audio_layout; bind fails unless the layout defines
 * each id bound here.
 */
public final class ItemPocketNormalAudioLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView styCover;

    @NonNull
    public final ImageView typeIcon;

    @NonNull
    public final ImageView accessIcon;

    @NonNull
    public final TextView titleText;

    /**
     * Keeps the given references unchecked; bind is the path that guarantees all four children
     * exist.
     */
    public ItemPocketNormalAudioLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView styCover, @NonNull ImageView typeIcon, @NonNull ImageView accessIcon, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.styCover = styCover;
        this.typeIcon = typeIcon;
        this.accessIcon = accessIcon;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPocketNormalAudioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the row gets no layout params from its XML layout_ attributes and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPocketNormalAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing a real parent with attachToParent false gives the row layout params without
        // adding it; with attachToParent true, the row is added by hand below, which requires
        // parent to be non-null.
        View root = inflater.inflate(R.layout.item_pocket_normal_audio_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPocketNormalAudioLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and stop at the first miss, leaving id on that view. For
        // example, if accessIcon is absent, the cover and type lookups succeed and the exception
        // names accessIcon, while titleText is never looked up.
        missingId: {
            id = R.id.styCover;
            ImageView styCover = ViewBindings.findChildViewById(rootView, id);
            if (styCover == null) {
                break missingId;
            }

            id = R.id.typeIcon;
            ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
            if (typeIcon == null) {
                break missingId;
            }

            id = R.id.accessIcon;
            ImageView accessIcon = ViewBindings.findChildViewById(rootView, id);
            if (accessIcon == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The row's root element must be a ConstraintLayout or this cast throws
            // ClassCastException.
            return new ItemPocketNormalAudioLayoutBinding((ConstraintLayout) rootView, styCover, typeIcon, accessIcon, titleText);
        }
        // The message uses getResourceName, so it shows the id's full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
