/*
 * Receives the saved share-image file. Once the fragment's lifecycle reaches STARTED, it calls
 * shareOf with the state's user id and that file, which may be null.
 */
package com.seldatra.ilisten.mine.ui.fragment

import androidx.lifecycle.lifecycleScope
import app.content.CourseFilterState
import java.io.File

class SaveImageCallback(
    fragment: ProfileFragment,
    data: CourseFilterState
) : Function1<File?, Unit> {
    private val fragment = fragment
    private val data = data

    override fun invoke(p1: File?) {
        onImageSaved(p1)
    }

    fun onImageSaved(file: File?) {
        fragment.lifecycleScope.launchWhenStarted {
            // Throws NullPointerException if data.state is null.
            ProfileFragment.shareOf(fragment, data.state!!.userId, file)
        }
    }
}
