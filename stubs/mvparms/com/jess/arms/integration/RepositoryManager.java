// Stand-in for MVPArms (com.jess.arms), which is not served: builds and caches real Retrofit services.
package com.jess.arms.integration;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

public class RepositoryManager implements IRepositoryManager {
    private final Retrofit retrofit;
    private final Map<String, Object> services = new HashMap<>();

    public RepositoryManager(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T obtainRetrofitService(@NonNull Class<T> service) {
        Object instance = services.get(service.getCanonicalName());
        if (instance == null) {
            instance = retrofit.create(service);
            services.put(service.getCanonicalName(), instance);
        }
        return (T) instance;
    }
}
