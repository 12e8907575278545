package com.belnelia.video.api.base;

import a.v;

import c.a.a.e;
import c.c_2;
import c.d_2;
import c.l;

import java.util.concurrent.TimeUnit;

/**
 * The primary and backup clients are built the same way: the same base URL and 20-second timeouts.
 * Each is created lazily and without synchronization.
 */
public class RetrofitClient {

    private static l retrofit;
    private static l backupRetrofit;

    private static d_2.a_2 callAdapterFactory = c.b.a.a_2.a();
    private static c_2.a_2 converterFactory = e.a();

    public static l getRetrofit() {
        if (retrofit == null) {
            // The three 20-second settings apply to the connect, read and write timeouts of the
            // HTTP client.
            v client = new v().x()
                    .a(20L, TimeUnit.SECONDS)
                    .b(20L, TimeUnit.SECONDS)
                    .c(20L, TimeUnit.SECONDS)
                    .a();
            retrofit = new l.a_2()
                    .a(client)
                    .a("http://media-server.example:20000/")
                    .a(callAdapterFactory)
                    .a(converterFactory)
                    .a();
        }
        return retrofit;
    }

    public static l getBackupRetrofit() {
        if (backupRetrofit == null) {
            v client = new v().x()
                    .a(20L, TimeUnit.SECONDS)
                    .b(20L, TimeUnit.SECONDS)
                    .c(20L, TimeUnit.SECONDS)
                    .a();
            backupRetrofit = new l.a_2()
                    .a(client)
                    .a("http://media-server.example:20000/")
                    .a(callAdapterFactory)
                    .a(converterFactory)
                    .a();
        }
        return backupRetrofit;
    }
}
