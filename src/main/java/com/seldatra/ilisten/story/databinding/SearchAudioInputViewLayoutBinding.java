/*
 * Binds a search input row: a LinearLayout root holding an auto-complete text field, a clear
 * image, and search and cancel text buttons. inflate hands the inflated root to bind. bind
 * resolves the four children in order, returning a binding only if all of them exist, and
 * otherwise throwing with the name of the first missing id. search_btn is also looked up by the
 * speech layout binding, but each bind searches only under the root it is given.
 */
package com.seldatra.ilisten.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.story.R;

/**
 * View binding for R.layout.search_audio_input_view_layout: bind fails unless every view below is in the tree.
 */
public final class SearchAudioInputViewLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AutoCompleteTextView searchActv;

    @NonNull
    public final ImageView clearBtn;

    @NonNull
    public final TextView searchBtn;

    @NonNull
    public final TextView cancelBtn;

    /**
     * Keeps the given views unchecked; the presence guarantee comes only from bind.
     */
    public SearchAudioInputViewLayoutBinding(@NonNull LinearLayout rootView, @NonNull AutoCompleteTextView searchActv, @NonNull ImageView clearBtn, @NonNull TextView searchBtn, @NonNull TextView cancelBtn) {
        this.rootView = rootView;
        this.searchActv = searchActv;
        this.clearBtn = clearBtn;
        this.searchBtn = searchBtn;
        this.cancelBtn = cancelBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchAudioInputViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for layout params during inflation; attaching happens afterwards
     * with addView, so a true attachToParent needs a non-null parent.
     */
    @NonNull
    public static SearchAudioInputViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_audio_input_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchAudioInputViewLayoutBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so that after a break it identifies the missing view.
        int id;
        // Lookups go search_actv, clear_btn, search_btn, cancel_btn, and the first null exits the
        // block. For example, if search_actv is found but clear_btn is not, id stays
        // R.id.clear_btn and both buttons are skipped.
        missingId: {
            id = R.id.search_actv;
            AutoCompleteTextView searchActv = ViewBindings.findChildViewById(rootView, id);
            if (searchActv == null) {
                break missingId;
            }

            id = R.id.clear_btn;
            ImageView clearBtn = ViewBindings.findChildViewById(rootView, id);
            if (clearBtn == null) {
                break missingId;
            }

            id = R.id.search_btn;
            TextView searchBtn = ViewBindings.findChildViewById(rootView, id);
            if (searchBtn == null) {
                break missingId;
            }

            id = R.id.cancel_btn;
            TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed, and the root must be a LinearLayout for
            // the cast.
            return new SearchAudioInputViewLayoutBinding((LinearLayout) rootView, searchActv, clearBtn, searchBtn, cancelBtn);
        }
        // Names the missing view by its resource name in the thrown NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
