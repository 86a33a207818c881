/*
 * Tries to log a user in through Taobao when the app has no session but the Taobao side reports a
 * login. performLogin checks both states, then requests a Taobao bind on an IO thread and handles
 * the response on the main thread. handleLoginResponse hands the response data to
 * LoginHelper.onOAuthLogin only when the response holds a user with a nonzero id. Early exits,
 * request errors and handled responses all call stopSelf. The shared CompositeSubscription is
 * unsubscribed in onDestroy, so a request still running when the service stops delivers no further
 * callbacks.
 */
package com.fenmera.cpc.main.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.garlavik.cd.usercenter.pojo.OAuthUser;
import com.fenmera.cpc.model.resp.BindTaoBaoResp;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import unnamed.LoginHelper;
import unnamed.SessionManager;
import unnamed.TaobaoBindRepository;
import unnamed.TaoBaoUtil;

public class OAuthLoginService extends Service {

    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Starts the service; each start runs performLogin in onStartCommand.
     */
    public static void startOAuthLogin(Context context) {
        Intent intent = new Intent(context, OAuthLoginService.class);
        intent.putExtra("extra_action", 0);
        context.startService(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no intent there is nothing to act on, so the service stops straight away.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }

        performLogin();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    private void performLogin() {
        // Work starts only if no session user exists and the Taobao side reports a login; any
        // other combination falls through to stopSelf below.
        if (!SessionManager.getInstance().isLogin()) {
            if (TaoBaoUtil.isLoggedIn()) {
                TaobaoBindRepository taobaoBindRepository = new TaobaoBindRepository();
                Observable<BindTaoBaoResp> observable = taobaoBindRepository.bindTaobao();
                // Adding the subscription to the shared set lets onDestroy cancel the request if
                // the service is torn down first.
                subscriptions.add(observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BindTaoBaoResp>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                stopSelf();
                            }

                            @Override
                            public void onNext(BindTaoBaoResp resp) {
                                handleLoginResponse(resp);
                            }
                        }));
                // Returning here keeps the service alive until the response or error callback
                // calls stopSelf.
                return;
            }
        }
        stopSelf();
    }

    private void handleLoginResponse(BindTaoBaoResp resp) {
        // Each step of the response chain is checked for null before the user is read, so a
        // partial response just stops the service.
        if (resp != null && resp.isSuccess() && resp.getData() != null && resp.getData().getLoginResult()!=null) {
            OAuthUser oAuthUser = resp.getData().getLoginResult().getUser();
            if (oAuthUser != null && oAuthUser.getId() != 0) {
                LoginHelper.onOAuthLogin(resp.getData());
            }
        }
        // Stops whether or not the login was handed on.
        stopSelf();
    }
}
