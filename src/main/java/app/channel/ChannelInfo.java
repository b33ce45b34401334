/*
 * Pairs a channel value with its remaining key/value extras; both fields are final, but the map is
 * stored as given, not copied.
 */
package app.channel;

import java.util.Map;

/**
 * 渠道信息
 */
public class ChannelInfo {
    public final String channel;
    public final Map<String, String> extras;

    public ChannelInfo(String channel, Map<String, String> extras) {
        this.channel = channel;
        this.extras = extras;
    }

    public String getChannel() {
        return channel;
    }

    public Map<String, String> getExtras() {
        return extras;
    }
}
