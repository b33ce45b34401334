/*
 * Chainable key-value holder: put and putAll return the same instance, and applyTo passes each
 * entry to an EntryConsumer. The map-taking constructor keeps the given map, so later puts write
 * into it.
 */
package app.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义参数集合。
 */
public final class Params {
    public Map<String, Object> values;

    public Params() {
        values = new HashMap<>();
    }

    public Params(Map<String, Object> values) {
        this.values = values;
    }

    public Params put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public Object get(String key) {
        return values.get(key);
    }

    public Params putAll(Map<String, String> map) {
        values.putAll(map);
        return this;
    }

    public void applyTo(EntryConsumer consumer) {
        // Entries arrive in the map's iteration order, which the default HashMap leaves
        // unspecified.
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            consumer.accept(entry.getKey(), entry.getValue());
        }
    }

    public interface EntryConsumer {
        void accept(String key, Object value);
    }
}
