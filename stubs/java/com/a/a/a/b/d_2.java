/** Stand-in for the ORM's query builder (com.a.a): one table, an optional equality and order. */
package com.a.a.a.b;

public class d_2<T> {
    public final Class<T> type;
    public String orderBy;
    public String column;
    public Object value;

    public d_2(Class<T> type) {
        this.type = type;
    }

    /** Orders by the column, ascending (oldest date first). */
    public d_2<T> a(String column) {
        this.orderBy = column;
        return this;
    }

    /** Keeps the rows whose column equals the value. */
    public d_2<T> a(String column, Object value) {
        this.column = column;
        this.value = value;
        return this;
    }
}
