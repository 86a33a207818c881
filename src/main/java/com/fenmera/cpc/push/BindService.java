/*
 * Started service that sends this device's push registration to the server. Each start command
 * reads the reg id stored under "xiaomi_reg_id", which MiPushReceiver writes after registering. It
 * also reads the notification-enabled state and the Android release string, and passes all three
 * to the HTTP client's bindDevice call on an IO thread. The service stops itself on success, on
 * error, or when setting up the request throws.
 */
package com.fenmera.cpc.push;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.garlavik.cd.framework.model.BindResponse;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import unnamed.ApiManager;
import unnamed.ErrorReporter;
import unnamed.Logger;
import unnamed.PreferencesManager;
import unnamed.StatusBarUtil;

public class BindService extends Service {
    /**
     * Holds every request started by bindDevice so that onDestroy can cancel them all at once.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public BindService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is used only through start
        // commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only exceptions thrown while setting up the request land here; failures of the request
        // itself arrive in onError below.
        try {
            bindDevice();
        } catch (Exception e) {
            ErrorReporter.report(e);
            Logger.logWarn("BindService", "bindDevice error ", e);
            stopSelf();
        }
        // Returns the default start mode of Service; stopping is driven by stopSelf, not by this
        // value.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still in flight, so its callbacks do not run after the service is
        // gone.
        subscriptions.unsubscribe();
    }

    private void bindDevice() {
        String regMiId = PreferencesManager.getInstance().getString("xiaomi_reg_id");
        Logger.logDebug("BindService", "bind device, regMiId=" + regMiId);
        // Sent to the server as 1 when notifications are enabled for this app and 0 otherwise.
        boolean openNotify = StatusBarUtil.areNotificationsEnabled(this);
        subscriptions.add(ApiManager.getInstance().getHttpClient().
                bindDevice(regMiId, openNotify ? 1 : 0, Build.VERSION.RELEASE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BindResponse>() {
                    @Override
                    public void onNext(BindResponse bindResponse) {
                        onBindSuccess(bindResponse);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Logger.logWarn("BindService", "bind device fail resp= " + throwable);
                        stopSelf();
                    }

                    // Success and error both end in stopSelf, so each start command makes one bind
                    // attempt.
                    private void onBindSuccess(BindResponse bindResponse) {
                        Logger.logDebug("BindService", "bind device success resp= " + bindResponse);
                        stopSelf();
                    }
                }));

    }
}
