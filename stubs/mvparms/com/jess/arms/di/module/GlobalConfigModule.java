// Stand-in for MVPArms (com.jess.arms), which is not served: the options ConfigModules set.
package com.jess.arms.di.module;

import okhttp3.HttpUrl;

public class GlobalConfigModule {
    private final HttpUrl baseUrl;

    private GlobalConfigModule(Builder builder) {
        this.baseUrl = builder.baseUrl;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The default base URL of the Retrofit services; requests switch host by their Domain-Name header. */
    public HttpUrl provideBaseUrl() {
        return baseUrl == null ? HttpUrl.get("https://api.github.com/") : baseUrl;
    }

    public static final class Builder {
        private HttpUrl baseUrl;

        private Builder() {
        }

        public Builder baseurl(String baseUrl) {
            this.baseUrl = HttpUrl.get(baseUrl);
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
