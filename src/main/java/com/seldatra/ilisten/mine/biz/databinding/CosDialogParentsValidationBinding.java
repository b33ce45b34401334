/*
 * Binds the three TextViews of the parents-validation dialog layout to final fields, so callers
 * can reach them without further lookups. Callers either inflate, which builds the layout and then
 * binds it, or call bind on a root that is already inflated. Both paths end in bind, which checks
 * each id in turn and throws naming the first one it cannot find.
 */
package com.seldatra.ilisten.mine.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.mine.biz.R;

/**
 * View binding for cos_dialog_parents_validation; bind fails unless the layout defines
 * each id bound here.
 */
public final class CosDialogParentsValidationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView hintTv;

    @NonNull
    public final TextView nextStudy;

    @NonNull
    public final TextView backMain;

    /**
     * Takes the views already found by bind; the fields are final, so a binding keeps referring to
     * the same views for its whole life.
     */
    public CosDialogParentsValidationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hintTv, @NonNull TextView nextStudy, @NonNull TextView backMain) {
        this.rootView = rootView;
        this.hintTv = hintTv;
        this.nextStudy = nextStudy;
        this.backMain = backMain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CosDialogParentsValidationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CosDialogParentsValidationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater apply the parent's layout params while
        // returning the layout root itself rather than the parent; attaching is then done by hand,
        // so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.cos_dialog_parents_validation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CosDialogParentsValidationBinding bind(@NonNull View rootView) {
        // id holds the id being looked up, so leaving the block early leaves it naming the missing
        // view; for example, if hintTv is found but nextStudy is not, the message names nextStudy.
        int id;
        missingId: {
            id = R.id.hintTv;
            TextView hintTv = ViewBindings.findChildViewById(rootView, id);
            if (hintTv == null) {
                break missingId;
            }

            id = R.id.nextStudy;
            TextView nextStudy = ViewBindings.findChildViewById(rootView, id);
            if (nextStudy == null) {
                break missingId;
            }

            id = R.id.backMain;
            TextView backMain = ViewBindings.findChildViewById(rootView, id);
            if (backMain == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout.
            return new CosDialogParentsValidationBinding((ConstraintLayout) rootView, hintTv, nextStudy, backMain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
