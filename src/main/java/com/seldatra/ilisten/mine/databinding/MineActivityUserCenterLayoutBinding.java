package com.seldatra.ilisten.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.mine.R;

/**
 * View binding for mine_activity_user_center_layout; bind fails unless the layout defines
 * each id bound here.
 */
public final class MineActivityUserCenterLayoutBinding implements ViewBinding {
    @NonNull
    public final DrawerLayout rootView;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final FragmentContainerView drawerContent;

    public MineActivityUserCenterLayoutBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout, @NonNull FragmentContainerView drawerContent) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.drawerContent = drawerContent;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MineActivityUserCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineActivityUserCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mine_activity_user_center_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineActivityUserCenterLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.drawerContent;
            FragmentContainerView drawerContent = ViewBindings.findChildViewById(rootView, id);
            if (drawerContent == null) {
                break missingId;
            }

            return new MineActivityUserCenterLayoutBinding((DrawerLayout) rootView, drawerLayout, drawerContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
