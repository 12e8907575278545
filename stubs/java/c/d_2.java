/** Stand-in for the REST client's call adapter: turns a request into what a service method returns. */
package c;

import java.lang.reflect.Type;
import java.util.concurrent.Callable;

public interface d_2 {

    /** call runs the request and gives the converted body. */
    Object a(Callable<Object> call);

    /** Makes the call adapter for a service method's return type. */
    abstract class a_2 {
        public abstract d_2 a(Type returnType);
    }
}
