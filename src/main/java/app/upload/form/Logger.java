package app.upload.form;

/**
 * Logger an upload config may name; form uploads log through android.util.Log.
 */
public interface Logger {
}
