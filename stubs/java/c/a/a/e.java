/** Stand-in for the REST client's Gson converter factory: bodies are read with Gson. */
package c.a.a;

import java.lang.reflect.Type;

import com.google.gson.Gson;

import c.c_2;

public class e extends c_2.a_2 {

    private final Gson gson = new Gson();

    public static e a() {
        return new e();
    }

    @Override
    public c_2 a(final Type type) {
        return new c_2() {
            @Override
            public Object a(String body) {
                return gson.fromJson(body, type);
            }
        };
    }
}
