/** Stand-in for the REST client's converter: turns a response body into a value. */
package c;

import java.io.IOException;
import java.lang.reflect.Type;

public interface c_2 {

    Object a(String body) throws IOException;

    /** Makes the converter for a result type. */
    abstract class a_2 {
        public abstract c_2 a(Type type);
    }
}
