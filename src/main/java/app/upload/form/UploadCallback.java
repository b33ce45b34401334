/*
 * Marker interface that extends the HTTP Callback type without adding methods.
 */
package app.upload.form;

import http.Callback;

public interface UploadCallback extends Callback {

}
