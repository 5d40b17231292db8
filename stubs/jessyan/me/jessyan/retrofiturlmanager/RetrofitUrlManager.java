// Stand-in for me.jessyan:retrofit-url-manager, which is not served: switches a request's host by its Domain-Name header.
package me.jessyan.retrofiturlmanager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * A request carrying the header "Domain-Name: name" is sent to the host put under that name (its
 * scheme, host and port; the request's path is kept); the header itself is removed. A request
 * without the header, or with a name never put, keeps its base URL.
 */
public final class RetrofitUrlManager {
    public static final String DOMAIN_NAME = "Domain-Name";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();
    private final Map<String, HttpUrl> domains = new HashMap<>();
    private final Interceptor interceptor = chain -> chain.proceed(processRequest(chain.request()));

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    /** Adds the domain-switching interceptor to the builder. */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(interceptor);
    }

    /** A setting, the system property {@code domain.<name>}, points a domain at another host (this machine's servers). */
    public synchronized void putDomain(String domainName, String domainUrl) {
        String setting = System.getProperty("domain." + domainName);
        domains.put(domainName, HttpUrl.get(setting != null ? setting : domainUrl));
    }

    public synchronized HttpUrl fetchDomain(String domainName) {
        return domains.get(domainName);
    }

    public Request processRequest(Request request) {
        String name = request.header(DOMAIN_NAME);
        if (name == null) {
            return request;
        }
        Request.Builder builder = request.newBuilder().removeHeader(DOMAIN_NAME);
        HttpUrl domain = fetchDomain(name);
        if (domain != null) {
            HttpUrl url = request.url().newBuilder()
                    .scheme(domain.scheme()).host(domain.host()).port(domain.port()).build();
            builder.url(url);
        }
        return builder.build();
    }

    /** The interceptor itself, for clients built elsewhere. */
    public Interceptor getInterceptor() {
        return interceptor;
    }

}
