package converters;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Parses a JSON body with Gson as the given type. A String type gets the body text as it is; an
 * empty body gives null.
 */
public class TypeConverter<T> implements Converter<T> {
    public static final Gson GSON = new Gson();

    public final Type type;

    public TypeConverter(Type type) {
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T convert(Response response) throws Exception {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        String text = body.string();
        if (type == String.class) {
            return (T) text;
        }
        if (text.isEmpty()) {
            return null;
        }
        return GSON.fromJson(text, type);
    }
}
