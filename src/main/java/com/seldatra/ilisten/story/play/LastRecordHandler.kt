/*
 * Saves the play record on a repeating timer on the main looper. startSaving schedules the first
 * tick after one second. Each tick asks the listener to save and, while saving stays set,
 * schedules the next tick five seconds later. stopSaving cancels pending ticks and saves once
 * more.
 */
package com.seldatra.ilisten.story.play

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.logging.Logger2

open class LastRecordHandler(val listener: SaveListener) : Handler(Looper.getMainLooper()) {
    interface SaveListener {
        /**
         * Forwards to savePlayRecord by default, so implementers only need savePlayRecord.
         */
        fun onSaveState(saving: Boolean) = savePlayRecord(saving)
        fun savePlayRecord(willRemove: Boolean)
        fun onSaveFinished()
    }

    private val tag = "AUDIO:RECORD"
    private var messageWhat = 0x20200604
    private var saving = false
    private val delayMillis: Long = 5000

    fun startSaving() {
        Logger2.warn(tag, "SavingLastRecord, START")
        // Clearing any pending tick first keeps repeated starts from running two tick chains.
        removeMessages(messageWhat)
        saving = true
        sendMessageDelayed(Message.obtain().also {
            it.what = messageWhat
        }, 1000L)
    }

    fun stopSaving() {
        saving = false
        removeMessages(messageWhat)
        listener.onSaveState(false)
        Logger2.warn(tag, "SavingLastRecord, STOP")
    }

    override fun handleMessage(msg: Message) {
        if (msg.what != messageWhat) return

        listener.onSaveState(false)

        // The flag is what ends the loop; for example, a start at 0 s gives ticks at 1 s, 6 s, 11
        // s and so on until stopSaving.
        if (saving) {
            listener.onSaveFinished()
            sendMessageDelayed(Message.obtain().also {
                it.what = messageWhat
            }, delayMillis)
        } else {
            Logger2.warn(tag, "SavingLastRecord, SKIP")
        }
    }
}
