/*
 * About screen. It shows a title, an app name and icon chosen by matching AppConstants.code0
 * against code1 to code27, and a version label. Five clicks are routed to close, rate, share,
 * check for updates or show the privacy policy. Views reach the fields through
 * AboutActivity$$ViewBinder, which also wires each clickable id to onClick. Rate, share and update
 * each log an analytics event named after the action.
 */
package com.belnelia.video.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.idotools.utils.AppUtils;
import com.idotools.utils.MarketUtils;
import com.idotools.utils.ShareUtils;
import com.belnelia.video.R;
import com.belnelia.video.utils.ActivityTransitions;
import com.belnelia.video.utils.AnalyticsManager;
import com.belnelia.video.utils.AppConstants;

public class AboutActivity extends BaseActivity
        implements View.OnClickListener {

    /**
     * These four fields are null until the ViewBinder's bind fills them, and null again after its
     * unbind, so code touching them must run between the two.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.id_tv_app_name_version)
    TextView tv_app_name;

    @BindView(R.id.id_tv_app_name_version_code)
    TextView tv_app_version;

    @BindView(R.id.iv_icon)
    ImageView iv_icon;

    /**
     * Application context, set in initViews and read by updateApp.
     */
    private Context context;

    @Override
    protected int getLayoutId() {
        // This layout must contain every id the ViewBinder requires (tv_title, both version text
        // views, iv_icon and the five clickable ids), or binding throws.
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        this.context = getApplicationContext();
        tv_title.setText(R.string.string_title_about);

        // Each branch compares code0 with one constant, in order, and the first equal one wins.
        // App.onCreate sets code0 to 2, so the branch whose constant equals 2 applies. If none
        // match, the name and icon keep whatever the layout sets.
        if (AppConstants.code0 == AppConstants.code1) {
            tv_app_name.setText(R.string.app_name);
            iv_icon.setImageResource(R.mipmap.icon);
        } else if (AppConstants.code0 == AppConstants.code2) {
            tv_app_name.setText(R.string.app_name2);
            iv_icon.setImageResource(R.mipmap.icon2);
        } else if (AppConstants.code0 == AppConstants.code3) {
            tv_app_name.setText(R.string.app_name3);
            iv_icon.setImageResource(R.mipmap.icon3);
        } else if (AppConstants.code0 == AppConstants.code4) {
            tv_app_name.setText(R.string.app_name4);
            iv_icon.setImageResource(R.mipmap.icon4);
        } else if (AppConstants.code0 == AppConstants.code5) {
            tv_app_name.setText(R.string.app_name5);
            iv_icon.setImageResource(R.mipmap.icon5);
        } else if (AppConstants.code0 == AppConstants.code6) {
            tv_app_name.setText(R.string.app_name6);
            iv_icon.setImageResource(R.mipmap.icon6);
        } else if (AppConstants.code0 == AppConstants.code7) {
            tv_app_name.setText(R.string.app_name7);
            iv_icon.setImageResource(R.mipmap.icon7);
        } else if (AppConstants.code0 == AppConstants.code8) {
            tv_app_name.setText(R.string.app_name8);
            iv_icon.setImageResource(R.mipmap.icon8);
        } else if (AppConstants.code0 == AppConstants.code9) {
            tv_app_name.setText(R.string.app_name9);
            iv_icon.setImageResource(R.mipmap.icon9);
        } else if (AppConstants.code0 == AppConstants.code10) {
            tv_app_name.setText(R.string.app_name10);
            iv_icon.setImageResource(R.mipmap.icon10);
        } else if (AppConstants.code0 == AppConstants.code11) {
            tv_app_name.setText(R.string.app_name11);
            iv_icon.setImageResource(R.mipmap.icon11);
        } else if (AppConstants.code0 == AppConstants.code12) {
            tv_app_name.setText(R.string.app_name12);
            iv_icon.setImageResource(R.mipmap.icon12);
        } else if (AppConstants.code0 == AppConstants.code13) {
            tv_app_name.setText(R.string.app_name13);
            iv_icon.setImageResource(R.mipmap.icon13);
        } else if (AppConstants.code0 == AppConstants.code14) {
            tv_app_name.setText(R.string.app_name14);
            iv_icon.setImageResource(R.mipmap.icon14);
        } else if (AppConstants.code0 == AppConstants.code15) {
            tv_app_name.setText(R.string.app_name15);
            iv_icon.setImageResource(R.mipmap.icon15);
        } else if (AppConstants.code0 == AppConstants.code16) {
            tv_app_name.setText(R.string.app_name16);
            iv_icon.setImageResource(R.mipmap.icon16);
        } else if (AppConstants.code0 == AppConstants.code17) {
            tv_app_name.setText(R.string.app_name17);
            iv_icon.setImageResource(R.mipmap.icon17);
        } else if (AppConstants.code0 == AppConstants.code18) {
            tv_app_name.setText(R.string.app_name18);
            iv_icon.setImageResource(R.mipmap.icon18);
        } else if (AppConstants.code0 == AppConstants.code19) {
            tv_app_name.setText(R.string.app_name19);
            iv_icon.setImageResource(R.mipmap.icon19);
        } else if (AppConstants.code0 == AppConstants.code20) {
            tv_app_name.setText(R.string.app_name20);
            iv_icon.setImageResource(R.mipmap.icon20);
        } else if (AppConstants.code0 == AppConstants.code21) {
            tv_app_name.setText(R.string.app_name21);
            iv_icon.setImageResource(R.mipmap.icon21);
        } else if (AppConstants.code0 == AppConstants.code22) {
            tv_app_name.setText(R.string.app_name22);
            iv_icon.setImageResource(R.mipmap.icon22);
        } else if (AppConstants.code0 == AppConstants.code23) {
            tv_app_name.setText(R.string.app_name23);
            iv_icon.setImageResource(R.mipmap.icon23);
        } else if (AppConstants.code0 == AppConstants.code24) {
            tv_app_name.setText(R.string.app_name24);
            iv_icon.setImageResource(R.mipmap.icon24);
        } else if (AppConstants.code0 == AppConstants.code25) {
            tv_app_name.setText(R.string.app_name25);
            iv_icon.setImageResource(R.mipmap.icon25);
        } else if (AppConstants.code0 == AppConstants.code26) {
            tv_app_name.setText(R.string.app_name26);
            iv_icon.setImageResource(R.mipmap.icon26);
        } else if (AppConstants.code0 == AppConstants.code27) {
            tv_app_name.setText(R.string.app_name27);
            iv_icon.setImageResource(R.mipmap.icon27);
        }

        // Prefixes the version name from AppUtils with "V ", so a version name of 1.2.3 shows as
        // "V 1.2.3".
        tv_app_version.setText("V " + AppUtils.getVersionName(context));
    }

    /**
     * The ViewBinder attaches a listener that calls this method to each of these five ids, so a
     * new case here also needs its id added to this list and to the binder.
     */
    @OnClick({R.id.iv_right, R.id.tv_rate, R.id.tv_share, R.id.tv_update, R.id.tv_privacy})
    @Override
    public void onClick(View view) {
        // Dispatches by view id; an id not listed matches no case and does nothing.
        switch (view.getId()) {
            case R.id.iv_right:
                finish();
                ActivityTransitions.slideLeftIn(this);
                break;
            case R.id.tv_rate:
                openMarket();
                AnalyticsManager.logEvent("about_rate");
                break;
            case R.id.tv_share:
                ShareUtils.shareText(this, AppConstants.shareUrl);
                AnalyticsManager.logEvent("about_share");
                break;
            case R.id.tv_update:
                updateApp();
                AnalyticsManager.logEvent("about_update");
                break;
            case R.id.tv_privacy:
                // Opens PrivatePolicyActivity without finishing this one, so back returns here.
                startActivity(new Intent(this, PrivatePolicyActivity.class));
                ActivityTransitions.slideRightIn(this);
                break;
        }
    }

    /**
     * Tries the store app's market details URI with the package name as id first. resolveActivity
     * returns null when no installed app handles it, and the same intent is then pointed at the
     * store's web page instead. The slide transition runs after either branch.
     */
    private void openMarket() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(intent);
        }
        ActivityTransitions.slideRightIn(this);
    }

    /**
     * Hands the package name to MarketUtils.openAppDetail. Any exception is caught and printed,
     * and the slide transition is then skipped because it follows the call inside the try.
     */
    private void updateApp() {
        try {
            // Relies on initViews having set context; a null context throws NullPointerException
            // here, which the catch absorbs.
            MarketUtils.openAppDetail(context.getApplicationContext(), context.getPackageName());
            ActivityTransitions.slideRightIn(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
