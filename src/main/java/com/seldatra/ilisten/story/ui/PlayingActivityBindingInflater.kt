/*
 * Inflates the playing screen's binding, installs its root as the activity's content view, and
 * returns it typed as a plain ViewBinding.
 */
package com.seldatra.ilisten.story.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.seldatra.ilisten.story.databinding.StoryActivityPlayingBinding

class PlayingActivityBindingInflater(
    private val activity: AppCompatActivity
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val binding: ViewBinding = StoryActivityPlayingBinding.inflate(activity.layoutInflater)
        // The view is set before returning, so callers get views already attached.
        activity.setContentView(binding.root)
        return binding
    }
}
