/*
 * Strategy that turns a prefix and a File into a key string; UploadConfig supplies a default.
 */
package app.upload.form;

import java.io.File;

public interface FileKeyGenerator {

    String generateKey(String prefix, File file);
}
