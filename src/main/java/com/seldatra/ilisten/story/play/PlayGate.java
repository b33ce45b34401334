package com.seldatra.ilisten.story.play;

/**
 * Its single abstract method lets callers implement it with a lambda.
 */
public interface PlayGate {
    void proceed();
}
