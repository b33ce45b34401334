/*
 * Builds a typed holder for the user center drawer layout, holding the drawer root and five child
 * views. The inflate methods create the view tree and pass its root to bind, and bind can also be
 * called directly on a view already inflated from this layout. The root is treated as the drawer
 * itself, so rootView and drawerLayout point to the same object. Child ids are checked in field
 * order, and the first one missing aborts with an exception.
 */
package com.seldatra.ilisten.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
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

    /**
     * This is the same object as rootView. bind casts the root to DrawerLayout instead of
     * searching for a child with a drawer id.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final LinearLayout drawerContent;

    @NonNull
    public final LinearLayout llUserName;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView txtUserName;

    @NonNull
    public final RecyclerView rvModule;

    /**
     * This only assigns the fields; it checks nothing. bind is the path that guarantees every
     * argument was found in the layout.
     */
    public MineActivityUserCenterLayoutBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout drawerContent,
            @NonNull LinearLayout llUserName, @NonNull ImageView ivAvatar, @NonNull TextView txtUserName, @NonNull RecyclerView rvModule) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.drawerContent = drawerContent;
        this.llUserName = llUserName;
        this.ivAvatar = ivAvatar;
        this.txtUserName = txtUserName;
        this.rvModule = rvModule;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MineActivityUserCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the detached case: no container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineActivityUserCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the returned view is always the layout's own
        // root. That root is what bind casts to DrawerLayout.
        View root = inflater.inflate(R.layout.mine_activity_user_center_layout, parent, false);
        // A true flag with a null parent fails here with NullPointerException, so a parent is
        // required whenever attaching is requested.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineActivityUserCenterLayoutBinding bind(@NonNull View rootView) {
        // This holds the last id attempted, so the exception after the block can name it.
        int id;
        missingId: {
            // This cast runs before any child lookup. A root of another type therefore throws
            // ClassCastException before any missing child is reported.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            // Lookups follow field order. If both drawerContent and rvModule are absent, the error
            // names drawerContent, because the first break ends the block.
            id = R.id.drawerContent;
            LinearLayout drawerContent = ViewBindings.findChildViewById(rootView, id);
            if (drawerContent == null) {
                break missingId;
            }

            id = R.id.llUserName;
            LinearLayout llUserName = ViewBindings.findChildViewById(rootView, id);
            if (llUserName == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.txtUserName;
            TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
            if (txtUserName == null) {
                break missingId;
            }

            id = R.id.rvModule;
            RecyclerView rvModule = ViewBindings.findChildViewById(rootView, id);
            if (rvModule == null) {
                break missingId;
            }

            return new MineActivityUserCenterLayoutBinding((DrawerLayout) rootView, drawerLayout, drawerContent,
                    llUserName, ivAvatar, txtUserName, rvModule);
        }
        // If only ivAvatar is missing, id equals R.id.ivAvatar at the break. The message is
        // "Missing required view with ID: " followed by a name such as package:id/ivAvatar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
