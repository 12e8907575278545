/*
 * Checks that RxBus delivers a posted RecordsEvent to a RecordsEvent subscriber and nothing to a
 * String subscriber. The singleton field is cleared by reflection first. Both subscriptions are
 * made, one event is posted, and both are unsubscribed before the assertions. Delivery must
 * therefore have happened by the time post returns.
 */
package com.belnelia.video.manager.rxbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnelia.video.manager.rxbus.event.RecordsEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import rx.Subscription;
import rx.functions.Action1;

/** RxBus hands each posted event only to the subscribers of its type. */
public class RxBusTest {

    @Test
    public void recordsEventReachesOnlyRecordsEventSubscribers() throws Exception {
        // The bus is process-wide; start from a fresh one so screens of other tests do not listen.
        Field instance = RxBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        // Static field, so it is set with a null target object.
        instance.set(null, null);

        final List<RecordsEvent> records = new ArrayList<>();
        final List<String> others = new ArrayList<>();
        Subscription recordsSubscription = RxBus.getDefault().toObservable(RecordsEvent.class)
                .subscribe(new Action1<RecordsEvent>() {
                    @Override
                    public void call(RecordsEvent event) {
                        records.add(event);
                    }
                });
        Subscription otherSubscription = RxBus.getDefault().toObservable(String.class)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String event) {
                        others.add(event);
                    }
                });
        RecordsEvent event = new RecordsEvent("mus01", "add");
        RxBus.getDefault().post(event);
        // Unsubscribing before the checks means the lists hold only what post delivered during its
        // call.
        recordsSubscription.unsubscribe();
        otherSubscription.unsubscribe();

        assertEquals(Collections.singletonList(event), records);
        // A subscriber for another type receives nothing from a RecordsEvent post.
        assertTrue(others.isEmpty());
    }
}
