/*
 * Lazily builds two Retrofit instances, each with its own OkHttp client using 20-second connect,
 * read and write timeouts. Both share one RxJava call adapter factory and one Gson converter
 * factory. The first call to each getter builds its instance, and later calls return the stored
 * one.
 */
package com.belnelia.video.api.base;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static Retrofit retrofit;
    private static Retrofit backupRetrofit;

    /**
     * RxJavaCallAdapterFactory.create() yields Observables that run the request synchronously on
     * whichever thread subscribes, so callers must choose a background scheduler themselves.
     */
    private static CallAdapter.Factory callAdapterFactory = RxJavaCallAdapterFactory.create();
    /**
     * Gson maps the response JSON onto the bean types ApiService declares.
     */
    private static Converter.Factory converterFactory = GsonConverterFactory.create();

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .connectTimeout(20L, TimeUnit.SECONDS)
                    .readTimeout(20L, TimeUnit.SECONDS)
                    .writeTimeout(20L, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl("http://media-server.example:20000/")
                    .addCallAdapterFactory(callAdapterFactory)
                    .addConverterFactory(converterFactory)
                    .build();
        }
        return retrofit;
    }

    /**
     * Built the same way as getRetrofit; ApiFactory picks it for flag 1.
     */
    public static Retrofit getBackupRetrofit() {
        if (backupRetrofit == null) {
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .connectTimeout(20L, TimeUnit.SECONDS)
                    .readTimeout(20L, TimeUnit.SECONDS)
                    .writeTimeout(20L, TimeUnit.SECONDS)
                    .build();
            backupRetrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl("http://media-server.example:20000/")
                    .addCallAdapterFactory(callAdapterFactory)
                    .addConverterFactory(converterFactory)
                    .build();
        }
        return backupRetrofit;
    }
}
