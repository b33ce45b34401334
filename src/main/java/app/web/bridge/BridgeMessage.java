/*
 * Holds one message passed between native code and the page's JavaScript, and converts it to and
 * from JSON. toJson writes each non-null field under its key; parse reads one JSON object and
 * parseList reads a queue sent as a JSON array. Every field is kept as text whatever JSON type it
 * arrived as, so nested data travels as its JSON string.
 */
package app.web.bridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Native 与 JS 之间传递的消息
 *
 */
public class BridgeMessage {

    private static final String KEY_ID = "id";
    private static final String KEY_HANDLER_NAME = "handlerName";
    private static final String KEY_DATA = "data";
    private static final String KEY_CALLBACK_ID = "callbackId";
    private static final String KEY_RESPONSE_ID = "responseId";
    private static final String KEY_RESPONSE_DATA = "responseData";

    private String id;
    private String handlerName;
    private String data;
    private String callbackId;
    private String responseId;
    private String responseData;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    /**
     * 转为 JSON 字符串, 空字段不写入; 失败时返回 null
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips a null value, so an unset field leaves its key out rather than writing
            // JSON null.
            json.putOpt(KEY_ID, id);
            json.putOpt(KEY_HANDLER_NAME, handlerName);
            json.putOpt(KEY_DATA, data);
            json.putOpt(KEY_CALLBACK_ID, callbackId);
            json.putOpt(KEY_RESPONSE_ID, responseId);
            json.putOpt(KEY_RESPONSE_DATA, responseData);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // Every field goes out as a JSON string, so data read from a nested object is written back
        // quoted, not as an object.
        return json.toString();
    }

    /**
     * 解析单条消息; 对象或数组形式的字段按其 JSON 文本保存
     */
    public static BridgeMessage parse(JSONObject json) {
        BridgeMessage m = new BridgeMessage();
        m.id = optText(json, KEY_ID);
        m.handlerName = optText(json, KEY_HANDLER_NAME);
        m.data = optText(json, KEY_DATA);
        m.callbackId = optText(json, KEY_CALLBACK_ID);
        m.responseId = optText(json, KEY_RESPONSE_ID);
        m.responseData = optText(json, KEY_RESPONSE_DATA);
        return m;
    }

    /**
     * 解析 JS 消息队列(JSON 数组); 格式错误时抛出异常
     */
    public static List<BridgeMessage> parseList(String jsonStr) throws JSONException {
        List<BridgeMessage> list = new ArrayList<>();
        // Null or "" gives an empty list without any parsing.
        if (jsonStr == null || jsonStr.isEmpty()) {
            return list;
        }
        // Text that is not a JSON array, or an element that is not an object, throws JSONException
        // and no partial list is returned.
        JSONArray array = new JSONArray(jsonStr);
        for (int i = 0; i < array.length(); i++) {
            list.add(parse(array.getJSONObject(i)));
        }
        return list;
    }

    private static String optText(JSONObject json, String key) {
        // An absent key and a JSON null both give null, so "data": null reads as unset.
        if (!json.has(key) || json.isNull(key)) {
            return null;
        }
        // String.valueOf gives a nested object or array as its JSON text, the number 5 as "5" and
        // true as "true".
        return String.valueOf(json.opt(key));
    }
}
