package com.idotools.utils;

import android.content.Context;

import java.io.File;

/**
 * Deletes the files in the app's cache folders; the folders themselves stay.
 */
public class CacheUtils {

    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    public static void cleanExternalCache(Context context) {
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        // The external cache dir is null when no external storage is mounted.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        // Depth-first, so a folder is emptied before it is deleted, since delete fails on a
        // non-empty folder.
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            // A failed delete is ignored, and that file stays.
            file.delete();
        }
    }
}
