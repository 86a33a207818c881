/*
 * Base presenter that holds one CompositeSubscription for all of a subclass's Rx requests; run
 * unsubscribes them all.
 */
package unnamed;

import rx.subscriptions.CompositeSubscription;

/**
 * 基类
 */
public class RxBasePresenter {

    protected CompositeSubscription subscriptions;

    public RxBasePresenter() {
        subscriptions = new CompositeSubscription();
    }

    public void run() {
        // Once unsubscribed, the composite also unsubscribes anything added later, so the
        // presenter cannot load again after run.
        subscriptions.unsubscribe();
    }
}
