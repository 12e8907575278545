/*
 * Plays one YouTube video in the embedded player and lists related videos below it, paging more in
 * as the list scrolls. The video comes from the launching intent and is recorded in the search
 * history. Tapping a recommendation replaces currentVideo and loads it into the player after
 * showing a native ad dialog. The player is released in onStop and onSaveInstanceState, with its
 * position kept in currentTimeMillis. needsReinit then makes onResume initialize the view again,
 * after which onInitializationSuccess reloads currentVideo at that position. Initialization
 * failures lead to a dialog to open YouTube, the library's own recovery dialog, or a toast plus an
 * analytics event.
 */
package com.belnelia.video.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.idotools.utils.AppUtils;
import com.idotools.utils.LogUtils;
import com.idotools.utils.ToastUtils;
import com.belnelia.video.R;
import com.belnelia.video.adapter.PlayVideoRecommendAdapter;
import com.belnelia.video.api.ApiFactory;
import com.belnelia.video.api.base.BaseRequestObserver;
import com.belnelia.video.bean.VideoBean;
import com.belnelia.video.bean.VideoResp;
import com.belnelia.video.mInterface.OnPositionListener;
import com.belnelia.video.mInterface.OnRecycleViewScrollListener;
import com.belnelia.video.manager.ad.PlayVideoNativeAdManager;
import com.belnelia.video.manager.database.SqliteManager;
import com.belnelia.video.manager.popup.VideoPopupWindow;
import com.belnelia.video.utils.ActivityTransitions;
import com.belnelia.video.utils.AnalyticsManager;
import com.belnelia.video.utils.AppConstants;
import com.belnelia.video.view.AlertDialog;
import com.belnelia.video.view.AlertDialogForNativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 类描述：播放视频
 */
public class PlayVideoActivity extends YouTubeBaseActivity implements View.OnClickListener, YouTubePlayer.OnFullscreenListener, YouTubePlayer.OnInitializedListener, YouTubePlayer.PlaybackEventListener, YouTubePlayer.PlayerStateChangeListener {
    @BindView(R.id.id_youtubeplayer_view)
    YouTubePlayerView mYoutubeplayerView;
    @BindView(R.id.id_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    private Context appContext;
    private YouTubePlayer youTubePlayer;
    /**
     * Playback position in milliseconds. It is captured before each release and passed to
     * loadVideo on the next successful initialization, and reset to 0 when another video is
     * picked.
     */
    private int currentTimeMillis;//当前播放位置
    /**
     * Set whenever the player is released or the YouTube app is opened; onResume checks it to
     * initialize the view once, then clears it.
     */
    private boolean needsReinit;
    /**
     * True only between the player's onPlaying and the next onPaused, activity pause or back
     * press; it decides whether a player pause opens the ad dialog.
     */
    private boolean isPlaying;

    private VideoBean currentVideo;//当前正在播放的视频
    /**
     * Paging cursor for related videos. It starts at "0" for the first page and is replaced by
     * each response; an empty or null value stops the scroll listener from requesting more.
     */
    private String nextPageToken = "0";
    private List<VideoBean> videoList = new ArrayList<>();
    private PlayVideoRecommendAdapter recommendAdapter;

    /**
     * Guards against stacking requests: set before a scroll-triggered load starts and cleared on
     * success or error.
     */
    private boolean loadingMore;//正在加载更多
    private PlayVideoNativeAdManager nativeAdManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        ButterKnife.bind(this);
        appContext = getApplicationContext();

        // The extra is read without a null check and dereferenced on the next line, so the
        // launching intent must carry a VideoBean under "video".
        currentVideo = getIntent().getParcelableExtra("video");
        nativeAdManager = new PlayVideoNativeAdManager(appContext);
        //保存搜索数据到数据库供下次搜索显示
        SqliteManager.getInstance().searchHistoryBeanOrUpdate(currentVideo.videoId, currentVideo.img, currentVideo.title);
        initViews();
    }

    protected void initViews() {
        // Initialization is asynchronous: the result arrives in onInitializationSuccess or
        // onInitializationFailure, and youTubePlayer stays null until then.
        mYoutubeplayerView.initialize(AppConstants.projectId, this);

        recommendAdapter = new PlayVideoRecommendAdapter(this, videoList);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(appContext));
        mRecyclerview.setAdapter(recommendAdapter);
        recommendAdapter.setItemClickListener(new OnPositionListener() {
            @Override
            public void onPosition(int position) {
                // The id is read before currentVideo is replaced so a tap on the playing video can
                // be detected; currentVideo is still reassigned to the list item in that case.
                String currentId = currentVideo != null ? currentVideo.videoId : null;
                currentVideo = videoList.get(position);
                if (currentVideo.videoId.equals(currentId)) return;//点击的是当前正在播放的视频，什么也不干
                try {
                    // Reset first so a new video starts from the beginning. If the player is
                    // currently released, only currentVideo and this position change, and the next
                    // onInitializationSuccess loads the tapped video from 0.
                    currentTimeMillis = 0;
                    if (youTubePlayer != null) {
                        showNativeAdDialog();
                        youTubePlayer.loadVideo(currentVideo.videoId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        loadRecommendations();
        setupLoadMoreListener();
    }

    // 获取相关视频推荐
    private void loadRecommendations() {
        // Requests the page named by nextPageToken for whatever currentVideo is at call time. The
        // request runs on the io scheduler and the result is delivered on the main thread, where
        // the adapter and the flags are touched.
        ApiFactory.getService(1).getRelatedVideos(appContext.getPackageName(), currentVideo.videoId, nextPageToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRequestObserver<VideoResp>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Clears loadingMore so a later scroll may request the same token again,
                        // and marks the adapter as having no more items.
                        loadingMore = false;
                        if (recommendAdapter != null) {
                            recommendAdapter.hasMore = false;
                            recommendAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onSuccess(VideoResp videoResp) {
                        loadingMore = false;
                        if (videoResp != null) {
                            // Stored even when null or empty, which is how the scroll listener
                            // learns the last page has been reached.
                            nextPageToken = videoResp.nextPageToken;
                            if (videoResp.items != null) {
                                recommendAdapter.addVideos(videoResp.items);
                            }
                        }
                    }
                });
    }

    private void setupLoadMoreListener() {
        mRecyclerview.addOnScrollListener(new OnRecycleViewScrollListener() {
            @Override
            public void loadMore() {
                // An empty or null token, as stored from the last page, marks the list as finished
                // instead of issuing another request; otherwise loadingMore lets only one request
                // run at a time. Example: the token is "0" at start, "abc" after page one, then
                // null from the last page, which stops paging.
                if (TextUtils.isEmpty(nextPageToken) && recommendAdapter != null) {
                    recommendAdapter.hasMore = false;
                    recommendAdapter.notifyDataSetChanged();
                } else if (!loadingMore) {
                    loadingMore = true;
                    loadRecommendations();
                }
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AnalyticsManager.logEvent("play_back");
                finish();
                ActivityTransitions.slideLeftIn(this);
                break;
            case R.id.iv_more:
                // Filled with the icon's x and y in window coordinates, then passed to the popup
                // together with the title bar and currentVideo.
                int[] location = new int[2];
                view.getLocationInWindow(location);
                VideoPopupWindow.showPopupWindow(this, rl_title, currentVideo, location, VideoPopupWindow.FLAG_PLAY_VIDEO);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.log("执行onActivityResult" + requestCode);
        // Request code 1 is the one given to the recovery dialog in onInitializationFailure, so
        // after the user returns from it the player view is initialized again.
        if (requestCode == 1) {
            mYoutubeplayerView.initialize(AppConstants.projectId, this);
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // Listeners are attached before loadVideo so the callbacks for that load reach this
        // activity.
        youTubePlayer = player;
        youTubePlayer.setOnFullscreenListener(this);
        youTubePlayer.setPlayerStateChangeListener(this);
        youTubePlayer.setPlaybackEventListener(this);
        youTubePlayer.a(true);
        LogUtils.log("onInitializationSuccess方法中wasRestored=" + wasRestored + "---currentTimeMillis=" + currentTimeMillis);
        // When the library restored its own player state, that state is kept; otherwise
        // currentVideo is loaded at the saved position, which is 0 for a fresh start.
        if (!wasRestored) {
            youTubePlayer.loadVideo(currentVideo.videoId, currentTimeMillis);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult error) {
        LogUtils.log("执行onInitializationFailure" + error.isUserRecoverableError());
        AnalyticsManager.logEvent("youtube_init_failed_count");
        // Three outcomes. No connection to the YouTube service asks the user to open the YouTube
        // app. Other recoverable errors show the library's dialog, whose result comes back to
        // onActivityResult with request code 1. Anything else is shown in a toast and reported
        // with its message.
        if (error == YouTubeInitializationResult.ERROR_CONNECTING_TO_SERVICE) {
            showOpenYoutubeDialog();
            AnalyticsManager.logEvent("youtube_error_connection_to_service");
        } else if (error.isUserRecoverableError()) {
            error.getErrorDialog(PlayVideoActivity.this, 1).show();
        } else {
            String errorMessage = String.format(getString(R.string.error_player), error.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
            reportInitError(errorMessage);
        }
    }

    /**
     * 提示用户打开YouTube应用
     */
    private void showOpenYoutubeDialog() {
        new AlertDialog(this).builder()
                .setMsg(R.string.string_open_youtube)
                .setPositiveButton(R.string.string_yes, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Launches the YouTube app when it has a launcher activity and sets
                        // needsReinit, so returning here initializes the player again; when no
                        // launcher activity is found nothing happens.
                        Intent googlePlayIntent = findLaunchIntent(PlayVideoActivity.this, "com.google.android.youtube");
                        if (googlePlayIntent != null) {
                            PlayVideoActivity.this.startActivity(googlePlayIntent);
                            needsReinit = true;
                        }
                    }
                })
                .setNegativeButton(R.string.string_no, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    /***
     * 根据包名获取其他应用程序的启动intent,如果找不到则返回null
     */
    public Intent findLaunchIntent(Context context, String packageName) {
        // Builds a launcher intent, asks the package manager for the activities that answer it,
        // and takes the class of the first one in packageName. With no match, className stays null
        // and null is returned.
        PackageManager mPackageManager = context.getPackageManager();
        Intent mIntent = new Intent(Intent.ACTION_MAIN);
        mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK with RESET_TASK_IF_NEEDED opens the other app in its own task, as a start from
        // the launcher would.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        Intent appIntent = null;

        List<ResolveInfo> mResolveInfo = mPackageManager.queryIntentActivities(
                mIntent, 1);
        String className = null;
        for (int i = 0; i < mResolveInfo.size(); i++) {
            ResolveInfo appInfo = mResolveInfo.get(i);
            if (appInfo.activityInfo.packageName.equals(packageName)) {
                className = appInfo.activityInfo.name;
                break;
            }
        }
        if (!TextUtils.isEmpty(className)) {
            LogUtils.log("包名是：" + packageName + "=====全路径是:" + className);
            mIntent.setComponent(new ComponentName(packageName, className));
            appIntent = mIntent;
        }
        return appIntent;
    }

    //上传错误日志
    private void reportInitError(String message) {
        HashMap<String, String> params = new HashMap<>();
        params.put("err", message);
        AnalyticsManager.logEventWithParams(appContext, "youtube_init_failed_msg", params);
    }

    /**
     * Fullscreen 接口方法
     */
    @Override
    public void onFullscreen(boolean fullscreen) {
        LogUtils.log("执行onFullscreen" + fullscreen);
    }

    /**
     * 响应YouTubePlayer播放状态改变的事件监听器
     */
    @Override
    public void onLoading() {
        LogUtils.log(" PlayerStateChangeListener " + " 事件中。。。onLoading");
    }

    @Override
    public void onLoaded(String videoId) {
        LogUtils.log(" PlayerStateChangeListener " + " 事件中。。。onLoaded");
    }

    @Override
    public void onAdStarted() {
        LogUtils.log(" PlayerStateChangeListener " + " 事件中。。。onAdStarted");
    }

    @Override
    public void onVideoStarted() {
        LogUtils.log(" PlayerStateChangeListener " + " 事件中。。。onVideoStarted");
        AnalyticsManager.logEvent("play");
    }

    @Override
    public void onVideoEnded() {
        LogUtils.log(" PlayerStateChangeListener " + " 事件中。。。onVideoEnded");
    }

    //错误回调
    @Override
    public void onError(YouTubePlayer.ErrorReason errorReason) {
        LogUtils.log(" PlayerStateChangeListener " + " 事件中。。。onError" + errorReason.name() + "--" + errorReason.ordinal());
        if (errorReason == null) return;
        String reason = errorReason.name();
        // An unexpected service disconnection opens the update dialog; every other reason is shown
        // raw, as its enum name, in a toast.
        if (reason.equals(YouTubePlayer.ErrorReason.UNEXPECTED_SERVICE_DISCONNECTION.name())) {
            showYoutubeUpdateDialog();
        } else {
            ToastUtils.show(appContext, reason);
        }
    }

    private void showYoutubeUpdateDialog() {
        new AlertDialog(this).builder()
                .setMsg(R.string.string_open_youtube)
                .setPositiveButton(R.string.string_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.openInMarket(PlayVideoActivity.this, "com.google.android.youtube");
                    }
                }).show();
    }

    @Override
    public void onPlaying() {
        LogUtils.log(" onPlaying");
        isPlaying = true;
    }

    @Override
    public void onPaused() {
        LogUtils.log(" onPaused");
        // Only a pause that follows onPlaying opens the ad dialog and logs the event; clearing the
        // flag keeps repeated pause callbacks from showing it twice.
        if (isPlaying) {
            showNativeAdDialog();
            AnalyticsManager.logEvent("play_pause");
            isPlaying = false;
        }
    }

    private void showNativeAdDialog() {
        // Exceptions from building or showing the dialog are caught and printed, so an ad failure
        // does not stop the item click handler from going on to load the video.
        try {
            new AlertDialogForNativeAd(PlayVideoActivity.this, nativeAdManager).builder().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStopped() {
        LogUtils.log(" onStopped");
    }

    @Override
    public void onBuffering(boolean buffering) {
        LogUtils.log(" onBuffering");
    }

    @Override
    public void onSeekTo(int newPositionMillis) {
        LogUtils.log(" onSeekTo  " + newPositionMillis);
        if (youTubePlayer != null) {
            // A target later than the current position counts as forward, and anything else,
            // including an equal one, as rewind. For example, at 30000 ms a seek to 45000 logs
            // play_forward.
            if (newPositionMillis > youTubePlayer.getCurrentTimeMillis()) {
                AnalyticsManager.logEvent("play_forward");
            } else {
                AnalyticsManager.logEvent("play_rewind");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            if (youTubePlayer != null) {
                // The position is read before release. The reference is then dropped and
                // needsReinit set so onResume builds a new player.
                currentTimeMillis = youTubePlayer.getCurrentTimeMillis();
                youTubePlayer.release();
            }
            // Saved also when onStop (called before this since Android 9) has already released
            // the player and kept its position. A position of 0 is not saved; restore then reads
            // the Bundle default of 0, so the result is the same.
            if (currentTimeMillis != 0) {
                outState.putInt("currentTimeMillis", currentTimeMillis);
            }
            needsReinit = true;
            youTubePlayer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0 when the key was not written, which matches a video that had not
        // started.
        currentTimeMillis = savedInstanceState.getInt("currentTimeMillis");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after the player was released in onStop or onSaveInstanceState, or after the user
        // was sent to the YouTube app; the flag is cleared so one resume means one initialization.
        if (needsReinit) {
            mYoutubeplayerView.initialize(AppConstants.projectId, this);
            needsReinit = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag here means a player pause reported after the activity pauses does not
        // open the ad dialog.
        isPlaying = false;
    }

    @Override
    public void onStop() {
        try {
            if (youTubePlayer != null) {
                // Same release as in onSaveInstanceState; keeping the position here lets
                // onInitializationSuccess resume at it when the activity returns.
                currentTimeMillis = youTubePlayer.getCurrentTimeMillis();
                youTubePlayer.release();
            }
            needsReinit = true;
            youTubePlayer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        try {
            if (youTubePlayer != null) {
                // Clearing isPlaying before leaving keeps a pause reported while the screen closes
                // from opening the ad dialog.
                if (youTubePlayer.isPlaying()) {
                    isPlaying = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
        AnalyticsManager.logEvent("play_back");
        ActivityTransitions.slideLeftIn(this);
    }

    @Override
    protected void onDestroy() {
        // The player is already null here when onStop released it.
        if (youTubePlayer != null) {
            youTubePlayer.release();
        }
        super.onDestroy();
    }
}
