/*
 * Stand-in for the outside image picker library that app.imagepick and app.picker call (Maven
 * Central serves no build of it): only the members the app calls, kept small and working.
 */
package com.seldatra.android.imagepicker.bean;

import android.net.Uri;

import java.io.Serializable;

/**
 * One picked image: its content Uri (kept as a string too, since a Uri does not serialize) and its
 * file path when known.
 */
public class ImageItem implements Serializable {
    private String uriString;
    private String path;
    private String mimeType;

    public ImageItem() {
    }

    public ImageItem(Uri uri, String mimeType) {
        this.uriString = uri != null ? uri.toString() : null;
        this.mimeType = mimeType;
    }

    public String getUriString() {
        return uriString;
    }

    public Uri getUri() {
        return uriString != null ? Uri.parse(uriString) : null;
    }

    public void setUri(Uri uri) {
        this.uriString = uri != null ? uri.toString() : null;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMimeType() {
        return mimeType;
    }
}
