/*
 * Keeps an RxJava CompositeSubscription together with the activity passed at construction.
 */
package unnamed;

import android.app.Activity;

import rx.subscriptions.CompositeSubscription;

public class SubscriptionHolder {

    private CompositeSubscription subscriptions = new CompositeSubscription();
    private Activity activity;

    public SubscriptionHolder(Activity activity) {
        this.activity = activity;
    }

    public void release() {
    }

}
