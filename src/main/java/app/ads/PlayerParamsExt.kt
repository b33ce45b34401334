package app.ads

import app.player4.PlayerParams

/**
 * PlayerParams and its builder under the names AdLoader uses.
 */
internal fun PlayerParams.Builder.setPosition(adId: String) = position(adId)

internal fun PlayerParams.Builder.setPlaceHolderDrawableResId(resId: Int) = placeHolderDrawableResId(resId)

internal fun PlayerParams.Builder.setFadeTimeMs(ms: Int) = fadeTimeMs(ms)

internal fun PlayerParams.getParams(): Map<String, String> = params
