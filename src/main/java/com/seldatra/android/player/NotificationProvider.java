package com.seldatra.android.player;

import android.app.Notification;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 通知提供者
 */
public interface NotificationProvider {

    /**
     * Create a `Notification` for the session.
     *
     * @param token The session token
     * @param type  The notification type
     * @param extra Extra data
     * @return The notification to display to the user
     */
    @Nullable
    Notification createNotification(
            @NonNull MediaSessionCompat.Token token, int type, Bundle extra
    );

    void onForegroundChanged(boolean isForeground);

    default void onNotificationStart() {
    }

    /**
     * Only onNotificationStart gets an empty default. createNotification and onForegroundChanged
     * must be implemented, and createNotification may return null.
     */
    final class NotificationProviderDefaults {
        public static void onNotificationStart(NotificationProvider provider) {
        }
    }
}
