package com.seldatra.ilisten.story.play

import android.content.Context
import com.seldatra.ilisten.service.IParentalControlService
import com.seldatra.ilisten.service.ISettingService

/*
 * The names the player classes of the story module give to members of the services they use.
 */

/** Parental control holds back rated content while no listening time is left. */
fun IParentalControlService.isRestricted(): Boolean = !isTimeAvailable()

/** Whether a content is limited by its rating, with the message to show. */
fun IParentalControlService.checkContentLimit(contentType: String, contentId: String): Pair<Boolean, String?> =
    getContentRatedResult(contentType, contentId)

/** Listening needs no verification while time is available. */
fun IParentalControlService.isVerified(): Boolean = isTimeAvailable()

/** Asks for the parent's verification; the callback gets 0 when listening may go on. */
fun IParentalControlService.requestVerify(context: Context?, callback: (Int) -> Unit) =
    checkTimer(context, callback)

fun IParentalControlService.onPlayStart() = startTimer()

fun IParentalControlService.onPlayStop() = stopTimer()

/**
 * Whether the user keeps the audio focus whatever other apps do (null: not supported); the
 * player then does not pause for them.
 */
fun ISettingService.userPlaybackPaused(): Boolean? = getAudioFocusAlwaysHold()
