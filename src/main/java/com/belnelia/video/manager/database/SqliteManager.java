/*
 * Keeps one shared liteOrm handle on the video.db database for two bean types: history
 * (HistoryBean) and favorites (RecordsBean). Each method builds a d_2 or i object for a bean
 * class, usually with the videoId column and a value, and passes it to a liteOrm method. The two
 * list queries pass "date" instead. The handle is created on the first getInstance call and reused
 * after that, so getInstance must run before anything reads the public liteOrm field.
 */
package com.belnelia.video.manager.database;

import android.text.TextUtils;

import com.a.a.a.b.d_2;
import com.a.a.a.b.i;
import com.a.a.a.b_2;
import com.a.a.a_2;
import com.belnelia.video.App;
import com.belnelia.video.bean.HistoryBean;
import com.belnelia.video.bean.RecordsBean;

import java.util.List;

public class SqliteManager {
    public static a_2 liteOrm;
    private static SqliteManager mSqliteManager;

    private SqliteManager() {
        if (liteOrm == null) {
            b_2 config = new b_2(App.getInstance(), "video.db");
            config.b = true;
            config.d = 1;
            config.e = null;
            liteOrm = a_2.a(config);
        }
    }


    /**
     * Creates the single instance lazily on the first call. Later calls return the same object and
     * therefore the same liteOrm handle.
     */
    public static SqliteManager getInstance() {
        if (mSqliteManager == null) {
            mSqliteManager = new SqliteManager();
        }
        return mSqliteManager;
    }

    /**
     * 添加历史
     */
    public void addHistoryBean(HistoryBean bean) {
        if (bean != null) {
            liteOrm.a(bean);
        }
    }

    /**
     * 添加收藏
     */
    public void addRecordsBean(RecordsBean bean) {
        if (bean != null) {
            liteOrm.a(bean);
        }
    }

    /**
     * 查询全部收藏数据，按日期排序
     */
    public List<RecordsBean> searchRecordsBeanList() {
        List<RecordsBean> RecordsBeanList = liteOrm.a(new d_2(RecordsBean.class).a("date"));
        return RecordsBeanList;
    }

    /**
     * 查询全部历史数据，按日期排序
     */
    public List<HistoryBean> searchHistoryBeanList() {
        List<HistoryBean> HistoryBeanList =
                liteOrm.a(new d_2(HistoryBean.class).a("date"));
        return HistoryBeanList;
    }

    /**
     * 查询收藏数据 by ID，不存在时返回 true
     */
    public boolean searchRecordsBeanByID(String id) {
        // Returns true when no favorite row has this videoId, so true means the video is not
        // favorited. The popups store this result as videoIsExit.
        List<RecordsBean> RecordsBeanList = liteOrm.a(new d_2(RecordsBean.class).a("videoId", id));
        return RecordsBeanList.isEmpty();
    }

    /**
     * Expects at least one matching row. On an empty result get(0) throws
     * IndexOutOfBoundsException, so check searchRecordsBeanByID first.
     */
    public RecordsBean searchGetRecordsBeanByID(String id) {
        List<RecordsBean> RecordsBeanList = liteOrm.a(new d_2(RecordsBean.class).a("videoId", id));
        return RecordsBeanList.get(0);
    }


    /**
     * 查询历史数据 by ID，不存在时返回 true
     */
    public boolean searchHistoryBeanByID(String id) {
        List<HistoryBean> HistoryBeanList =
                liteOrm.a(new d_2(HistoryBean.class).a("videoId", id));
        return HistoryBeanList.isEmpty();
    }

    /**
     * 查询历史数据 by ID
     */
    public HistoryBean searchHistoryBeanByIDGetBean(String id) {
        List<HistoryBean> HistoryBeanList =
                liteOrm.a(new d_2(HistoryBean.class).a("videoId", id));
        // Returns null instead of throwing when nothing matches. If several rows share the id, the
        // first one in the list is used.
        return HistoryBeanList.isEmpty() ? null : HistoryBeanList.get(0);
    }

    /**
     * 是否有存在历史更新动作
     */
    public void searchHistoryBeanOrUpdate(String id, String img, String title) {
        HistoryBean mHistoryBean = SqliteManager.getInstance().searchHistoryBeanByIDGetBean(id);
        // When no row exists yet, a new entry is stamped with the current time. Otherwise the
        // existing row keeps its stored image and title, gets only a new date, and is passed to
        // liteOrm.b, so img and title are ignored for known ids.
        if (mHistoryBean == null) {
            HistoryBean history = new HistoryBean(img, title, id, System.currentTimeMillis());
            SqliteManager.getInstance().addHistoryBean(history);
        } else {
            mHistoryBean.setDate(System.currentTimeMillis());
            liteOrm.b(mHistoryBean);
        }
    }

    /**
     * 删除收藏 by ID
     */
    public void deleteRecordsBeanByID(String id) {
        // Skips null or empty ids, so liteOrm is never called for them.
        if (!TextUtils.isEmpty(id)) {
            liteOrm.a(new i(RecordsBean.class).a("videoId", id));
        }
    }


    /**
     * 删除历史 by ID
     */
    public void deleteHistoryBeanByID(String id) {
        if (!TextUtils.isEmpty(id)) {
            liteOrm.a(new i(HistoryBean.class).a("videoId", id));
        }
    }

    /**
     * 删除全部历史数据
     */
    public void deleteAllHistory() {
        // Passes only the class, with no videoId filter, unlike the by-id deletes above.
        liteOrm.a(HistoryBean.class);
    }


    /**
     * 删除全部收藏数据
     */
    public void deleteAllRecords() {
        liteOrm.a(RecordsBean.class);
    }

}
