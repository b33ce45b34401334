package zone;

/**
 * Zones every upload config can use.
 */
public final class Zones {
    /**
     * Zone of a config that names none: it knows no host, so the uploader must be given one (the
     * app's uploads take the host the upload parameters name).
     */
    public static final Zone DEFAULT = new FixedZone();

    private Zones() {
    }
}
