/** Stand-in for the REST client (Retrofit): service interfaces whose @f methods GET base URL + path with okhttp3. */
package c;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import c.c.f;
import c.c.r;
import okhttp3.Request;
import okhttp3.Response;

public class l {

    private final a.v client;
    private final String baseUrl;
    private final d_2.a_2 callAdapterFactory;
    private final c_2.a_2 converterFactory;

    l(a_2 builder) {
        client = builder.client;
        baseUrl = builder.baseUrl;
        callAdapterFactory = builder.callAdapterFactory;
        converterFactory = builder.converterFactory;
    }

    /** Makes the service: each call fills the path and gives what the call adapter makes of the request. */
    @SuppressWarnings("unchecked")
    public <T> T a(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
                        String path = method.getAnnotation(f.class).a();
                        Annotation[][] annotations = method.getParameterAnnotations();
                        for (int i = 0; i < annotations.length; i++) {
                            for (Annotation annotation : annotations[i]) {
                                if (annotation instanceof r) {
                                    String value = URLEncoder.encode(String.valueOf(args[i]), "UTF-8").replace("+", "%20");
                                    path = path.replace("{" + ((r) annotation).a() + "}", value);
                                }
                            }
                        }
                        final String url = baseUrl + path;
                        final c_2 converter = converterFactory.a(
                                ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0]);
                        return callAdapterFactory.a(method.getGenericReturnType()).a(new Callable<Object>() {
                            @Override
                            public Object call() throws Exception {
                                Response response = client.newCall(new Request.Builder().url(url).build()).execute();
                                try {
                                    if (!response.isSuccessful()) {
                                        throw new IOException("HTTP " + response.code() + " for " + url);
                                    }
                                    return converter.a(response.body().string());
                                } finally {
                                    response.close();
                                }
                            }
                        });
                    }
                });
    }

    /** Builder: a(v) client, a(String) base URL, a(d_2.a_2) call adapter, a(c_2.a_2) converter, a() builds. */
    public static final class a_2 {

        private a.v client;
        private String baseUrl;
        private d_2.a_2 callAdapterFactory;
        private c_2.a_2 converterFactory;

        public a_2 a(a.v client) {
            this.client = client;
            return this;
        }

        public a_2 a(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public a_2 a(d_2.a_2 factory) {
            callAdapterFactory = factory;
            return this;
        }

        public a_2 a(c_2.a_2 factory) {
            converterFactory = factory;
            return this;
        }

        public l a() {
            return new l(this);
        }
    }
}
