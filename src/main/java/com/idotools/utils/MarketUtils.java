package com.idotools.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens store links. NEW_TASK is set because callers may pass the application context.
 */
public class MarketUtils {

    public static void openMarket(Context context, String marketUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openAppDetail(Context context, String pkg) {
        // The same market: link as AppUtils.openInMarket, but usable from a non-activity context.
        openMarket(context, "market://details?id=" + pkg);
    }
}
