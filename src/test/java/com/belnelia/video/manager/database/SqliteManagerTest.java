/*
 * Checks SqliteManager's history and favourites tables through the shared instance: adding,
 * updating by video id, ordering by date, deleting one entry, and clearing. The search-by-id
 * checks return true when the id is absent, and the assertions after each delete rely on that.
 */
package com.belnelia.video.manager.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belnelia.video.AppTestBase;
import com.belnelia.video.bean.HistoryBean;
import com.belnelia.video.bean.RecordsBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** History and favourites in SQLite through SqliteManager. */
public class SqliteManagerTest extends AppTestBase {

    @Test
    public void historyPlayedAgainMovesToTheEndByDate() throws Exception {
        SqliteManager db = SqliteManager.getInstance();
        // Two entries with fixed dates of 1000 and 2000, older than any date the update call
        // stamps.
        db.addHistoryBean(new HistoryBean("img1", "First", "mus01", 1000));
        db.addHistoryBean(new HistoryBean("img2", "Second", "mus02", 2000));
        // spo01 is not stored yet, so this adds it with a date later than both fixed ones.
        db.searchHistoryBeanOrUpdate("spo01", "img3", "Third");
        // The pause makes mus01's new date later than spo01's, so the order checked below is
        // fixed.
        Thread.sleep(5);
        // Row id taken before the update, to show that the update keeps the same row.
        int id = db.searchHistoryBeanByIDGetBean("mus01").getId();
        // mus01 already exists, so its date is updated instead of a row being added, which moves
        // it behind spo01.
        db.searchHistoryBeanOrUpdate("mus01", "img1", "First");

        List<HistoryBean> list = db.searchHistoryBeanList();
        List<String> ids = new ArrayList<>();
        for (HistoryBean bean : list) {
            ids.add(bean.getVideoId());
        }
        // Sorted by date ascending: mus02 (2000), then spo01, then mus01 with its renewed date.
        assertEquals(Arrays.asList("mus02", "spo01", "mus01"), ids);
        assertEquals(id, list.get(2).getId());
        assertEquals("Third", list.get(1).getVideoName());
        assertTrue(list.get(2).getDate() > 2000);

        db.deleteHistoryBeanByID("mus02");
        // true here means mus02 is no longer stored.
        assertTrue(db.searchHistoryBeanByID("mus02"));
        assertEquals(2, db.searchHistoryBeanList().size());
        db.deleteAllHistory();
        assertTrue(db.searchHistoryBeanList().isEmpty());
    }

    @Test
    public void favouritesAddCheckGetAndDelete() {
        SqliteManager db = SqliteManager.getInstance();
        // true means "not a favourite"
        assertTrue(db.searchRecordsBeanByID("mus01"));
        db.addRecordsBean(new RecordsBean("img1", "First", "mus01", 1000));
        db.addRecordsBean(new RecordsBean("img2", "Second", "mus02", 2000));
        assertFalse(db.searchRecordsBeanByID("mus01"));
        assertEquals("First", db.searchGetRecordsBeanByID("mus01").getVideoName());
        assertEquals("img2", db.searchGetRecordsBeanByID("mus02").getVideoImgUrl());

        db.deleteRecordsBeanByID("mus01");
        assertTrue(db.searchRecordsBeanByID("mus01"));
        List<RecordsBean> left = db.searchRecordsBeanList();
        assertEquals(1, left.size());
        assertEquals("mus02", left.get(0).getVideoId());
    }
}
