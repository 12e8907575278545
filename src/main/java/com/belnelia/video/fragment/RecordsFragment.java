/*
 * Shows records read from SqliteManager in a vertical RecyclerView, keeps them in step with
 * RecordsEvent messages posted on RxBus, and offers a confirm dialog that deletes them all.
 * initViews loads and pads the list, builds RecordsAdapter over it and subscribes to events. The
 * event handler edits that same list and asks the adapter to redraw, and onDestroyView ends the
 * subscription.
 */
package com.belnelia.video.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.idotools.utils.ToastUtils;
import com.belnelia.video.R;
import com.belnelia.video.adapter.RecordsAdapter;
import com.belnelia.video.bean.RecordsBean;
import com.belnelia.video.manager.database.SqliteManager;
import com.belnelia.video.manager.rxbus.RxBus;
import com.belnelia.video.manager.rxbus.event.RecordsEvent;
import com.belnelia.video.utils.AnalyticsManager;
import com.belnelia.video.view.AlertDialog;

import rx.Subscription;
import rx.functions.Action1;

import java.util.List;

public class RecordsFragment extends BaseFragment {

    @BindView(R.id.id_recyclerview)
    RecyclerView recyclerView;
    private List<RecordsBean> recordsList;
    private RecordsAdapter adapter;
    private Subscription subscription;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_records;
    }

    @Override
    protected void initViews() {
        // Uses the same placeholder scheme as the history list: a null is inserted at every third
        // slot and a null is appended. Example: 3 items give realRows 1, so only one null is appended.
        recordsList = SqliteManager.getInstance().searchRecordsBeanList();
        // A null or empty result is passed on as it is. With 4 items, rows is 1 and more is 1, so
        // realRows is 2: a null goes in at index 2 and one is appended, giving 6 entries.
        if (recordsList != null && !recordsList.isEmpty()) {
            //按每行三项设置空占位
            int rows = recordsList.size() / 3;  //代表行数
            int more = recordsList.size() % 3;
            int realRows = more == 0 ? rows : (rows + 1);
            for (int i = 1; i <= realRows; i++) {
                if(i == realRows){
                    recordsList.add(null);
                    continue;
                }
                recordsList.add(i * 3 - 1, null);
            }
        }
        adapter = new RecordsAdapter(getActivity(), recordsList);
        initRecyclerView();
        subscribeRecordsEvents();
    }


    /**
     * Listens for add and remove events so the list stays in step with records changed elsewhere.
     * The subscription is cancelled when the view is destroyed; the next view subscribes again.
     */
    private void subscribeRecordsEvents() {
        subscription = RxBus.getDefault()
                .toObservable(RecordsEvent.class)
                .subscribe(new Action1<RecordsEvent>() {
                    @Override
                    public void call(RecordsEvent event) {
                        if (event != null){
                            // For "add", the record is read back by id and appended at the end,
                            // after any placeholders, without redoing the padding.
                            if ("add".equals(event.type)){
                                if (recordsList != null){
                                    RecordsBean bean = SqliteManager.getInstance().searchGetRecordsBeanByID(event.videoId);
                                    recordsList.add(bean);
                                    adapter.notifyDataSetChanged();
                                }
                            } else if("remove".equals(event.type)){
                                // For "remove", the row is deleted from the database even when
                                // recordsList is null. Only the in-memory update depends on the
                                // list.
                                SqliteManager.getInstance().deleteRecordsBeanByID(event.videoId);
                                if (recordsList != null){
                                    RecordsBean recordBean = null;
                                    for (RecordsBean item : recordsList){
                                        // Null placeholders are skipped. If no item matches,
                                        // the list stays as it is.
                                        if (item != null && item.getVideoId().equals(event.videoId)){
                                            recordBean = item;
                                            break;
                                        }
                                    }
                                    if (recordBean != null) {
                                        // Only the first matching item is removed, and the
                                        // placeholders around it stay where they were.
                                        recordsList.remove(recordBean);
                                    }
                                    // The adapter redraws whether or not anything was removed.
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The handler uses recordsList and adapter, which stay set after this point, so events are
        // stopped here rather than left to reach a fragment without a view.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    public void showClearDialog() {
        // recordsList is null before initViews and when the database returned null, and in both
        // cases no dialog is shown.
        if (recordsList != null) {
            new AlertDialog(getActivity())
                    .builder()
                    .setMsg(R.string.string_clean_records)
                    .setPositiveButton(R.string.string_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The database is cleared before the adapter. The event logged for
                            // this action is named favorites_remove.
                            SqliteManager.getInstance().deleteAllRecords();
                            adapter.clearRecords();
                            ToastUtils.show(context, R.string.string_clean_success);
                            AnalyticsManager.logEvent("favorites_remove");
                        }
                    })
                    .setNegativeButton(R.string.string_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .show();
        }
    }
}
