/*
 * Base for HTTP requests built from an HttpRequest configuration. The constructor copies the URL
 * and tag, and subclasses supply buildBody and buildRequest. toCall runs those two in that order
 * and hands the result to an OkHttpClient. Headers, form parameters and files are read straight
 * from the configuration, and buildCacheControl maps its page value to an OkHttp cache policy.
 */
package app.request;

import androidx.annotation.NonNull;

import com.seldatra.android.network.HttpRequest;
import com.seldatra.android.network.NetworkManager;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 执行实际的请求业务 Request
 */

public abstract class ApiRequest {
    /**
     * Transient fields are skipped by Java serialization; url stays mutable because subclasses
     * append query parameters to it.
     */
    public transient HttpRequest config;
    public transient Request request;
    public String url;
    public final String tag;

    public ApiRequest(@NonNull HttpRequest config) {
        this.config = config;
        this.url = config.getUrl();
        this.tag = config.getTag();
    }

    public abstract RequestBody buildBody();
    public abstract Request buildRequest(RequestBody requestBody);

    @NonNull
    public Map<String, String> getHeaders() {
        return config.getParams();
    }

    @NonNull
    public Map<String, List<Object>> getFormParams() {
        return config.getFormParams();
    }

    @NonNull
    public LinkedHashMap<String, List<File>> getFiles() {
        return config.getFiles();
    }

    /**
     * Stores the built request in the field before creating the call, so it remains available
     * after toCall returns.
     */
    public Call toCall(OkHttpClient client) {
        RequestBody body = buildBody();
        if (body != null) {
            request = buildRequest(body);
        } else {
            request = buildRequest(null);
        }
        return client.newCall(request);
    }

    public static final CacheControl NO_CACHE = new CacheControl.Builder().noCache().noStore().build();

    public CacheControl buildCacheControl() {
        // The page value selects the policy and the page size gives seconds; for example, page 1
        // with page size 60 accepts cached responses up to 60 seconds old.
        switch (config.getPage()) {
            //不读取也不保存缓存
            case 11:
                return NO_CACHE;
            //按网络状态决定缓存策略
            case 2:
                CacheControl.Builder builder = new CacheControl.Builder();
                // The returned instance is discarded, because the availability check is a static
                // call.
                NetworkManager.getInstance();
                // Online, the page size becomes max-age, where 0 forces a fresh response; offline,
                // onlyIfCached with unlimited max-stale accepts any cached copy, and OkHttp
                // answers 504 when there is none.
                if (NetworkManager.isNetworkAvailable()) {
                    //如果有网络，读取缓存的超时时间，值为0，则读取最新的
                    builder.maxAge(config.getPageSize(), TimeUnit.SECONDS);
                } else {
                    //如果无网络，设置最大可过期的时间
                    builder.onlyIfCached().maxStale(Integer.MAX_VALUE, TimeUnit.SECONDS);
                }
                return builder.build();
            //在指定时间内读取缓存
            case 1:
                CacheControl.Builder builderCondition = new CacheControl.Builder();
                //如果指定时间内读取缓存，参数为Integer.MAX_VALUE则可以无限读取
                builderCondition.maxAge(config.getPageSize(), TimeUnit.SECONDS);
                return builderCondition.build();
            //默认缓存模式
            default:
                // Any other page value yields an empty CacheControl, which leaves caching to the
                // HTTP headers.
                return new CacheControl.Builder().build();
        }
    }


}
