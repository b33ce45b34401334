/*
 * Registers, for each runtime permission the app may request, a display-name string and a reason
 * string with PermissionHelper, so later permission prompts can show them. This happens in init,
 * while attach stays empty, and it is not limited to the main process. Permissions that exist only
 * on newer Android versions are registered only when the running device's SDK level reaches them.
 */
package app.startup

import android.Manifest
import android.content.Context
import android.os.Build
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.common.util.permission.PermissionHelper
import com.seldatra.android.router.ILifecycle
import com.seldatra.ilisten.hd.R

@Route(
    group = "__MODULE__app",
    path = "/appInit/perm",
    priority = 11
)
/**
 * Startup lifecycle entry whose work is all in init.
 */
class PermissionInit : ILifecycle {

    override fun attach(context: Context) {
    }

    override fun init(context: Context) {
        // run makes PermissionHelper the receiver, so each putPermissionText call below goes to
        // it.
        PermissionHelper.run {
            putPermissionText(
                Manifest.permission.READ_PHONE_STATE,
                R.string.permission_name_read_phone_state,
                R.string.permission_reason_read_phone_state
            )
            putPermissionText(
                Manifest.permission.BLUETOOTH,
                R.string.permission_name_bluetooth,
                R.string.permission_reason_bluetooth
            )
            // BLUETOOTH_CONNECT and BLUETOOTH_SCAN were introduced in Android 12 (API 31, S), so
            // their texts are registered only from that level up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                putPermissionText(
                    Manifest.permission.BLUETOOTH_CONNECT,
                    R.string.permission_name_bluetooth_connect,
                    R.string.permission_reason_bluetooth_connect
                )
                putPermissionText(
                    Manifest.permission.BLUETOOTH_CONNECT,
                    R.string.permission_name_bluetooth_connect,
                    R.string.permission_reason_bluetooth_connect
                )
                putPermissionText(
                    Manifest.permission.BLUETOOTH_SCAN,
                    R.string.permission_name_bluetooth_scan,
                    R.string.permission_reason_bluetooth_scan
                )
            }
            putPermissionText(
                Manifest.permission.CAMERA,
                R.string.permission_name_camera,
                R.string.permission_reason_camera
            )
            // READ_MEDIA_IMAGES exists from Android 13 (API 33, TIRAMISU). The storage permissions
            // below are registered on every level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                putPermissionText(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    R.string.permission_name_read_media_images,
                    R.string.permission_reason_read_media_images
                )
            }
            putPermissionText(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                R.string.permission_name_read_external_storage,
                R.string.permission_reason_read_external_storage
            )
            putPermissionText(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                R.string.permission_name_write_external_storage,
                R.string.permission_reason_write_external_storage
            )
            // POST_NOTIFICATIONS became a runtime permission in Android 13, so its text is
            // registered only from that level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                putPermissionText(
                    Manifest.permission.POST_NOTIFICATIONS,
                    R.string.permission_name_post_notifications,
                    R.string.permission_reason_post_notifications
                )
            }
            putPermissionText(
                Manifest.permission.RECORD_AUDIO,
                R.string.permission_name_record_audio,
                R.string.permission_reason_record_audio
            )

        }
    }
}
