/*
 * Shows one tab of a paged video feed fetched from a remote service. initViews reads the tab index
 * and title from the arguments, builds VideoAdapter over the videos list and requests the first
 * page. Scrolling to the end calls loadData(false) to append the next page, and reloadData calls
 * loadData(true) to prepend newer items. nextPageToken and loading are shared by these paths and
 * updated by the response handler on the main thread. onDestroy releases the adapter and cancels
 * the pending request.
 */
package com.belnelia.video.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.idotools.utils.AppUtils;
import com.idotools.utils.LogUtils;
import com.idotools.utils.ToastUtils;
import com.belnelia.video.R;
import com.belnelia.video.adapter.VideoAdapter;
import com.belnelia.video.api.ApiFactory;
import com.belnelia.video.api.base.BaseRequestObserver;
import com.belnelia.video.bean.VideoBean;
import com.belnelia.video.bean.VideoResp;
import com.belnelia.video.mInterface.OnRecycleViewScrollListener;
import com.belnelia.video.utils.AnalyticsManager;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotFragment extends BaseFragment {

    @BindView(R.id.id_recyclerview)
    RecyclerView recyclerView;

    /**
     * Filled from the bundle keys tabIndex and tabTitle. Both stay null when no arguments were
     * set, and tabIndex is sent with every request.
     */
    public String tabIndex;
    public String tabTitle;
    /**
     * Only loadMore sets this flag, and both success and error clear it. The first load and
     * reloads never set it.
     */
    private boolean loading;
    /**
     * The paging token starts at "0". A null or empty token means the server reported no further
     * pages, and loadMore stops.
     */
    private String nextPageToken = "0";
    private VideoAdapter adapter;
    private Subscription subscription;
    private List<VideoBean> videos = new ArrayList<>();
    /**
     * Called on every response and every error, before the adapter is checked, so it still fires
     * after the adapter has been released.
     */
    public LoadFinishedListener listener;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null){
            tabIndex = bundle.getString("tabIndex");
            tabTitle = bundle.getString("tabTitle");
        }
        adapter = new VideoAdapter(context, videos, tabTitle);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        initScrollListener();
        loadData(false);
    }

    /**
     * reload picks where the results go: true prepends them as newer items, and false appends them
     * as the next page. Each call replaces subscription, so onDestroy cancels only the latest
     * request.
     */
    private void loadData(final boolean reload) {
        LogUtils.log("tabIndex=" + tabIndex + "==nextPageToken=" + nextPageToken);
        // The work runs on one scheduler and the result is observed on another. A result that
        // arrives after destroy, when the adapter is null, is dropped.
        subscription = ApiFactory
                .getService(1)
                .getVideoTable(AppUtils.getPackageName(context), tabIndex, nextPageToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRequestObserver<VideoResp>() {

                    @Override
                    public void onError(Throwable e) {
                        // loading is cleared so a later loadMore can request again. nextPageToken
                        // is left as it was.
                        loading = false;
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onLoadFinished();
                        }
                        if(adapter != null){
                            adapter.markNoMore();
                        }
                    }

                    @Override
                    public void onNext(VideoResp videoResp) {
                        loading = false;
                        if (listener != null) {
                            listener.onLoadFinished();
                        }
                        if (adapter == null) {
                            return;
                        }

                        if(reload) {
                            if(videoResp == null) {
                                ToastUtils.show(context, R.string.string_no_latest_data);
                                adapter.markNoMore();
                            } else {
                                // An empty token clears hasMore, but the items of this same
                                // response are still shown. After that, loadMore stops because the
                                // token is empty.
                                nextPageToken = videoResp.nextPageToken;
                                if(TextUtils.isEmpty(nextPageToken)) {
                                    adapter.hasMore = false;
                                }
                                // On refresh, a response without items counts as nothing new: the
                                // toast shows and the adapter is marked, though the token from
                                // that response has already been stored.
                                if (videoResp.items == null || videoResp.items.isEmpty())
                                {
                                    ToastUtils.show(context, R.string.string_no_latest_data);
                                    adapter.markNoMore();
                                } else {
                                    adapter.prependVideos(videoResp.items);
                                }

                            }
                        } else {
                            // A null response to a page request shows the no-more toast and marks
                            // the end. A non-null response with an empty items list shows no
                            // toast.
                            if(videoResp == null) {
                                ToastUtils.show(context, R.string.string_no_more_data);
                                adapter.markNoMore();
                            } else {
                                nextPageToken = videoResp.nextPageToken;
                                if(TextUtils.isEmpty(nextPageToken)) {
                                    adapter.hasMore = false;
                                }
                                if (videoResp.items != null && adapter != null)
                                {
                                    adapter.appendVideos(videoResp.items);
                                }
                            }
                        }

                    }

                });
    }

    private void initScrollListener() {
        recyclerView.addOnScrollListener(new OnRecycleViewScrollListener() {
            @Override
            public void loadMore() {
                // The loading flag stops a second request while one is in flight, and a null or
                // empty token means there are no more pages.
                if (!loading && !TextUtils.isEmpty(nextPageToken)) {
                    loading = true;
                    loadData(false);
                }
            }
        });
    }

    //刷新页面显示最新的
    public void reloadData() {
        // After the last page the token is null or empty, so it is reset to "0" to let a refresh
        // query again.
        if(TextUtils.isEmpty(nextPageToken)) {
            nextPageToken = "0";
        }
        if(adapter != null) {
            adapter.setTabPosition(0);
        }
        loadData(true);
    }

    public void setListener(LoadFinishedListener listener) {
        this.listener = listener;
    }

    public interface LoadFinishedListener {
        void onLoadFinished();
    }

    @Override
    public void onResume() {
        super.onResume();
        HashMap<String, String> extras = new HashMap<>();
        // tabTitle may be null when no arguments were given, and the event is still logged with
        // that value.
        extras.put("page_title",tabTitle);
        AnalyticsManager.logEventWithParams(context,"page_resume_count",extras);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling recyclerView stops the fragment from holding the destroyed view hierarchy. The
        // adapter and the list stay until onDestroy.
        if (recyclerView != null){
            recyclerView.removeAllViews();
            recyclerView = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videos = null;
        // The pager adapter shows this same fragment again after destroying it; it then starts
        // over from the first page.
        nextPageToken = "0";
        if (adapter != null) {
            // The adapter frees its ad manager before it is dropped. The null also makes a late
            // response return early.
            adapter.releaseAdManager();
            adapter = null;
        }
        // Unsubscribing drops a request still in flight, so its observer does not run after the
        // fragment is destroyed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
