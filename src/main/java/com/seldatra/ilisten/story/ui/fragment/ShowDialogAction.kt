/*
 * Opens a BlackListDialog for the story in the fragment's activity, with a callback bound to the
 * fragment; it does nothing when the story lacks an id or a name.
 */
package com.seldatra.ilisten.story.ui.fragment

import app.story.model.StoryInfo
import com.seldatra.ilisten.content.ui.dialog.BlackListDialog

class ShowDialogAction(
    private val fragment: StoryDetailFragment,
    private val data: StoryInfo
) : () -> Unit {
    override fun invoke() {
        val activity = fragment.requireActivity()
        val id = data.id ?: return
        val type = data.contentType
        val name = data.name ?: return
        val callBack = ShowDialogCallback(fragment)
        BlackListDialog(activity, id, type, name, callBack).show()
    }
}
