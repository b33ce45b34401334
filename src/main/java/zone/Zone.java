package zone;

/**
 * Where form uploads go: picks an upload host for each attempt, and sets aside hosts that failed.
 */
public abstract class Zone {
    /**
     * The host for the next attempt; previousHost is the host that just failed, null on the first
     * attempt.
     */
    public abstract String chooseHost(String token, boolean useCrc, String previousHost);

    /**
     * Sets the host aside for a while, so that the next choices pass it over.
     */
    public abstract void freeze(String host);
}
