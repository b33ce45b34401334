/*
 * Stand-in for the outside image picker library that app.imagepick and app.picker call (Maven
 * Central serves no build of it): only the members the app calls, kept small and working.
 */
package app.pickertypes;

/**
 * Image formats the picker may offer, each with its MIME type.
 */
public enum ImageType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    BMP("image/bmp"),
    WEBP("image/webp"),
    GIF("image/gif");

    private final String mimeType;

    ImageType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }
}
