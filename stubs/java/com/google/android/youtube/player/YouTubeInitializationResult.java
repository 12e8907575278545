/** Stand-in for the YouTube player library's YouTubeInitializationResult: why the player could not start. */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public enum YouTubeInitializationResult {
    INTERNAL_ERROR,
    SERVICE_MISSING,
    ERROR_CONNECTING_TO_SERVICE;

    /** The YouTube app is missing: the user can fix it. */
    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING;
    }

    /** A dialog whose button opens the YouTube app's store page for a result with requestCode. */
    public Dialog getErrorDialog(final Activity activity, final int requestCode) {
        // The message is the constant's name here; the library shows a localized explanation.
        return new AlertDialog.Builder(activity)
                .setMessage(name())
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.google.android.youtube")), requestCode);
                    }
                })
                .create();
    }
}
