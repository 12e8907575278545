/** Stand-in for the stream subscriber (rx.Subscriber): B_() before it starts, a(T) next, a(Throwable) error, u_() completed. */
package d;

public abstract class i_2<T> {

    public void B_() {
    }

    public abstract void u_();

    public abstract void a(Throwable e);

    public abstract void a(T t);
}
