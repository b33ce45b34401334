/*
 * Saves a successful response to a File through a FileConverter built from the request, which also
 * acts as the listener. Conversion errors and non-2xx statuses go to handleFailure.
 */
package app.network.handler;

import com.seldatra.android.network.ResponseResult;

import converters.FileConverter;

import java.io.File;

import okhttp3.Request;
import okhttp3.Response;

import requests.FileRequest;

public class FileResponseHandler extends ResponseHandler<File> {

    public FileConverter fileConverter;

    public FileResponseHandler(FileRequest request) {
        super(request);
        this.fileConverter = new FileConverter(request);
    }

    @Override
    public void handleResponse(Request request, Response response) {
        if (response.isSuccessful()) {
            File file;
            try {
                file = fileConverter.convert(response);
            } catch (Throwable tr) {
                handleFailure(request, response, tr);
                return;
            }
            // This call sits outside the try, so an exception thrown while delivering the result
            // propagates instead of being reported as a failure.
            handleResult(request, response, toResult(file));
        } else {
            handleFailure(request, response, null);
        }
    }

    public final ResponseResult<File> toResult(File file) {
        ResponseResult<File> result = new ResponseResult<>();
        // A null file gives code -1 with message "OK".
        if (file != null) {
            result.setCodeAndMessage(0, "OK");
            result.setData(file);
        } else {
            result.setCodeAndMessage(-1, "OK");
        }
        return result;
    }
}
