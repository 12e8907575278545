/** Stand-in for the REST client's RxJava call-adapter factory: service methods return d.c_2 streams. */
package c.b.a;

import java.lang.reflect.Type;
import java.util.concurrent.Callable;

import c.d_2;
import d.c_2;
import rx.Observable;

public class a_2 extends d_2.a_2 {

    public static a_2 a() {
        return new a_2();
    }

    /** The request runs each time the stream is subscribed, on the subscribe-on scheduler. */
    @Override
    public d_2 a(Type returnType) {
        return new d_2() {
            @Override
            public Object a(Callable<Object> call) {
                return new c_2<Object>(Observable.fromCallable(call));
            }
        };
    }
}
