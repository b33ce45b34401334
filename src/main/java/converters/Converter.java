package converters;

import okhttp3.Response;

/**
 * Reads a response's body as a value.
 */
public interface Converter<T> {
    T convert(Response response) throws Exception;
}
