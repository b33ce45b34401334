/*
 * Inflates or binds the wgt_cmm_loading layout. bind looks up its one required view, the loading
 * animation. If that view is not found, bind throws a NullPointerException naming the missing id.
 * The root view is cast to FrameLayout.
 */
package com.seldatra.android.widget.hintlayout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.seldatra.android.widget.hintlayout.R;

/**
 * View binding for wgt_cmm_loading. Every field is non-null once bind succeeds, so the layout must define
 * each id.
 */
public final class WgtCmmLoadingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LottieAnimationView wgtHintLayoutLoadingProgress;

    private WgtCmmLoadingBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView wgtHintLayoutLoadingProgress) {
        this.rootView = rootView;
        this.wgtHintLayoutLoadingProgress = wgtHintLayoutLoadingProgress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WgtCmmLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WgtCmmLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, so inflate returns the layout root and not the
        // parent. A true attachToParent then adds it by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.wgt_cmm_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WgtCmmLoadingBinding bind(@NonNull View rootView) {
        int id;
        // The id is stored before each lookup, so breaking out leaves the missing view's id for
        // the message below.
        missingId: {
            id = R.id.wgt_hint_layout_loading_progress;
            LottieAnimationView wgtHintLayoutLoadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (wgtHintLayoutLoadingProgress == null) {
                break missingId;
            }

            // A root that isn't a FrameLayout fails here with a ClassCastException.
            return new WgtCmmLoadingBinding((FrameLayout) rootView, wgtHintLayoutLoadingProgress);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
