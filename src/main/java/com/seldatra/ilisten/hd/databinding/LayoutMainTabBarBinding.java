/*
 * Gives typed access to the views of the main tab bar layout: a top spacer, exit, avatar and VIP
 * images, the reading-stage text, the tab radio group and a decoration image. The inflate methods
 * inflate the layout detached, add the root to the parent only on request, and pass it to bind.
 * bind checks each id in field order and throws at the first one missing. ActivityMainBinding
 * calls this bind on its included tab bar view, so a view missing here also makes the main
 * screen's binding fail.
 */
package com.seldatra.ilisten.hd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.hd.R;

/**
 * View binding for R.layout.layout_main_tab_bar: bind fails unless every view below is in the tree.
 */
public final class LayoutMainTabBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed as a plain View, so it works only for layout placement or listeners unless the caller
     * casts it.
     */
    @NonNull
    public final View spcTop0;

    @NonNull
    public final ImageView ivExit;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivVipIcon;

    @NonNull
    public final TextView tvReadingStage;

    /**
     * The RadioGroup lets only one tab button in it be checked at a time; callers read the
     * selection from this group.
     */
    @NonNull
    public final RadioGroup tabRadioGroup;

    @NonNull
    public final ImageView ivTabDecor;

    public LayoutMainTabBarBinding(@NonNull LinearLayout rootView, @NonNull View spcTop0,
            @NonNull ImageView ivExit, @NonNull ImageView ivAvatar, @NonNull ImageView ivVipIcon,
            @NonNull TextView tvReadingStage, @NonNull RadioGroup tabRadioGroup, @NonNull ImageView ivTabDecor) {
        this.rootView = rootView;
        this.spcTop0 = spcTop0;
        this.ivExit = ivExit;
        this.ivAvatar = ivAvatar;
        this.ivVipIcon = ivVipIcon;
        this.tvReadingStage = tvReadingStage;
        this.tabRadioGroup = tabRadioGroup;
        this.ivTabDecor = ivTabDecor;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMainTabBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMainTabBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_main_tab_bar, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMainTabBarBinding bind(@NonNull View rootView) {
        // Each lookup first overwrites id, so the throw below always names the view that failed.
        int id;
        missingId: {
            id = R.id.spcTop0;
            View spcTop0 = ViewBindings.findChildViewById(rootView, id);
            if (spcTop0 == null) {
                break missingId;
            }

            id = R.id.ivExit;
            ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
            if (ivExit == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivVipIcon;
            ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivVipIcon == null) {
                break missingId;
            }

            id = R.id.tvReadingStage;
            TextView tvReadingStage = ViewBindings.findChildViewById(rootView, id);
            if (tvReadingStage == null) {
                break missingId;
            }

            id = R.id.tabRadioGroup;
            RadioGroup tabRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (tabRadioGroup == null) {
                break missingId;
            }

            id = R.id.ivTabDecor;
            ImageView ivTabDecor = ViewBindings.findChildViewById(rootView, id);
            if (ivTabDecor == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other type fails here with ClassCastException.
            return new LayoutMainTabBarBinding((LinearLayout) rootView, spcTop0, ivExit, ivAvatar, ivVipIcon,
                    tvReadingStage, tabRadioGroup, ivTabDecor);
        }
        // Reached only through a break from the block above; the successful path has already
        // returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
