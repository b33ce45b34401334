/*
 * Adds nothing to DownloadRequest: file requests get the same query parameters, headers and forced
 * network fetch.
 */
package app.request;

import com.seldatra.android.network.HttpRequest;

/**
 * ================================================
 * 执行文件下载的 Request
 * ================================================
 */
public class FileRequest extends DownloadRequest {

    public FileRequest(HttpRequest config) {
        super(config);
    }

}
