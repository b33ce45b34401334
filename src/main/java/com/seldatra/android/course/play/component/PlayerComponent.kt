/*
 * Adds no members; a VideoPlayerListener subtype used as a player component.
 */
package com.seldatra.android.course.play.component

import app.player3.VideoPlayerListener

interface PlayerComponent : VideoPlayerListener
