/*
 * Holds the fallback answers that DefaultFeatures hands its queries to. Each takes the provider
 * but none reads it. All except the channel lookup return a constant.
 */
package app.feature

import android.content.Context
import android.support.v4.media.MediaMetadataCompat
import app.channel.ChannelUtils
import com.seldatra.android.AppConfig

internal fun defaultIsNotificationOn(provider: FeatureProvider): Boolean = true

internal fun defaultIsOfflineMode(provider: FeatureProvider): Boolean = false

internal fun defaultIsTestServer(provider: FeatureProvider): Boolean = true

internal fun defaultIsFeatureEnabled(provider: FeatureProvider, key: String): Boolean = true

internal fun defaultToMediaMetadata(provider: FeatureProvider, item: Any?): MediaMetadataCompat? = null

// A packed channel only wins when it also carries both extras "a" and "b".
internal fun defaultGetChannelInfo(provider: FeatureProvider, context: Context): Pair<String, String> {
    // Starting from the configured defaults means that an absent, empty or incomplete packed
    // channel returns AppConfig.defaultChannel and AppConfig.defaultChannelName unchanged.
    var channel = AppConfig.defaultChannel
    var channelName = AppConfig.defaultChannelName
    val dynamicInfo = ChannelUtils.readChannel(context)
    if (dynamicInfo != null && !dynamicInfo.channel.isNullOrEmpty()) {
        val a = dynamicInfo.extras["a"]
        if (!a.isNullOrEmpty()) {
            val b = dynamicInfo.extras["b"]
            if (!b.isNullOrEmpty()) {
                channel = dynamicInfo.channel
                // The display name comes from extra "a", not from the packed channel itself.
                channelName = a
                // Side effect: the global AppConfig.channel becomes extra "b", which
                // DefaultFeatures.hasPermission checks. For example, a = "Store" and b = "oppo"
                // returns (packed channel, "Store"), and later READ_PHONE_STATE reads false.
                AppConfig.channel = b
            }
        }
    }
    return Pair(channel, channelName)
}

internal fun defaultGetChannelName(provider: FeatureProvider): String? = null

internal fun defaultGetVersionCode(provider: FeatureProvider): Int? = null

internal fun defaultIsTrialUser(provider: FeatureProvider): Boolean = false

internal fun defaultProFeature(provider: FeatureProvider): Boolean = false

internal fun defaultLocalPlayEnabled(provider: FeatureProvider): Boolean = true

internal fun defaultDownloadEnabled(provider: FeatureProvider): Boolean = true

internal fun defaultIsSyncEnabled(provider: FeatureProvider): Boolean = true

internal fun defaultIsAutoPlay(provider: FeatureProvider): Boolean = true

internal fun defaultIsFeatureHidden(provider: FeatureProvider, context: Context, featureName: String?): Boolean = false
