/*
 * Builds a typed holder for a screen with a back button, a frame container and a web view. inflate
 * creates the views detached, attaches them by hand only when asked, and passes the root to bind.
 * bind finds the three children in order and either returns the holder or throws, naming the first
 * id it could not find.
 */
package com.seldatra.ilisten.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.mine.R;

/**
 * View binding for mine_activity_webview_with_title; bind fails unless the layout defines
 * each id bound here.
 */
public final class MineActivityWebviewWithTitleBinding implements ViewBinding {
    /**
     * This is the root returned by getRoot. bind casts it, so this layout's root must be a
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final WebView webView;

    public MineActivityWebviewWithTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull FrameLayout container, @NonNull WebView webView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.container = container;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MineActivityWebviewWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineActivityWebviewWithTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself. The parent supplies only layout parameters, and the
        // optional attach happens on the next lines.
        View root = inflater.inflate(R.layout.mine_activity_webview_with_title, parent, false);
        // Asking to attach with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineActivityWebviewWithTitleBinding bind(@NonNull View rootView) {
        // This is updated before each lookup, so on failure it still holds the id that came back
        // null.
        int id;
        // A null lookup jumps past the return to the shared error path after this block.
        missingId: {
            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // This is reached only when all three lookups found a view. The root cast can still
            // fail if the root is of another type.
            return new MineActivityWebviewWithTitleBinding((ConstraintLayout) rootView, btnBack, container, webView);
        }
        // For example, with webView absent, id is R.id.webView and the exception text ends in a
        // name such as package:id/webView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
