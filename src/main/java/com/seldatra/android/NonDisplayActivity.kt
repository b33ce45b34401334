package com.seldatra.android

/**
 * Marks an Activity that shows no page of its own (splash, scheme trampolines and the like).
 * ActivityTracker.topVisibleActivity skips such an Activity, and callers that need a page to show
 * a dialog on leave it alone.
 */
interface NonDisplayActivity
