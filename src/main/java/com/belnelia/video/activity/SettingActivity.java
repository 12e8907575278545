/*
 * Settings screen whose layout and setup come through the getLayoutId and initViews hooks. It
 * titles the page and closes with a slide transition when the right-hand icon is tapped. It also
 * offers clearing the app's caches behind a confirmation dialog.
 */
package com.belnelia.video.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.idotools.utils.CacheUtils;
import com.idotools.utils.ToastUtils;
import com.belnelia.video.R;
import com.belnelia.video.utils.ActivityTransitions;
import com.belnelia.video.utils.AnalyticsManager;
import com.belnelia.video.view.AlertDialog;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;

    private Context appContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        // Kept so the toast shown after clearing uses the application context rather than this
        // activity.
        appContext = getApplicationContext();
        tv_title.setText(R.string.string_title_setting);
    }

    @OnClick({R.id.iv_right, R.id.id_tv_clean_cache})
    public void onClick(View view) {
        // Both ids share one handler; clicks on any other view fall through the switch and do
        // nothing.
        switch (view.getId()) {
            case R.id.iv_right:
                finish();
                ActivityTransitions.slideLeftIn(this);
                break;
            case R.id.id_tv_clean_cache:
                clearCache();
                break;
        }
    }

    //清除缓存
    private void clearCache() {
        // The request itself is logged before the dialog opens; cancel and confirm each log their
        // own event afterwards.
        AnalyticsManager.logEvent("cache_clear");
        new AlertDialog(this).builder()
                .setMsg(R.string.string_dialog_clear_cache)
                .setNegativeButton(R.string.string_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsManager.logEvent("cache_clear_cancel");
                    }
                })
                .setPositiveButton(R.string.string_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only confirm deletes anything: the internal cache, then the external
                        // cache, followed by a done toast.
                        CacheUtils.cleanInternalCache(getApplicationContext());
                        CacheUtils.cleanExternalCache(getApplicationContext());
                        ToastUtils.show(appContext, R.string.string_done);
                        AnalyticsManager.logEvent("cache_clear_yes");
                    }
                })
                .show();
    }
}
