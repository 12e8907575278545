/*
 * Supplies each page view for the banner carousel: createView builds one ImageView stretched to
 * fill its bounds, and UpdateUI loads that banner's imgUrl into it with Glide.
 */
package com.belnelia.video.adapter.viewhodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.belnelia.video.bean.BannerResp;

public class BannerViewHolder implements Holder<BannerResp.BannerData> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // The view is kept in a field because UpdateUI, which runs after createView, draws into
        // this same instance.
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setBackgroundColor(0x00000000);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerResp.BannerData data) {
        Glide.with(context).load(data.imgUrl).into(imageView);
    }
}
