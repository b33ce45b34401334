/*
 * Builds a typed holder for the follow list fragment: a top spacer, a toolbar, a refresh layout
 * and the list itself. The inflate methods create the views without attaching, optionally add them
 * to a parent, and pass the root to bind. bind looks up the four children in field order and
 * throws, naming the id, if any one is missing. Once built, the holder's references do not change.
 */
package com.seldatra.ilisten.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.seldatra.ilisten.mine.R;

/**
 * View binding for mine_fragment_follow; bind fails unless the layout defines
 * each id bound here.
 */
public final class MineFragmentFollowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Even a plain Space must exist under this id; if it is absent, bind fails just as it would
     * for any other view.
     */
    @NonNull
    public final Space spcTop;

    @NonNull
    public final Toolbar toolbar;

    /**
     * This is found by id, like the others. Its declared type must match the view class in the
     * layout, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final SmartRefreshLayout srl;

    @NonNull
    public final RecyclerView recyclerView;

    public MineFragmentFollowBinding(@NonNull ConstraintLayout rootView, @NonNull Space spcTop, @NonNull Toolbar toolbar, @NonNull SmartRefreshLayout srl, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.spcTop = spcTop;
        this.toolbar = toolbar;
        this.srl = srl;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MineFragmentFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineFragmentFollowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout parameters here. Whether the root is attached is decided
        // just below.
        View root = inflater.inflate(R.layout.mine_fragment_follow, parent, false);
        // A true flag requires a non-null parent; a null parent throws NullPointerException at
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineFragmentFollowBinding bind(@NonNull View rootView) {
        // This records the id under lookup so the error path can turn it into a resource name.
        int id;
        missingId: {
            id = R.id.spcTop;
            Space spcTop = ViewBindings.findChildViewById(rootView, id);
            if (spcTop == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // srl is checked only after spcTop and toolbar were found, so an error always names
            // the earliest missing id.
            id = R.id.srl;
            SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
            if (srl == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast to ConstraintLayout is the last check; a root of another type fails here
            // with ClassCastException.
            return new MineFragmentFollowBinding((ConstraintLayout) rootView, spcTop, toolbar, srl, recyclerView);
        }
        // With recyclerView missing, for example, the break leaves id set to R.id.recyclerView,
        // and the message ends with a name such as package:id/recyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
