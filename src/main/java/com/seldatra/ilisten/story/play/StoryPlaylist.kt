/*
 * Holds a story's identifying fields and its replaceable media list.
 */
package com.seldatra.ilisten.story.play

class StoryPlaylist(
    var storyId: String,
    var storyName: String,
    var storyIcon: String,
    var storyIndex: Int,
) {
    var mediaList: List<StoryMedia> = mutableListOf()
}
