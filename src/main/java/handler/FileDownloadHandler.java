package handler;

import requests.FileRequest;

/**
 * Download handler saving the body to filePath.
 */
public abstract class FileDownloadHandler extends FileRequest {
    public FileDownloadHandler(String filePath) {
        super(filePath);
    }
}
