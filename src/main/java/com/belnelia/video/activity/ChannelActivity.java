/*
 * Lets the user reorder and pick video channels, then hands the result back to the calling screen.
 * initData sets the title and builds the channel list from the channels saved in preferences and
 * the tab JSON passed in the intent. It shows the list in a RecyclerView with a flow layout and
 * attaches drag and click handling. A drag to a new position swaps entries in channelList, saves
 * the new order under "key_channel" and logs an analytics event. Every exit goes through
 * finishWithResult, which returns the list only once something has changed.
 */
package com.belnelia.video.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.idotools.utils.PreferenceUtils;
import com.belnelia.video.R;
import com.belnelia.video.adapter.ChannelAdapter;
import com.belnelia.video.adapter.help.ChannelItemTouchHelp;
import com.belnelia.video.adapter.help.FlowLayoutManager;
import com.belnelia.video.bean.ChannelBean;
import com.belnelia.video.bean.IndicatorTabsBean;
import com.belnelia.video.mInterface.OnIndexChangedListener;
import com.belnelia.video.mInterface.OnPositionListener;
import com.belnelia.video.utils.ActivityTransitions;
import com.belnelia.video.utils.AnalyticsManager;
import com.belnelia.video.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ChannelActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.id_recyclerview)
    RecyclerView mRecyclerView;

    private Context context;
    private ChannelAdapter adapter;
    /**
     * Declared as ArrayList because finishWithResult puts it into the result intent as a
     * parcelable list extra.
     */
    private ArrayList<ChannelBean> channelList;
    /**
     * tabIndex is passed back as is on close or back; tabStr is the tab JSON that filters and
     * extends the saved channels.
     */
    private String tabIndex, tabStr;
    /**
     * Set by a move or an item click; while it is false, finishWithResult sets no result.
     */
    private boolean changed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_channel;
    }

    @Override
    protected void initData() {
        context = getApplication();
        initTitle();
        loadChannels();
    }

    /**
     * Four cases: saved channels and no tabs give every saved channel as stored; saved channels
     * and tabs give the saved ids found among the tabs, in saved order and with tab titles, then
     * the new tabs; tabs alone give the tabs in tab order; neither gives an empty list. Example:
     * saved [b, a] and tabs [a, b, c] give b at 0 and a at 1, and then, since 2 < 3, c at 2.
     */
    private void loadChannels() {
        try {
            tabStr = getIntent().getStringExtra("tabStr");
            tabIndex = getIntent().getStringExtra("tabIndex");
            channelList = new ArrayList<>();
            // A null default makes a missing key count as empty in the isEmpty check below.
            String channelStr = PreferenceUtils.getInstance(context).getString("key_channel", null);
            if (!TextUtils.isEmpty(channelStr)) {
                //已保存频道
                if (TextUtils.isEmpty(tabStr)) {
                    //频道全部转储
                    channelList.addAll(JsonUtils.parseList(channelStr, ChannelBean.class));
                } else {
                    //频道中复制tab中存在的
                    List<IndicatorTabsBean> indicatorTabs = JsonUtils.parseList(tabStr, IndicatorTabsBean.class);
                    int tabSize = indicatorTabs.size();
                    List<ChannelBean> channelBeans = JsonUtils.parseList(channelStr, ChannelBean.class);
                    int channelSize = channelBeans.size();
                    for (int i = 0; i < channelSize; i++) {
                        String savedId = channelBeans.get(i).id;
                        for (int j = 0; j < tabSize; j++) {
                            IndicatorTabsBean indicatorTabsBean = indicatorTabs.get(j);
                            if (indicatorTabsBean.index.equals(savedId)) {
                                // The third argument is the list size before adding, so each
                                // entry gets its own position.
                                channelList.add(new ChannelBean(indicatorTabsBean.index, indicatorTabsBean.title.en_US,
                                        channelList.size()));
                                // Stops at the first tab whose index matches, so each saved id
                                // adds at most one entry.
                                break;
                            }
                        }
                    }
                    // Tabs that are not among the saved channels are appended in tab order,
                    // wherever they sit in the tab list. A saved id missing from the tabs is
                    // dropped without being replaced.
                    if (channelSize < tabSize) {
                        //追加tab中新频道
                        for (int i = 0; i < tabSize; i++) {
                            IndicatorTabsBean indicatorTabsBean = indicatorTabs.get(i);
                            if (ChannelBean.contains(channelList, indicatorTabsBean.index)) {
                                continue;
                            }
                            channelList.add(new ChannelBean(indicatorTabsBean.index, indicatorTabsBean.title.en_US,
                                    channelList.size()));
                        }
                    }
                }
            } else {
                //无已保存频道
                if (!TextUtils.isEmpty(tabStr)) {
                    //频道中复制tab中存在的
                    List<IndicatorTabsBean> indicatorTabs = JsonUtils.parseList(tabStr, IndicatorTabsBean.class);
                    int tabSize = indicatorTabs.size();
                    for (int i = 0; i < tabSize; i++) {
                        IndicatorTabsBean indicatorTabsBean = indicatorTabs.get(i);
                        // Here too the third argument is the tab's own position.
                        channelList.add(new ChannelBean(indicatorTabsBean.index, indicatorTabsBean.title.en_US, i));
                    }
                }
            }
            com.idotools.utils.LogUtils.log("长度是：" + channelList.size());
            adapter = new ChannelAdapter(channelList);
            FlowLayoutManager manager = new FlowLayoutManager();
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(adapter);
            // The drag helper and click listener both use adapter and channelList, so they are set
            // up only after both exist. If any parse above throws, the catch leaves the list with
            // no adapter, drag or click handling.
            setupDragHelper();
            setItemClickListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setItemClickListener() {
        adapter.setClickListener(new OnPositionListener() {
            @Override
            public void onPosition(int position) {
                changed = true;
                // The clicked channel's id is returned as "index". changed is set first, so a
                // result is always sent for a click.
                finishWithResult(channelList.get(position).id);
            }
        });
    }

    private void setupDragHelper() {
        ChannelItemTouchHelp helpCallback = new ChannelItemTouchHelp();
        helpCallback.setListener(new OnIndexChangedListener() {
            @Override
            public void onIndexChanged(int fromIndex, int toIndex) {
                if (fromIndex != toIndex) {
                    // Moves the entry at fromIndex to toIndex by adjacent swaps, shifting the
                    // entries between them by one. Example: [A, B, C, D] moved from 1 to 3 swaps
                    // (1,2) and then (2,3), giving [A, C, D, B].
                    if (fromIndex < toIndex) {
                        for (int i = fromIndex; i < toIndex; i++) {
                            Collections.swap(channelList, i, i + 1);
                        }
                    } else if (fromIndex > toIndex) {
                        for (int i = fromIndex; i > toIndex; i--) {
                            Collections.swap(channelList, i, i - 1);
                        }
                    }
                    adapter.moveItem(fromIndex, toIndex);
                    changed = true;
                    // The whole list in its new order is written back on each move, so the next
                    // loadChannels starts from this order.
                    String channelStr = JsonUtils.toJson(channelList);
                    PreferenceUtils.getInstance(context).putString("key_channel", channelStr);
                    // After the swaps the moved channel sits at toIndex, so its title is the one
                    // logged.
                    trackChannelMove("" + toIndex, channelList.get(toIndex).tabsTitle);
                }
            }
        });
        ItemTouchHelper touchHelper = new ItemTouchHelper(helpCallback);
        touchHelper.attachToRecyclerView(mRecyclerView);
    }

    private void trackChannelMove(String toIndex, String tabTitle) {
        HashMap<String, String> hashMap = new HashMap<>();
        // The event has one parameter, with the new position as text for its key and the channel
        // title as its value, for example {"3": title}.
        hashMap.put(toIndex, tabTitle);
        AnalyticsManager.getInstance(context);
        AnalyticsManager.logEventWithParams(context, "channel_item_move", hashMap);
    }

    private void initTitle() {
        tv_title.setText(R.string.string_channel);
    }

    @OnClick({R.id.iv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right:
                // Close returns the tabIndex received in the intent, the same as back.
                finishWithResult(tabIndex);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult(tabIndex);
    }

    private void finishWithResult(String changedTabIndex) {
        // With changed still false no result is set, so the caller gets Android's default
        // cancelled result with no extras.
        if (changed) {
            Intent intent = new Intent();
            intent.putExtra("index", changedTabIndex);
            intent.putParcelableArrayListExtra("channelList", channelList);
            // Result code 1 carries the index and the whole channel list after any move or pick.
            setResult(1, intent);
        }
        ChannelActivity.this.finish();
        ActivityTransitions.slideLeftIn(ChannelActivity.this);
    }
}
