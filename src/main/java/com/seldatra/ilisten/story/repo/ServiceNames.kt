package com.seldatra.ilisten.story.repo

import com.seldatra.ilisten.service.ICacheService
import com.seldatra.ilisten.service.IHomePageService

/*
 * The names the story repository gives to members of the services it uses.
 */

/**
 * Makes room in the app's database after a failed write by dropping the cached responses, so the
 * write can be tried again.
 */
suspend fun ICacheService.recover() = clearCache()

/** Tells the home page which layout (id and version) the story panel now shows. */
fun IHomePageService.updateLayout(layoutId: Int, version: Int) = setSelected(layoutId, version)

/** The home page's selected layout id and version, as the home page events report them. */
fun IHomePageService.getPageName(): Int? = selectedItemId

fun IHomePageService.getPageTab(): Int? = selectedPosition
