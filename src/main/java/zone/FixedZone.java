package zone;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A zone with a fixed list of upload hosts, tried in order. A frozen host is passed over for
 * FREEZE_MS; when every other host is frozen, the first one is used all the same.
 */
public class FixedZone extends Zone {
    public static final long FREEZE_MS = 10 * 60 * 1000L;

    public final List<String> hosts;
    public final Map<String, Long> frozenUntil = new ConcurrentHashMap<>();

    public FixedZone(String... hosts) {
        this.hosts = Arrays.asList(hosts);
    }

    @Override
    public String chooseHost(String token, boolean useCrc, String previousHost) {
        long now = System.currentTimeMillis();
        for (String host : hosts) {
            Long until = frozenUntil.get(host);
            if (host.equals(previousHost) || (until != null && until > now)) {
                continue;
            }
            return host;
        }
        return hosts.isEmpty() ? null : hosts.get(0);
    }

    @Override
    public void freeze(String host) {
        if (host != null) {
            frozenUntil.put(host, System.currentTimeMillis() + FREEZE_MS);
        }
    }
}
