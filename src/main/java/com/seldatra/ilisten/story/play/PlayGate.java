package com.seldatra.ilisten.story.play;

/**
 * Its single abstract method lets callers implement it with a lambda.
 */
public interface PlayGate {
    void proceed();

    /**
     * Clears what the gate kept from the last play; a gate that keeps nothing need not override it.
     */
    default void clear() {
    }
}
