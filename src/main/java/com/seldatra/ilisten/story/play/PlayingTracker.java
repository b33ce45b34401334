package com.seldatra.ilisten.story.play;

import app.trace.EventBuilder;
import com.seldatra.android.AppConfig;

/**
 * Reports media playback events together with the referring source.
 */
public final class PlayingTracker {
    /**
     * All state is static, so INSTANCE and any other instance share one referer and flag.
     */
    public static final PlayingTracker INSTANCE = new PlayingTracker();
    public static final PlayingTracker instance = INSTANCE;
    public static boolean enabled = true;
    public static String referer = "";
    /**
     * Whether the play of the current source has been reported; a new source clears it.
     */
    private static boolean started = false;

    public static String getReferer() {
        return referer;
    }

    public static void setReferer(String referer) {
        PlayingTracker.referer = referer;
    }

    /**
     * The referer under the other names the screens use: where the next play comes from.
     */
    public static String getRefer() {
        return getReferer();
    }

    public static void setSource(String source) {
        report(source);
    }

    public static void record(String source) {
        report(source);
    }

    /**
     * Where the next play comes from (e.g. "auto_next", "playcontrol_next"); the next start
     * reports a play from it.
     */
    public static void report(String source) {
        setReferer(source);
        started = false;
    }

    public String currentSource() {
        return referer;
    }

    public static boolean hasStarted() {
        return started;
    }

    /**
     * A play starts: with track, it is reported with the current source.
     */
    public static void start(boolean track) {
        started = true;
        if (track) {
            trackCurrent();
        }
    }

    /**
     * The reported play goes on (after a pause); nothing more is reported.
     */
    public static void resume() {
        started = true;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        PlayingTracker.enabled = enabled;
    }

    /**
     * Reports the play using whatever referer was last stored by setReferer.
     */
    public static void trackCurrent() {
        trackPlay(referer);
    }

    public static void trackPlay(final String from) {
        // With no current media, these defaults go out as they are: empty ids and a zero
        // total_time.
        String audioId = "";
        long duration = 0;
        String chapterId = "";

        final StoryMedia media = PlayerManager.INSTANCE.getCurrentMedia();
        if(media != null) {
            audioId = media.getChapterName();
            if(audioId == null) {
                audioId = "";
            }

            chapterId = media.getChapterId();
            if(chapterId == null) {
                chapterId = "";
            }
            // Integer division truncates, so 90500 becomes 90.
            duration = media.getDuration() / 1000;
        }

        // A null source is sent as an empty string, so the refer field is never null.
        new EventBuilder.Builder(AppConfig.getApplication()).event("media_play").
                putLong("total_time", duration).
                putString("obj_type", "audio").
                putString("audio_id", audioId).
                putString("chapter_id", chapterId).
                putString("refer", from == null ? "" : from).
                send();

    }
}
