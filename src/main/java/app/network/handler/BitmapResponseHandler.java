/*
 * Turns a successful response into a Bitmap through a BitmapConverter capped at the request's
 * maximum width and height. The request itself serves as the listener that receives the result.
 */
package app.network.handler;

import android.graphics.Bitmap;

import com.seldatra.android.network.ResponseResult;

import converters.BitmapConverter;

import okhttp3.Request;
import okhttp3.Response;

import requests.BitmapRequest;

public class BitmapResponseHandler extends ResponseHandler<Bitmap> {

    public BitmapConverter bitmapConverter;

    public BitmapResponseHandler(BitmapRequest request) {
        this(
                request.getMaxWidth(),
                request.getMaxHeight(),
                request
        );
    }

    public BitmapResponseHandler(int maxImageWidth, int maxImageHeight, BitmapRequest request) {
        super(request);
        this.bitmapConverter = new BitmapConverter(maxImageWidth, maxImageHeight);
    }

    @Override
    public void handleResponse(Request request, Response response) {
        // Only a 2xx status counts as success here; unlike the parsed handlers, a 304 goes to
        // handleFailure. Exceptions thrown during conversion or during result delivery both become
        // failures.
        if (response.isSuccessful()) {
            try {
                Bitmap bitmap = bitmapConverter.convert(response);
                handleResult(request, response, toResult(bitmap));
            } catch (Throwable tr) {
                handleFailure(request, response, tr);
            }
        } else {
            handleFailure(request, response, null);
        }
    }

    public final ResponseResult<Bitmap> toResult(Bitmap o) {
        ResponseResult<Bitmap> result = new ResponseResult<>();
        // A null bitmap still gets message "OK" but code -1 instead of 0, and handleResult then
        // decides the outcome.
        if (o != null) {
            result.setCodeAndMessage(0, "OK");
            result.setData(o);
        } else {
            result.setCodeAndMessage(-1, "OK");
        }
        return result;
    }
}
