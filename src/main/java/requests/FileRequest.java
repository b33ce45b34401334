package requests;

import com.seldatra.android.network.ResponseHandler;

import java.io.File;
import java.lang.reflect.Type;

/**
 * A handler whose response body is saved as a file; its result's data is the saved file.
 */
public abstract class FileRequest extends ResponseHandler<File> {
    public final String filePath;

    /**
     * A null path saves into a temporary file.
     */
    public FileRequest(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public Type getType() {
        return File.class;
    }
}
