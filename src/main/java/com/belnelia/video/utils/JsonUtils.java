package com.belnelia.video.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON through Gson: used to keep lists (channels, tabs) as strings in the preferences.
 */
public class JsonUtils {

    /**
     * One Gson serves every call, and Gson is thread-safe.
     */
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        // The parameterized TypeToken keeps the element type, so items come back as clazz and not
        // as maps. A null json gives null, not an empty list.
        return (List<T>) gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
