/** Stand-in for the HTTP client (OkHttpClient): hands every call on to okhttp3.OkHttpClient. */
package a;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class v implements Call.Factory {

    private final OkHttpClient client;

    public v() {
        this(new OkHttpClient());
    }

    private v(OkHttpClient client) {
        this.client = client;
    }

    /** A builder starting from this client's settings. */
    public a_2 x() {
        return new a_2(client.newBuilder());
    }

    @Override
    public Call newCall(Request request) {
        return client.newCall(request);
    }

    /** Builder: a/b/c set the connect/read/write timeouts, a() builds the client. */
    public static final class a_2 {

        private final OkHttpClient.Builder builder;

        a_2(OkHttpClient.Builder builder) {
            this.builder = builder;
        }

        public a_2 a(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        public a_2 b(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        public a_2 c(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        public v a() {
            return new v(builder.build());
        }
    }
}
