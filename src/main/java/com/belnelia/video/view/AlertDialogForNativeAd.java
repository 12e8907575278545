/*
 * builder() makes an untitled dialog from view_native_ad_dialog. show() then sets a listener on
 * the given PlayVideoNativeAdManager and starts a load. When the ad arrives, the listener fills
 * the title, media and call-to-action views, registers them for clicks and shows the dialog.
 * builder() must run before show(), because the listener uses its views and dialog.
 */
package com.belnelia.video.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.belnelia.video.R;
import com.belnelia.video.manager.ad.PlayVideoNativeAdManager;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog showing one native ad. show() only requests the ad; the dialog appears when the ad
 * arrives, and never when the request fails.
 */
public class AlertDialogForNativeAd {
    private Context context;
    private PlayVideoNativeAdManager adManager;
    private Dialog dialog;
    private View contentView;
    private TextView tv_ad_title;
    private MediaView mv_ad_media;
    private Button btn_ad_action;

    public AlertDialogForNativeAd(Context context, PlayVideoNativeAdManager adManager) {
        this.context = context;
        this.adManager = adManager;
    }

    public AlertDialogForNativeAd builder() {
        // contentView is kept in a field because the whole layout is registered with the ad for
        // interaction.
        contentView = LayoutInflater.from(context).inflate(R.layout.view_native_ad_dialog, null);
        tv_ad_title = (TextView) contentView.findViewById(R.id.tv_ad_title);
        mv_ad_media = (MediaView) contentView.findViewById(R.id.mv_ad_media);
        btn_ad_action = (Button) contentView.findViewById(R.id.btn_ad_action);
        // The close view only dismisses the dialog; it is not one of the ad's click views.
        contentView.findViewById(R.id.tv_ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        return this;
    }

    public void show() {
        adManager.setOnLoadNativeAdListener(new PlayVideoNativeAdManager.OnLoadNativeAdListener() {
            @Override
            public void onLoadNativeAdListener(NativeAd nativeAd) {
                // A failed load arrives as null: nothing is shown.
                if (nativeAd == null) {
                    return;
                }
                tv_ad_title.setText(nativeAd.getAdTitle());
                mv_ad_media.setNativeAd(nativeAd);
                btn_ad_action.setText(nativeAd.getAdCallToAction());
                // Only these three views take ad clicks, so a tap on the close view does not count
                // as one.
                List<View> clickViews = new ArrayList<>();
                clickViews.add(tv_ad_title);
                clickViews.add(mv_ad_media);
                clickViews.add(btn_ad_action);
                nativeAd.registerViewForInteraction(contentView, clickViews);
                // The dialog is shown only here, after its views hold the ad.
                dialog.show();
            }

            @Override
            public void onLoadNativeAdClickListener() {
                // The user leaves for the ad, so the dialog goes away.
                dialog.dismiss();
            }
        });
        // The load starts after the listener is set, so the result has a receiver.
        adManager.loadNativeAd();
    }
}
