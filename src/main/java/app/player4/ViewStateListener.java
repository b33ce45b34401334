package app.player4;

import androidx.lifecycle.LifecycleOwner;

import banner.BannerListener;

/**
 * Receives view state changes, lifecycle owner attachment and banner events.
 */
public interface ViewStateListener<T> {
    void onStateChanged(ViewState state);

    void onOwnerAttached(LifecycleOwner owner);

    void onEvent(BannerListener listener);
}
