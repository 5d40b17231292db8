/*
 * Lazily built process-wide Retrofit and OkHttpClient pair: the nested holder class creates the
 * single instance on the first getInstance call, and the Retrofit it builds sends every request
 * through the same client, so both getters expose one shared configuration.
 */
package cn.calvito.leiot.smart.utils;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetWorkManager {
    private Retrofit retrofit;
    private OkHttpClient okHttpClient;

    private static class SingletonHolder {
        private static final NetWorkManager INSTANCE = new NetWorkManager();
    }

    public static final NetWorkManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private NetWorkManager() {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        // BODY level logs full request and response bodies, including headers, so it is only
        // used when debug logging is enabled for this tag; otherwise nothing is logged.
        logInterceptor.setLevel(Log.isLoggable("NetWorkManager", Log.DEBUG)
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // RetrofitUrlManager wraps the builder so request base URLs can be swapped at runtime;
        // reads and connects each give up after five seconds.
        okHttpClient = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
                .readTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(logInterceptor)
                .build();
        // Responses are parsed with Gson, and calls can be returned as RxJava 2 types through the
        // adapter factory.
        retrofit = new Retrofit.Builder().baseUrl("https://openapi.example")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
