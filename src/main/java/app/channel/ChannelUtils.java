package app.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;

/**
 * The channel packed into the installed APK's signing block.
 */
public final class ChannelUtils {
    private ChannelUtils() {
    }

    /**
     * Null when the APK can't be found or holds no channel block.
     */
    public static ChannelInfo readChannel(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        if (info == null || info.sourceDir == null) {
            return null;
        }
        File apk = new File(info.sourceDir);
        return apk.isFile() ? ChannelReader.readChannelInfo(apk) : null;
    }
}
