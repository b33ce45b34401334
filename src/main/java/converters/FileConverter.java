package converters;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;
import requests.FileRequest;

/**
 * Saves a body to the request's file path (a temporary file when it has none). The body goes to a
 * ".tmp" file first, which is renamed when complete, so a broken download never leaves a partial
 * file at the target.
 */
public class FileConverter implements Converter<File> {
    public final FileRequest request;

    public FileConverter(FileRequest request) {
        this.request = request;
    }

    @Override
    public File convert(Response response) throws Exception {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        String path = request.getFilePath();
        File target = (path == null || path.isEmpty()) ? File.createTempFile("download", ".tmp") : new File(path);
        File parent = target.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs() && !parent.exists()) {
            throw new IOException("cannot create " + parent);
        }
        File tmp = new File(target.getPath() + ".tmp");
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
        if (target.exists() && !target.delete()) {
            throw new IOException("cannot replace " + target);
        }
        if (!tmp.renameTo(target)) {
            throw new IOException("cannot rename " + tmp + " to " + target);
        }
        return target;
    }
}
