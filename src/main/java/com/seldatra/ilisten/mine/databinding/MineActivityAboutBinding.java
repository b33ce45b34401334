/*
 * Builds a typed holder for the about screen's root and its six child views. Callers either
 * inflate the layout through one of the two inflate methods or pass an already inflated root to
 * bind. Both inflate paths end in bind, which looks up each id in a fixed order and either builds
 * the holder or throws on the first id it cannot find. All fields are final and are set once in
 * the constructor.
 */
package com.seldatra.ilisten.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.mine.R;

/**
 * View binding for mine_activity_about; bind fails unless the layout defines
 * each id bound here.
 */
public final class MineActivityAboutBinding implements ViewBinding {
    /**
     * This is the inflated root itself, which getRoot returns. Because bind casts the root, a root
     * that is not a ConstraintLayout throws ClassCastException, but only after all six ids have
     * been found.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View versionTapArea;

    @NonNull
    public final TextView tvVersion;

    @NonNull
    public final TextView tvTel;

    @NonNull
    public final TextView tvIcp;

    @NonNull
    public final TextView tvAgreement;

    /**
     * This stores the views exactly as given. Only the bind path checks that each one was actually
     * found.
     */
    public MineActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull View versionTapArea, @NonNull TextView tvVersion, @NonNull TextView tvTel, @NonNull TextView tvIcp, @NonNull TextView tvAgreement) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.versionTapArea = versionTapArea;
        this.tvVersion = tvVersion;
        this.tvTel = tvTel;
        this.tvIcp = tvIcp;
        this.tvAgreement = tvAgreement;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MineActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to resolve the root's layout parameters
        // against, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means the parent is used only for layout parameters. Attaching is done by
        // hand below, so bind always receives the root view rather than the parent.
        View root = inflater.inflate(R.layout.mine_activity_about, parent, false);
        // If attachToParent is true, the parent must be non-null; a null parent here throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineActivityAboutBinding bind(@NonNull View rootView) {
        // This keeps the id currently being looked up, so that after a break it names the view
        // that was missing.
        int id;
        // Any failed lookup breaks out of this labeled block, skips the return and falls through
        // to the throw below.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.versionTapArea;
            View versionTapArea = ViewBindings.findChildViewById(rootView, id);
            if (versionTapArea == null) {
                break missingId;
            }

            id = R.id.tvVersion;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            id = R.id.tvTel;
            TextView tvTel = ViewBindings.findChildViewById(rootView, id);
            if (tvTel == null) {
                break missingId;
            }

            id = R.id.tvIcp;
            TextView tvIcp = ViewBindings.findChildViewById(rootView, id);
            if (tvIcp == null) {
                break missingId;
            }

            id = R.id.tvAgreement;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            return new MineActivityAboutBinding((ConstraintLayout) rootView, toolbar, versionTapArea, tvVersion, tvTel, tvIcp, tvAgreement);
        }
        // For example, if only tvTel is absent, the block breaks with id set to R.id.tvTel.
        // getResourceName then gives a name of the form package:id/tvTel, which becomes the end of
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
