package com.seldatra.ilisten.hd.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.buying.Router
import com.seldatra.ilisten.hd.R
import com.seldatra.ilisten.service.IRecentPlayService
import kotlinx.coroutines.launch

/**
 * The main screen's line of the story listened to last: its name, or nothing (hidden) while there
 * is no record. [refresh] reads the latest record again, as after play records were synced.
 */
class PlayRecordView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refresh()
    }

    fun refresh() {
        val owner = findViewTreeLifecycleOwner() ?: return
        owner.lifecycleScope.launch {
            val record = runCatching {
                Router.getServiceOrNull(IRecentPlayService::class.java)?.getLastRecord("story")
            }.getOrNull()
            val name = record?.contentName
            text = if (name.isNullOrEmpty()) "" else context.getString(R.string.shell_play_record, name)
            visibility = if (name.isNullOrEmpty()) GONE else VISIBLE
        }
    }
}
