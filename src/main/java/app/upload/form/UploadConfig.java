/*
 * Upload settings built from a Builder: the CRC flag and zone stay mutable, while the sizes, retry
 * interval, retry count, timeout and key generator are final. The constructor copies each value
 * through Builder's static getters, uses a default key generator when none was set, and uses
 * Zones.DEFAULT when no zone was given. Build only through Builder.build or this constructor,
 * because the defaults live in the Builder's field initializers.
 */
package app.upload.form;

import zone.Zone;
import zone.Zones;
import http.CancellationSignal;
import http.ProgressListener;
import http.Recorder;

import java.io.File;

public final class UploadConfig {

    /**
     * Read by the upload completions when they ask the zone for a host.
     */
    public boolean useCrc;
    /**
     * Picks and freezes upload hosts; the constructor never leaves it null.
     */
    public Zone zone;

    public final int chunkSize;
    public final int blockSize;
    public final FileKeyGenerator keyGenerator;
    public final int retryInterval;
    public final int retryCount;
    public final int timeoutSeconds;

    /**
     * The default key is the prefix, "_._", then the reversed absolute path: prefix "up" with
     * /a/b.txt gives "up_._txt.b/a/". A null prefix becomes the text "null" through string
     * concatenation.
     */
    public final FileKeyGenerator resolveKeyGenerator(FileKeyGenerator keyGenerator) {
        if (keyGenerator == null) {
            keyGenerator = new FileKeyGenerator() {
                @Override
                public String generateKey(String prefix, File file) {
                    return prefix + "_._" + new StringBuffer(file.getAbsolutePath()).reverse();
                }
            };
        }
        return keyGenerator;
    }

    public UploadConfig(Builder builder) {
        // Builder.getZone returns the builder's useCrc flag, so this line sets the CRC option.
        this.useCrc = Builder.getZone(builder);
        this.chunkSize = Builder.getChunkSize(builder);
        this.blockSize = Builder.getBlockSize(builder);
        this.retryInterval = Builder.getRetryInterval(builder);
        this.timeoutSeconds = Builder.getTimeoutSeconds(builder);
        Builder.getLogger(builder);
        this.keyGenerator = resolveKeyGenerator(Builder.getKeyGenerator(builder));
        this.retryCount = Builder.getRetryCount(builder);
        Builder.getProgressHandler(builder);
        Builder.getCancellationSignal(builder);
        // A null builder zone is replaced by Zones.DEFAULT.
        this.zone = Builder.getUploadZone(builder) == null ? Zones.DEFAULT : Builder.getUploadZone(builder);
        Builder.getRecorder(builder);
    }

    public static class Builder {
        public Zone zone = null;
        public FileKeyGenerator keyGenerator = null;
        public boolean useCrc = false;
        /**
         * Defaults are 2 MiB (2,097,152 bytes) for chunks and 4 MiB (4,194,304 bytes) for blocks.
         */
        public int chunkSize = 2 * 1024 * 1024;
        public int blockSize = 4 * 1024 * 1024;
        public int retryInterval = 10;
        public int timeoutSeconds = 60;
        /**
         * Default of 3, handed to the HTTP client for each of the up to three host attempts.
         */
        public int retryCount = 3;

        public static boolean getZone(Builder builder) {
            return builder.useCrc;
        }

        public static int getChunkSize(Builder builder) {
            return builder.chunkSize;
        }

        public static Zone getUploadZone(Builder builder) {
            return builder.zone;
        }

        public static Recorder getRecorder(Builder builder) {
            return null;
        }

        public static int getBlockSize(Builder builder) {
            return builder.blockSize;
        }

        public static int getRetryInterval(Builder builder) {
            return builder.retryInterval;
        }

        public static int getTimeoutSeconds(Builder builder) {
            return builder.timeoutSeconds;
        }

        public static Logger getLogger(Builder builder) {
            return null;
        }

        public static FileKeyGenerator getKeyGenerator(Builder builder) {
            return builder.keyGenerator;
        }

        public static int getRetryCount(Builder builder) {
            return builder.retryCount;
        }

        public static ProgressListener getProgressHandler(Builder builder) {
            return null;
        }

        public static CancellationSignal getCancellationSignal(Builder builder) {
            return null;
        }

        /**
         * The builder's values are copied once here, so later changes to the builder do not affect
         * a config already built.
         */
        public UploadConfig build() {
            return new UploadConfig(this);
        }
    }
}
