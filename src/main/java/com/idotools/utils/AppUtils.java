package com.idotools.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Facts about this app, and opening another app's store page.
 */
public class AppUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The versionName of this app, or an empty string when the package is not found.
     */
    public static String getVersionName(Context context) {
        try {
            // NameNotFoundException can only come from the package lookup. The versionName itself
            // is returned as the package info holds it.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void openInMarket(Activity activity, String pkg) {
        // This needs an app that handles market: links, or startActivity throws
        // ActivityNotFoundException. No NEW_TASK flag is set because an Activity is passed.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        activity.startActivity(intent);
    }
}
