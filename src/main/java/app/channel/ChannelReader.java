/*
 * Reads channel data stored as JSON text in an APK signing block under one fixed block ID.
 * readChannelText fetches the block as UTF-8 text, readChannelMap parses it into a string map, and
 * readChannelInfo splits out the "channel" key. A missing block, unreadable file or bad JSON gives
 * null instead of an exception.
 */
package app.channel;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelReader {
    /**
     * Key looked up in the block's ID-to-value map by readChannelText.
     */
    private static final int BLOCK_ID = 0x71777777;

    public static ChannelInfo readChannelInfo(File apkFile){
        Map<String, String> map = readChannelMap(apkFile);
        if (map == null) {
            return null;
        }else{
            String channel = map.get("channel");
            // Removing the key leaves only the other entries in extras; if "channel" was absent,
            // channel is null and the map is unchanged.
            map.remove("channel");
            return new ChannelInfo(channel, map);
        }
    }

    /**
     * 从 apk 中获取 channel
     */
    public static Map<String, String> readChannelMap(File apkFile) {
        try {
            String text = readChannelText(apkFile);
            if (text == null) {
                return null;
            } else {
                JSONObject jsonObject = new JSONObject(text);
                Iterator<String> iterator = jsonObject.keys();
                Map<String, String> map = new HashMap<String, String>();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    map.put(key, jsonObject.getString(key));
                }
                return map;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String readChannelText(File apkFile) {
        return FileBlockReader.readBlockText(apkFile, BLOCK_ID);
    }
}
