/** Stand-in for the stream's one-argument action (rx.functions.Action1). */
package d.c;

public interface b_2<T> {
    void a(T t);
}
