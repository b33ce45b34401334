package com.seldatra.ilisten.story.ui.fragment

import com.seldatra.ilisten.content.ui.dialog.BlackListDialog

/**
 * Answers the block dialog opened from the story detail: once the story (or its series) is
 * blocked the detail page closes, since blocked content is no longer shown.
 */
class ShowDialogCallback(private val fragment: StoryDetailFragment) : BlackListDialog.BlackListListener {
    override fun onBlockChanged(contentId: String, contentType: String, isSeries: Boolean) {
        fragment.activity?.finish()
    }

    override fun onManageOpened() {
        // The dialog itself opens the manage page; the detail page stays as it is.
    }
}
