/*
 * Inflates or wraps the mine_user_edit_bio_input layout and exposes its ConstraintLayout root with
 * the etInput field, the tvCount label and the btnConfirm view, which is typed as a TextView. Each
 * inflate overload funnels into bind, so a layout missing any of the three ids fails during
 * inflation with a NullPointerException.
 */
package com.seldatra.ilisten.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.mine.R;

/**
 * View binding for mine_user_edit_bio_input; bind fails unless the layout defines
 * each id bound here.
 */
public final class MineUserEditBioInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText etInput;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView btnConfirm;

    public MineUserEditBioInputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etInput, @NonNull TextView tvCount, @NonNull TextView btnConfirm) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.tvCount = tvCount;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MineUserEditBioInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineUserEditBioInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; parent, when given, shapes the layout params, and only the
        // attachToParent flag decides the addView that follows.
        View root = inflater.inflate(R.layout.mine_user_edit_bio_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineUserEditBioInputBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the resource name in the exception is that of
        // the first missing view in the order etInput, tvCount, btnConfirm.
        int id;
        missingId: {
            id = R.id.etInput;
            EditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.tvCount;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.btnConfirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the root must be a ConstraintLayout
            // or the cast throws ClassCastException.
            return new MineUserEditBioInputBinding((ConstraintLayout) rootView, etInput, tvCount, btnConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
