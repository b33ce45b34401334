package com.seldatra.ilisten.story.play;

import android.os.Bundle;
import android.os.ResultReceiver;

import app.logging.Logger2;

/**
 * Logs when the player reports that it has been released.
 */
public final class PlayerManager$suspendPlayer$1 extends ResultReceiver {
    /**
     * With a null handler, onReceiveResult runs directly on the thread that calls send.
     */
    protected PlayerManager$suspendPlayer$1() {
        super(null);
    }

    /**
     * The result code and bundle are ignored.
     */
    @Override
    public void onReceiveResult(int i, Bundle data) {
        Logger2.error("PlayerManager", "PLAYER_RELEASED");
    }
}
