package http;

import java.util.List;

import uploaditem.UploadItem;

/**
 * Outcome of an upload batch: every file uploaded, or the first failure.
 */
public interface Callback {
    void onUploadSuccess(List<UploadItem> resultList);

    void onFailure(int code, String errorMsg);
}
