/*
 * IntentService that marks one push message as read on the server. An intent is handled only when
 * it carries non-empty "extra_id" and "extra_msg_type" extras, which PushClickHandler supplies.
 * markRead calls the deal API's markMessageRead and only logs the response or the error.
 */
package com.fenmera.cpc.push;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.fenmera.cpc.model.resp.BaseResp;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import unnamed.ApiManager;
import unnamed.Logger;

public class SetReadService extends IntentService {
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * The no-argument constructor names the worker thread; Android needs such a constructor to
     * create the service from an intent.
     */
    public SetReadService() {
        super("SetReadService");
    }

    public SetReadService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            String id = intent.getStringExtra("extra_id");
            String msgType = intent.getStringExtra("extra_msg_type");
            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(msgType)) {
                markRead(id, msgType);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing drops any response not yet delivered when the service is destroyed.
        subscriptions.unsubscribe();
    }

    private void markRead(String id, String msgType) {
        // Schedulers.immediate subscribes on the calling thread, which here is the service's
        // worker thread, while results are observed on the main thread.
        subscriptions.add(ApiManager.getInstance().getDealApi().markMessageRead(id, msgType)
                .subscribeOn(Schedulers.immediate())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Logger.logWarn("SetReadService", "onError ", throwable);
                    }

                    @Override
                    public void onNext(BaseResp baseResp) {
                        Logger.logDebug("SetReadService", "onNext baseResp=" + baseResp);
                    }
                }));

    }
}
