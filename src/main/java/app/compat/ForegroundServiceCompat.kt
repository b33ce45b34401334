/*
 * Starts and stops a foreground service using the call form each API level accepts. From API 29
 * on, startForeground declares the media-playback service type; on older levels it passes no type.
 * From API 24 on, stopForeground passes the flags through; on older levels it reduces them to the
 * older boolean form. The API-specific calls sit in private nested objects, so newer framework
 * methods are referenced only behind the SDK checks.
 */
package app.compat

import android.app.Notification
import android.app.Service
import android.app.Service.STOP_FOREGROUND_REMOVE
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_NONE
import android.os.Build
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi

object ForegroundServiceCompat {

    fun startForeground(
        service: Service,
        notificationId: Int,
        notification: Notification
    ) {
        if (Build.VERSION.SDK_INT >= 34) {
            Api34Impl.startForeground(
                service,
                notificationId,
                notification,
                FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
            )
        } else if (Build.VERSION.SDK_INT >= 29) {
            Api29Impl.startForeground(
                service,
                notificationId,
                notification,
                FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
            )
        } else {
            service.startForeground(notificationId, notification)
        }


    }

    fun stopForeground(service: Service, flags: Int) {
        if (Build.VERSION.SDK_INT >= 24) {
            Api24Impl.stopForeground(service, flags)
        } else {
            // Only the STOP_FOREGROUND_REMOVE bit survives: if it is set, the notification is
            // removed, and any other flag bits are dropped.
            @Suppress("DEPRECATION")
            service.stopForeground(flags and STOP_FOREGROUND_REMOVE != 0)
        }
    }

    @RequiresApi(29)
    private object Api29Impl {

        @DoNotInline
        fun startForeground(
            service: Service,
            notificationId: Int,
            notification: Notification,
            foregroundServiceTypes: Int
        ) {
            when (foregroundServiceTypes) {
                FOREGROUND_SERVICE_TYPE_NONE,
                FOREGROUND_SERVICE_TYPE_MANIFEST ->
                    service.startForeground(notificationId, notification, foregroundServiceTypes)

                else -> service.startForeground(
                    notificationId,
                    notification,
                    foregroundServiceTypes
                )
            }
        }
    }

    /**
     * Makes the same call as Api29Impl and is chosen first when SDK_INT is 34 or higher.
     */
    @RequiresApi(34)
    private object Api34Impl {

        @DoNotInline
        fun startForeground(
            service: Service,
            notificationId: Int,
            notification: Notification,
            foregroundServiceTypes: Int
        ) {
            when (foregroundServiceTypes) {
                FOREGROUND_SERVICE_TYPE_NONE,
                FOREGROUND_SERVICE_TYPE_MANIFEST ->
                    service.startForeground(notificationId, notification, foregroundServiceTypes)

                else -> service.startForeground(
                    notificationId,
                    notification,
                    foregroundServiceTypes
                )
            }
        }
    }

    /**
     * Holds the int-flags stopForeground overload, reached only when SDK_INT is 24 or higher.
     */
    @RequiresApi(24)
    private object Api24Impl {

        @DoNotInline
        fun stopForeground(service: Service, flags: Int) {
            service.stopForeground(flags)
        }
    }
}
