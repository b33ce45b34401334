/*
 * Calls the listener's onSave on the main looper right away when saving starts, then every five
 * seconds while the saving flag stays on, and once more when saving stops. startSaving removes any
 * pending save message before it posts a new one, so repeated starts do not stack timers.
 */
package app.api

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log

/**
 * 播放记录保存器
 */
open class LastRecordSaver(private val listener: SaveListener) :
    Handler(Looper.getMainLooper()) {
    private val logTag = "VIDEO"

    private var saving = false
    private var saveMessageWhat = 0x20220331
    private val saveIntervalMillis = 5000L

    fun startSaving() {
        Log.d(logTag, "SavingLastRecord, START")
        removeMessages(saveMessageWhat)
        saving = true
        this.sendMessageDelayed(this.obtainMessage().apply {
            this.what = saveMessageWhat
        }, 0L)
    }

    fun stopSaving() {
        saving = false
        // Passing null removes every pending message and callback on this handler, not just the
        // save message.
        this.removeCallbacksAndMessages(null)
        listener.onSave()
        Log.d(logTag, "SavingLastRecord, STOP")
    }

    override fun handleMessage(msg: Message) {
        if (msg.what == saveMessageWhat) {
            listener.onSave()
            // When saving is off, the chain ends here and no further message is posted.
            if (!saving) {
                Log.d(logTag, "SavingLastRecord, SKIP")
                return
            }
            this.sendMessageDelayed(this.obtainMessage().apply {
                this.what = saveMessageWhat
            }, saveIntervalMillis)
        }
    }

    interface SaveListener {
        fun onSave()
    }
}
