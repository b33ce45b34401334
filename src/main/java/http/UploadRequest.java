package http;

import java.io.File;

import app.util.Params;

/**
 * One form upload: the file (or the bytes) under fileName, with the form fields in params.
 */
public final class UploadRequest {
    public String fileName;
    public byte[] data;
    public File file;
    public int timeoutSeconds;
    public Params params;
}
