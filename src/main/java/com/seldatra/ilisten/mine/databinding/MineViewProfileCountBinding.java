/*
 * Inflates or wraps the mine_view_profile_count layout, whose root is a single TextView with no
 * children to look up. bind does no id search, so its only failures are a null view or a root of
 * another type.
 */
package com.seldatra.ilisten.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seldatra.ilisten.mine.R;

/**
 * View binding for mine_view_profile_count; bind fails unless the layout defines
 * each id bound here.
 */
public final class MineViewProfileCountBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    public MineViewProfileCountBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static MineViewProfileCountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineViewProfileCountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mine_view_profile_count, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineViewProfileCountBinding bind(@NonNull View rootView) {
        // Explicit null check, since there is no id lookup to fail; the message is the parameter
        // name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the inflated root is not a TextView.
        return new MineViewProfileCountBinding((TextView) rootView);
    }
}
