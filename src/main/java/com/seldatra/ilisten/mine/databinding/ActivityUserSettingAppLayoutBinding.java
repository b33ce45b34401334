package com.seldatra.ilisten.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.mine.R;

/**
 * View binding for activity_user_setting_app_layout; bind fails unless the layout defines
 * each id bound here.
 */
public final class ActivityUserSettingAppLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ConstraintLayout clearCacheLayout;

    /**
     * The field name follows the XML id textView3 exactly; renaming the id in the layout renames
     * this field.
     */
    @NonNull
    public final TextView textView3;

    @NonNull
    public final SwitchCompat swListenAudio;

    @NonNull
    public final SwitchCompat swListenBuyVoice;

    @NonNull
    public final ConstraintLayout appInterruptSwitchLayout;

    @NonNull
    public final SwitchCompat swiAudioFocus;

    /**
     * Typed as a plain View, so only View methods are available without a cast; the layout may use
     * any view class for this id.
     */
    @NonNull
    public final View vAudioFocusMask;

    @NonNull
    public final TextView tvAudioFocusTips;

    @NonNull
    public final ConstraintLayout networkDetectionLayout;

    /**
     * Assigns the references unchecked; only bind guarantees they are non-null and share one root.
     */
    public ActivityUserSettingAppLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull ConstraintLayout clearCacheLayout, @NonNull TextView textView3, @NonNull SwitchCompat swListenAudio, @NonNull SwitchCompat swListenBuyVoice, @NonNull ConstraintLayout appInterruptSwitchLayout, @NonNull SwitchCompat swiAudioFocus, @NonNull View vAudioFocusMask, @NonNull TextView tvAudioFocusTips, @NonNull ConstraintLayout networkDetectionLayout) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.clearCacheLayout = clearCacheLayout;
        this.textView3 = textView3;
        this.swListenAudio = swListenAudio;
        this.swListenBuyVoice = swListenBuyVoice;
        this.appInterruptSwitchLayout = appInterruptSwitchLayout;
        this.swiAudioFocus = swiAudioFocus;
        this.vAudioFocusMask = vAudioFocusMask;
        this.tvAudioFocusTips = tvAudioFocusTips;
        this.networkDetectionLayout = networkDetectionLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserSettingAppLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing no parent and no attach, so the returned root is detached and has
        // no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserSettingAppLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes layout params; attaching is done explicitly
        // afterwards so that bind always receives the layout root.
        View root = inflater.inflate(R.layout.activity_user_setting_app_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserSettingAppLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups search every depth below rootView and stop at the first absent id, which stays
        // in id. For example, if swListenAudio and swListenBuyVoice are both missing, three
        // lookups pass, the fourth breaks out, and only swListenAudio appears in the message.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.clearCacheLayout;
            ConstraintLayout clearCacheLayout = ViewBindings.findChildViewById(rootView, id);
            if (clearCacheLayout == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.swListenAudio;
            SwitchCompat swListenAudio = ViewBindings.findChildViewById(rootView, id);
            if (swListenAudio == null) {
                break missingId;
            }

            id = R.id.swListenBuyVoice;
            SwitchCompat swListenBuyVoice = ViewBindings.findChildViewById(rootView, id);
            if (swListenBuyVoice == null) {
                break missingId;
            }

            id = R.id.appInterruptSwitchLayout;
            ConstraintLayout appInterruptSwitchLayout = ViewBindings.findChildViewById(rootView, id);
            if (appInterruptSwitchLayout == null) {
                break missingId;
            }

            id = R.id.swiAudioFocus;
            SwitchCompat swiAudioFocus = ViewBindings.findChildViewById(rootView, id);
            if (swiAudioFocus == null) {
                break missingId;
            }

            id = R.id.vAudioFocusMask;
            View vAudioFocusMask = ViewBindings.findChildViewById(rootView, id);
            if (vAudioFocusMask == null) {
                break missingId;
            }

            id = R.id.tvAudioFocusTips;
            TextView tvAudioFocusTips = ViewBindings.findChildViewById(rootView, id);
            if (tvAudioFocusTips == null) {
                break missingId;
            }

            id = R.id.networkDetectionLayout;
            ConstraintLayout networkDetectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (networkDetectionLayout == null) {
                break missingId;
            }

            // Requires the layout's outermost element to be a ConstraintLayout; the cast fails
            // with ClassCastException otherwise.
            return new ActivityUserSettingAppLayoutBinding((ConstraintLayout) rootView, toolbar, clearCacheLayout, textView3, swListenAudio, swListenBuyVoice, appInterruptSwitchLayout, swiAudioFocus, vAudioFocusMask, tvAudioFocusTips, networkDetectionLayout);
        }
        // getResourceName turns the id into its package:type/entry name, so the message names the
        // view rather than printing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
