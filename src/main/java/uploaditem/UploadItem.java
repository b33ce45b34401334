package uploaditem;

/**
 * One uploaded file: the key it is stored under and the address it is reached at.
 */
public final class UploadItem {
    public final String key;
    public final String url;

    public UploadItem(String key, String url) {
        this.key = key;
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }
}
