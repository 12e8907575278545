/*
 * Shows history entries read from SqliteManager in a vertical RecyclerView and offers a confirm
 * dialog that deletes them. initViews loads the list, pads it with null placeholders, hands it to
 * HistoryAdapter and sets up the RecyclerView. showClearDialog relies on that list and adapter
 * having been set by initViews.
 */
package com.belnelia.video.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.idotools.utils.ToastUtils;
import com.belnelia.video.R;
import com.belnelia.video.adapter.HistoryAdapter;
import com.belnelia.video.bean.HistoryBean;
import com.belnelia.video.manager.database.SqliteManager;
import com.belnelia.video.utils.AnalyticsManager;
import com.belnelia.video.view.AlertDialog;

import java.util.List;

public class HistoryFragment extends BaseFragment {

    @BindView(R.id.id_recyclerview)
    RecyclerView recyclerView;
    private List<HistoryBean> historyList;
    private HistoryAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    protected void initViews() {
        // A null is inserted at every third slot and one null is appended at the end. Example: 7
        // items give rows 2, more 1, realRows 3, so nulls go in at indices 2 and 5 and one is
        // appended, making a list of 10.
        historyList = SqliteManager.getInstance().searchHistoryBeanList();
        // A null or empty result skips the padding and reaches the adapter unchanged. With 6
        // items, rows is 2 and more is 0, so realRows is 2: a null goes in at index 2 and one is
        // appended, giving 8 entries.
        if (historyList != null && !historyList.isEmpty()) {
            //按每行三项设置空占位
            int rows = historyList.size() / 3;  //代表行数
            int more = historyList.size() % 3;
            int realRows = more == 0 ? rows : (rows + 1);
            for (int i = 1; i <= realRows; i++) {
                if(i == realRows){
                    historyList.add(null);
                    continue;
                }
                historyList.add(i * 3 - 1, null);
            }
        }
        adapter = new HistoryAdapter(getActivity(), historyList);
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    public void showClearDialog() {
        // historyList is set only in initViews, so no dialog appears before the view is created or
        // when the database returned null.
        if (historyList != null) {
            new AlertDialog(getActivity())
                    .builder()
                    .setMsg(R.string.string_clean_history)
                    .setPositiveButton(R.string.string_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The stored rows are deleted first, then the adapter clears its own
                            // copy, so the screen and the database end up matching.
                            SqliteManager.getInstance().deleteAllHistory();
                            adapter.clearHistory();
                            ToastUtils.show(context, R.string.string_clean_success);
                            AnalyticsManager.logEvent("history_clear");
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
