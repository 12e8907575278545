/*
 * Shows the privacy policy page in a web view under a pull-to-refresh layout; the right-hand icon
 * closes the screen with a slide transition. The refresh spinner is started before loading and
 * then follows page progress: it is shown at 0 and hidden at 100 or when the page finishes.
 */
package com.belnelia.video.activity;

import android.graphics.Bitmap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belnelia.video.R;
import com.belnelia.video.utils.ActivityTransitions;

/**
 * 类描述：隐私政策界面
 */
public class PrivatePolicyActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.id_swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.id_webview)
    WebView webview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_policy;
    }

    @Override
    protected void initViews() {
        tv_title.setText(R.string.string_title_private);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only the ends of the range drive the spinner, so values from 1 to 99 leave it as
                // it is.
                if (newProgress == 0) {
                    swipeRefreshLayout.setRefreshing(true);
                } else if (newProgress >= 100) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                swipeRefreshLayout.setRefreshing(false);
                // Pull-to-refresh is switched off after the first finished page, so onRefresh can
                // only run while that first load is still in progress.
                swipeRefreshLayout.setEnabled(false);
            }
        });

        webview.loadUrl("http://policy.example/privacy-policy-30/");
        swipeRefreshLayout.setColorSchemeResources(R.color.color_ff5f14);
        // With scale true, the spinner grows in as it moves from an offset of 100 to 300 pixels
        // from the top.
        swipeRefreshLayout.setProgressViewOffset(true, 100, 300);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    @OnClick({R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                finish();
                ActivityTransitions.slideLeftIn(this);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Stops the current load before reloading so two loads do not overlap.
        webview.stopLoading();
        webview.reload();
    }
}
