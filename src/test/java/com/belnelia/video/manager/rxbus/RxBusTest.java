package com.belnelia.video.manager.rxbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnelia.video.manager.rxbus.event.RecordsEvent;

import d.c.b_2;
import d.j_2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** RxBus hands each posted event only to the subscribers of its type. */
public class RxBusTest {

    @Test
    public void recordsEventReachesOnlyRecordsEventSubscribers() throws Exception {
        // The bus is process-wide; start from a fresh one so screens of other tests do not listen.
        Field instance = RxBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);

        final List<RecordsEvent> records = new ArrayList<>();
        final List<String> others = new ArrayList<>();
        j_2 recordsSubscription = RxBus.getDefault().toObservable(RecordsEvent.class)
                .a(new b_2<RecordsEvent>() {
                    @Override
                    public void a(RecordsEvent event) {
                        records.add(event);
                    }
                });
        j_2 otherSubscription = RxBus.getDefault().toObservable(String.class)
                .a(new b_2<String>() {
                    @Override
                    public void a(String event) {
                        others.add(event);
                    }
                });
        RecordsEvent event = new RecordsEvent("mus01", "add");
        RxBus.getDefault().post(event);
        recordsSubscription.v_();
        otherSubscription.v_();

        assertEquals(Collections.singletonList(event), records);
        assertTrue(others.isEmpty());
    }
}
