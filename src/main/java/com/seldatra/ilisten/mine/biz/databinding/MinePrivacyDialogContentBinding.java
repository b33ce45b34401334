/*
 * Binds the privacy dialog content layout, whose root is a MaxHeightScrollView holding two
 * TextViews, to typed fields. inflate builds the layout and hands its root to bind. bind looks up
 * each required id in order and either returns the binding or throws naming the first id it could
 * not find.
 */
package com.seldatra.ilisten.mine.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.mine.biz.R;
import com.seldatra.ilisten.mine.ui.view.MaxHeightScrollView;

/**
 * View binding for mine_privacy_dialog_content; bind fails unless the layout defines
 * each id bound here.
 */
public final class MinePrivacyDialogContentBinding implements ViewBinding {
    @NonNull
    public final MaxHeightScrollView rootView;

    @NonNull
    public final TextView txtPrivacy;

    @NonNull
    public final TextView txtTips;

    public MinePrivacyDialogContentBinding(@NonNull MaxHeightScrollView rootView, @NonNull TextView txtPrivacy, @NonNull TextView txtTips) {
        this.rootView = rootView;
        this.txtPrivacy = txtPrivacy;
        this.txtTips = txtTips;
    }

    @Override
    @NonNull
    public MaxHeightScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static MinePrivacyDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MinePrivacyDialogContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied below rather than by the inflater, so the inflated root, not
        // the parent, reaches bind; a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.mine_privacy_dialog_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MinePrivacyDialogContentBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the return and leaves id set to the view that
        // was not found.
        missingId: {
            id = R.id.txtPrivacy;
            TextView txtPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (txtPrivacy == null) {
                break missingId;
            }

            id = R.id.txtTips;
            TextView txtTips = ViewBindings.findChildViewById(rootView, id);
            if (txtTips == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; the cast needs the layout root to be a
            // MaxHeightScrollView.
            return new MinePrivacyDialogContentBinding((MaxHeightScrollView) rootView, txtPrivacy, txtTips);
        }
        // getResourceName turns the numeric id into its package:type/name form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
