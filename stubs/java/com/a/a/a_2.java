/**
 * Stand-in for the ORM (com.a.a) on android.database.sqlite: one table per @j class, made from its
 * @i and @c_2 fields when first used; values always go in as parameters.
 */
package com.a.a;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.a.a.a.a.c_2;
import com.a.a.a.a.i;
import com.a.a.a.a.j;
import com.a.a.a.b_2;
import com.a.a.a.b.d_2;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class a_2 {
    private final SQLiteDatabase db;
    private final boolean debug;
    private final Set<String> tables = new HashSet<String>();

    private a_2(b_2 config) {
        SQLiteOpenHelper helper = new SQLiteOpenHelper(config.a, config.c, null, config.d) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        this.db = helper.getWritableDatabase();
        this.debug = config.b;
    }

    /** Opens the database the config names. */
    public static a_2 a(b_2 config) {
        return new a_2(config);
    }

    /** Inserts the object and fills its key field with the new row id. */
    public void a(Object bean) {
        String table = table(bean.getClass());
        long rowId = db.insert(table, null, values(bean));
        log("insert " + table + " -> " + rowId);
        try {
            key(bean.getClass()).setInt(bean, (int) rowId);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Updates the row with the object's key. */
    public void b(Object bean) {
        String table = table(bean.getClass());
        Field key = key(bean.getClass());
        log("update " + table);
        db.update(table, values(bean), column(key) + " = ?", new String[]{String.valueOf(get(key, bean))});
    }

    /** Rows of the query's table, as objects. */
    public <T> List<T> a(d_2<T> query) {
        String table = table(query.type);
        String where = query.column == null ? null : query.column + " = ?";
        String[] args = query.column == null ? null : new String[]{String.valueOf(query.value)};
        log("query " + table);
        List<T> list = new ArrayList<T>();
        Cursor cursor = db.query(table, null, where, args, null, null, query.orderBy);
        try {
            while (cursor.moveToNext()) {
                T bean = create(query.type);
                for (Field field : fields(query.type)) {
                    int index = cursor.getColumnIndexOrThrow(column(field));
                    if (field.getType() == long.class) {
                        field.setLong(bean, cursor.getLong(index));
                    } else if (field.getType() == int.class) {
                        field.setInt(bean, cursor.getInt(index));
                    } else {
                        field.set(bean, cursor.getString(index));
                    }
                }
                list.add(bean);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Deletes the rows that match. */
    public void a(com.a.a.a.b.i delete) {
        String table = table(delete.type);
        log("delete " + table + " where " + delete.column);
        db.delete(table, delete.column + " = ?", new String[]{String.valueOf(delete.value)});
    }

    /** Deletes every row of the class's table. */
    public void a(Class<?> type) {
        String table = table(type);
        log("delete all " + table);
        db.delete(table, null, null);
    }

    /** The class's table name; creates the table the first time. */
    private String table(Class<?> type) {
        String table = type.getAnnotation(j.class).a();
        if (tables.add(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (");
            List<Field> fields = fields(type);
            for (int k = 0; k < fields.size(); k++) {
                Field field = fields.get(k);
                sql.append(k == 0 ? "" : ", ").append(column(field));
                sql.append(field.getType() == String.class ? " TEXT" : " INTEGER");
                if (field.isAnnotationPresent(i.class)) {
                    sql.append(" PRIMARY KEY AUTOINCREMENT");
                }
            }
            log(sql.append(")").toString());
            db.execSQL(sql.toString());
        }
        return table;
    }

    /** The stored fields: the key and the columns. */
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Field field : type.getDeclaredFields()) {
            if (field.isAnnotationPresent(i.class) || field.isAnnotationPresent(c_2.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Field key(Class<?> type) {
        for (Field field : fields(type)) {
            if (field.isAnnotationPresent(i.class)) {
                return field;
            }
        }
        return null;
    }

    private static String column(Field field) {
        c_2 column = field.getAnnotation(c_2.class);
        return column != null ? column.a() : field.getName();
    }

    /** The columns' values, without the key (the database assigns it). */
    private static ContentValues values(Object bean) {
        ContentValues values = new ContentValues();
        for (Field field : fields(bean.getClass())) {
            if (!field.isAnnotationPresent(i.class)) {
                values.putObject(column(field), get(field, bean));
            }
        }
        return values;
    }

    private static Object get(Field field, Object bean) {
        try {
            return field.get(bean);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** A new object through its first constructor, given default values; the fields are set after. */
    private static <T> T create(Class<T> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructors()[0];
            Class<?>[] params = constructor.getParameterTypes();
            Object[] args = new Object[params.length];
            for (int k = 0; k < params.length; k++) {
                args[k] = params[k].isPrimitive() ? Array.get(Array.newInstance(params[k], 1), 0) : null;
            }
            constructor.setAccessible(true);
            return type.cast(constructor.newInstance(args));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void log(String message) {
        if (debug) {
            Log.d("orm", message);
        }
    }
}
