/** Stand-in for the subscription (rx.Subscription): b() is true while still active, v_() cancels. */
package d;

import rx.Subscription;

public class j_2 {

    private final Subscription subscription;

    j_2(Subscription subscription) {
        this.subscription = subscription;
    }

    public boolean b() {
        return !subscription.isUnsubscribed();
    }

    public void v_() {
        subscription.unsubscribe();
    }
}
