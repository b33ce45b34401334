package app.player4;

import androidx.lifecycle.LifecycleOwner;

import banner.BannerListener;

/**
 * Receives the ad parameters, lifecycle owner attachment and banner events.
 */
public interface ViewStateListener<T> {
    void onTriple(PlayerParams params);

    void onOwnerAttached(LifecycleOwner owner);

    void onEvent(BannerListener listener);
}
