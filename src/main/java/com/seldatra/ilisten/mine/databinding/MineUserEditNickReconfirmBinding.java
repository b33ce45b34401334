/*
 * Inflates or wraps the mine_user_edit_nick_reconfirm layout, exposing its ConstraintLayout root
 * and four TextViews: tvTitle, tvRule, btnCancel and btnConfirm. Both inflate overloads hand the
 * new view to bind. bind checks the four ids in declaration order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.seldatra.ilisten.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.mine.R;

/**
 * View binding for mine_user_edit_nick_reconfirm; bind fails unless the layout defines
 * each id bound here.
 */
public final class MineUserEditNickReconfirmBinding implements ViewBinding {
    /**
     * Same object as the view given to bind; the fields are public and final and are set once by
     * the constructor.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvRule;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    public MineUserEditNickReconfirmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvRule, @NonNull TextView btnCancel, @NonNull TextView btnConfirm) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvRule = tvRule;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MineUserEditNickReconfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineUserEditNickReconfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false, so parent, if any, only sets layout params. A true
        // flag then adds the view, which needs a non-null parent.
        View root = inflater.inflate(R.layout.mine_user_edit_nick_reconfirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineUserEditNickReconfirmBinding bind(@NonNull View rootView) {
        // Lookups run tvTitle, tvRule, btnCancel, btnConfirm, and id keeps the last one tried. If,
        // for example, only btnCancel is missing, the first two pass and the exception names
        // btnCancel.
        int id;
        missingId: {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvRule;
            TextView tvRule = ViewBindings.findChildViewById(rootView, id);
            if (tvRule == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnConfirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
            return new MineUserEditNickReconfirmBinding((ConstraintLayout) rootView, tvTitle, tvRule, btnCancel, btnConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
