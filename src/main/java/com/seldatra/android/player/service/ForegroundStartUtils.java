package com.seldatra.android.player.service;

import android.app.ForegroundServiceStartNotAllowedException;

/** Checks whether an object is a ForegroundServiceStartNotAllowedException. */
public final class ForegroundStartUtils {
  public static boolean isForegroundStartNotAllowed(Object t) {
    // Null or any other type gives false, so no separate null check is needed.
    return t instanceof ForegroundServiceStartNotAllowedException;
  }
}
