/*
 * Runs one update check per start command. It asks the server for the latest release for this app
 * version and channel on an IO thread, then handles the reply on the main thread. A successful
 * reply is saved to preferences as JSON, and its state decides whether to do nothing, open the
 * update dialog, or also mark this version for forced update. Failures show toasts only when the
 * check was started manually. Every outcome ends with stopSelf, and onDestroy cancels any request
 * still pending.
 */
package com.garlavik.cd.update.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.garlavik.cd.update.activity.UpdateDialogActivity;
import com.garlavik.cd.update.model.UpdateResponse;

import okhttp3.Interceptor;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import unnamed.PreferencesManager;
import unnamed.AppBackgroundChecker;
import unnamed.ChannelUtil;
import unnamed.NetworkUtils;
import unnamed.ToastUtils;
import unnamed.SystemUtil;
import unnamed.ResourceIds;
import unnamed.WebInit;
import unnamed.ErrorReporter;
import unnamed.JsonParser;

/**
 * 检查更新
 */
public class CheckUpdateService extends Service {

    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Shared by all pending requests; each start command with extras overwrites it, and one
     * without extras keeps the previous value.
     */
    private boolean manualCheck = false;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no intent there is nothing to check, so the service stops at once.
        if (intent == null) {
            stopSelf();
        } else {
            if (intent.getExtras() != null) {
                manualCheck = intent.getExtras().getBoolean("extra_manual", false);
            }
            String version = SystemUtil.getAppVersionName(this);
            String channelName = ChannelUtil.getChannel(this);
            // The request is built without an extra interceptor. The call runs on Schedulers.io
            // and callbacks arrive on the main thread, so the toasts and activity start below run
            // there.
            Subscription subscription = WebInit.getInstance()
                    .createService(WebInit.getBaseUrl(), (Interceptor) null)
                    .checkUpdate(WebInit.getAppKey(), 20, version, 1, channelName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {

                        @Override
                        public void onNext(Object o) {
                            onUpdateResponse((UpdateResponse) o);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only a manual check tells the user about a failure, picking the
                            // message by whether a network is connected; automatic checks only
                            // report the error.
                            if (manualCheck) {
                                if (NetworkUtils.isNetworkConnected()) {
                                    ToastUtils.showToastRes(getBaseContext(), ResourceIds.String.update_check_failure);
                                } else {
                                    ToastUtils.showToastRes(getBaseContext(), ResourceIds.String.label_net_error1);
                                }
                            }
                            ErrorReporter.report(e);
                            stopSelf();
                        }

                        public void onUpdateResponse(UpdateResponse response) {
                            // The data is stored under update_apk_info before its state is
                            // handled; a failed or empty reply leaves the stored value as it was.
                            if (response.isSuccess() && response.getData() != null) {
                                String json = new JsonParser().toJson(response.getData());
                                PreferencesManager.getInstance().putString("update_apk_info", json);
                                handleServerState(response.getData().getState());
                                stopSelf();
                            } else {
                                if (manualCheck) {
                                    ToastUtils.showToastRes(getBaseContext(), ResourceIds.String.update_check_failure);
                                }
                                stopSelf();
                            }
                        }

                    });
            subscriptions.add(subscription);
        }
        // Not sticky, so a killed check is not restarted.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }

    }

    /**
     * 根据服务端返回的状态处理升级
     */
    private void handleServerState(String state) {
        // State "0" means no update, and only a manual check tells the user. "1" and "2" show the
        // dialog, but only while the app is in the foreground, so a forced update while the app is
        // in the background is neither shown nor marked. Other values do nothing.
        if ("0".equals(state)) {//不需要升级
            if (manualCheck) {//手动升级点击升级提示最新版本
                ToastUtils.showToastRes(getBaseContext(), ResourceIds.String.update_have_new);
            }
        } else if ("1".equals(state)) {//普通升级
            if (!AppBackgroundChecker.isAppInBackground(this)) {
                showUpdateDialog();
            }
        } else if ("2".equals(state)) {//强制升级
            if (!AppBackgroundChecker.isAppInBackground(this)) {
                showUpdateDialog();
                markForceUpdate();
            }
        }

    }


    /**
     * 显示更新弹框
     */
    private void showUpdateDialog() {
        Intent i = new Intent(CheckUpdateService.this, UpdateDialogActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a Service context.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The manual flag travels under the key extral_ismaual.
        i.putExtra("extral_ismaual", manualCheck);
        startActivity(i);
    }

    /**
     * 标记当前版本需要强制升级
     */
    public void markForceUpdate() {
        String version = SystemUtil.getAppVersionName(this);
        // The flag is keyed by the current version name, so version V sets force_version_V to true
        // and it applies only to that version.
        PreferencesManager.getInstance().putBoolean("force_version_" + version, true);
    }
}
