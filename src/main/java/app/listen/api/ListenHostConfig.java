/*
 * Supplies one base URL per environment (dev, prod, staging, test) to ApiHosts.
 */
package app.listen.api;

import com.seldatra.android.network.ApiHosts;

public final class ListenHostConfig extends ApiHosts {

    /**
     * Shared instance through which callers read the hosts.
     */
    public static final ListenHostConfig instance = new ListenHostConfig();

    @Override
    public String getDevHost() {
        return "https://dev.service.example";
    }

    @Override
    public String getProdHost() {
        return "https://service.example";
    }

    @Override
    public String getPreHost() {
        return "https://staging.service.example";
    }

    @Override
    public String getTestHost() {
        return "https://test.service.example";
    }
}
