/*
 * Provides format for a PlayerManager.ErrorHandler; its body is empty, so it does nothing.
 */
package com.seldatra.ilisten.story.play;

public final class ReasonFormatter {
    public static void format(PlayerManager.ErrorHandler reason) {}
}
