/*
 * Supplies a fixed HTTPS base host for each of four environments (dev, prod, pre and test) by
 * overriding the ApiHosts getters; each getter returns a constant string.
 */
package app.auth;

import com.seldatra.android.network.ApiHosts;

/**
 * 配置环境api
 */
public class EnvironmentUrls extends ApiHosts {
    @Override
    public String getDevHost() {
        return "https://dev-open.service.example";
    }

    @Override
    public String getProdHost() {
        return "https://open.service.example";
    }

    @Override
    public String getPreHost() {
        return "https://wt2-open.service.example";
    }

    @Override
    public String getTestHost() {
        return "https://wt1-open.service.example";
    }
}
