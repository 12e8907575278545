/** Stand-in for the ORM's delete builder (com.a.a): the rows of a table whose column equals a value. */
package com.a.a.a.b;

public class i {
    public final Class<?> type;
    public String column;
    public Object value;

    public i(Class<?> type) {
        this.type = type;
    }

    public i a(String column, Object value) {
        this.column = column;
        this.value = value;
        return this;
    }
}
