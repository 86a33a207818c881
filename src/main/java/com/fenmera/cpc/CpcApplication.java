/*
 * Application entry point that sets up process-wide state when the app starts. onCreate stores the
 * instance in a static field, starts several singletons and SDKs, and schedules a delayed
 * push-handler message. It also builds the Dagger ContextComponent and starts the Alibaba trade
 * SDK initialization asynchronously. When that initialization succeeds, either on the first try or
 * on the single retry posted 300 ms after a failure, the taoke params are set from the session pid
 * and a Taobao login callback is registered to save the login openId in preferences. A lifecycle
 * callback records each resumed activity, and MultiDex is installed in attachBaseContext before
 * onCreate runs.
 */
package com.fenmera.cpc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.ali.auth.third.core.MemberSDK;
import com.ali.auth.third.core.callback.LoginCallback;
import com.ali.auth.third.core.model.Session;
import com.ali.auth.third.login.LoginService;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.fenmera.cpc.main.service.UploadLogService;
import com.fenmera.cpc.push.MiPushReceiver;

import unnamed.ActivityTracker;
import unnamed.AnalyticsInit;
import unnamed.AppHelper;
import unnamed.BaseApplication;
import unnamed.ChannelUtil;
import unnamed.ContextComponent;
import unnamed.ContextModule;
import unnamed.DaggerContextComponent;
import unnamed.FileLogger;
import unnamed.Logger;
import unnamed.NetworkState;
import unnamed.PreferencesManager;
import unnamed.SessionManager;
import unnamed.TaoBaoUtil;

public class CpcApplication extends BaseApplication {

    /**
     * Set in onCreate, so getInstance2 returns null if it is called before the Application's
     * onCreate has run.
     */
    private static CpcApplication instance;
    private static MiPushReceiver.PushClickHandler pushHandler;

    public static CpcApplication getInstance2(){
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned right after super.onCreate, so static access through getInstance2 works for the
        // rest of startup and for the asynchronous SDK callbacks.
        instance = this;

        // Called only to create the singleton early; the returned instance is discarded.
        NetworkState.getInstance();

        AppHelper.initSdks();

        AnalyticsInit.init(this, ChannelUtil.getChannelName(this));
        // Static flag, so file logging is switched on for the whole process from this point.
        FileLogger.loggingEnabled = true;
        UploadLogService.uploadLogIfDue(this);

        // The null check keeps one static handler per process; message 101 is posted once, 15000
        // ms (15 s) after this line runs.
        if (pushHandler == null) {
            pushHandler = new MiPushReceiver.PushClickHandler(this);
            pushHandler.sendEmptyMessageDelayed(101, 15000);
        }

        // Until this line runs, getComponent returns null; the module receives this Application as
        // its context.
        component = DaggerContextComponent.builder().contextModule(new ContextModule(this)).build();

        // Initialization is asynchronous: the startup steps below run without waiting for it, and
        // the callbacks fire later.
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {

                Logger.logInfo("CpcApplication", " AlibcTradeSDK.asyncInit onSuccess");
                // The pid is read from SessionManager when the SDK finishes, not when onCreate
                // started.
                TaoBaoUtil.setTaokeParams(SessionManager.getInstance().getPid());
                registerTaoLoginCallback();
            }

            @Override
            public void onFailure(int code, String msg) {
                Logger.logWarn("CpcApplication", " AlibcTradeSDK.asyncInit fail code="+code+" msg="+msg);
                // new Handler() uses the Looper of the thread running this callback; the retry
                // runs once, 300 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        retryTradeInit();
                    }
                }, 300);
            }
        });

        // Only onActivityResumed does any work; every other lifecycle callback here is empty.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The tracker is updated on each resume, so it holds the most recently resumed
                // activity.
                ActivityTracker.getInstance().setActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Saves the openId under "taobao_openid" after a Taobao login, only when the session and its
     * openId are non-empty.
     */
    private void registerTaoLoginCallback() {
        // Reached from both the first init success and the retry success, so it may be called
        // twice in one run.
        MemberSDK.getService(LoginService.class).setLoginCallback(new LoginCallback(){

            @Override
            public void onSuccess(Session session) {
                //淘宝登录成功
                Logger.logDebug("zzzz", "onSuccess hasSession=" + (session != null));
                // A null session or an empty openId leaves any stored "taobao_openid" value
                // unchanged.
                if (session != null && !TextUtils.isEmpty(session.openId))
                    PreferencesManager.getInstance().putString("taobao_openid", session.openId);
            }

            @Override
            public void onFailure(int code, String message) {
                //登录失败
                Logger.logInfo("zzzz", "onSuccess code=" + code +"  message=" + message);
            }
        });
    }

    /**
     * Single retry; a failure here is only logged. On success it clears AlibcTradeSDK.initResult
     * and sets the taoke params, then registers the Taobao login callback.
     */
    private void retryTradeInit() {
        //阿里百川重试初始化一次
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                // Only the retry path clears initResult before setting the taoke params.
                AlibcTradeSDK.initResult = null;
                Logger.logInfo("CpcApplication", " AlibcTradeSDK.asyncInit 222 onSuccess");
                TaoBaoUtil.setTaokeParams(SessionManager.getInstance().getPid());
                registerTaoLoginCallback();
            }

            @Override
            public void onFailure(int code, String msg) {
                Logger.logWarn("CpcApplication", " AlibcTradeSDK.asyncInit 2222 fail code="+code+" msg="+msg);
            }
        });
    }

    private ContextComponent component;

    /**
     * Returns null before onCreate has built the component.
     */
    public ContextComponent getComponent() {
        return component;
    }

    /**
     * Returns null until onCreate has created the handler.
     */
    public static MiPushReceiver.PushClickHandler getPushHandler() {
        return pushHandler;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so classes held in secondary dex files can load during
        // startup.
        MultiDex.install(this);
    }
}
