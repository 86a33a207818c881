/*
 * Downloads one APK in the background and reports progress and the result either as a notification
 * or as DownloadEvent posts on EventBus, as chosen by an intent extra. onStartCommand starts a
 * download only when none is running, tracked by a static flag that onDestroy resets.
 * startDownload checks storage permission, saves the body to dir/name through FileUtils, and on
 * success may install the file. Progress comes from an interceptor on the HTTP client, not from
 * the saving step, and every end path calls stopSelf.
 */
package com.garlavik.cd.update.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.garlavik.cd.update.event.DownloadEvent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import unnamed.DownloadEvents;
import unnamed.ProgressInterceptor;
import unnamed.PermissionUtils;
import unnamed.FileUtils;
import unnamed.Logger;
import unnamed.ToastUtils;
import unnamed.SystemUtil;
import unnamed.ResourceIds;
import unnamed.WebInit;
import unnamed.ProgressNotifier;
import org.greenrobot.eventbus.EventBus;
import unnamed.ErrorReporter;

public class UpdateDownloadService extends Service {

    private static final String TAG = "DownloadService";
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Built from the directory and file-name extras of the accepted start; used for the progress
     * notification and for installing.
     */
    private String apkPath;
    private boolean showNotification;
    /**
     * Static, so it spans service instances. It is true from the first accepted start until
     * onDestroy, and any start command arriving meanwhile does not begin a download.
     */
    private static boolean downloading;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear unsubscribes the running download and leaves the composite reusable; resetting
        // downloading lets the next start command begin a new download.
        subscriptions.clear();
        downloading = false;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return Service.START_NOT_STICKY;
        }
        String url = intent.getStringExtra("extra_url");
        String outPathName = intent.getStringExtra("extra_file_dir");
        String outFileName = intent.getStringExtra("extra_file_name");
        // Read before the downloading check, so a start that is ignored because a download is
        // running still changes how that download reports.
        showNotification = intent.getBooleanExtra("extra_show_notification", false);
        if (!downloading) {
            downloading = true;
            apkPath = new File(outPathName, outFileName).getPath();
            startDownload(url, outPathName, outFileName);
            // Sticky while downloading; a sticky restart with no pending start delivers a null
            // intent, which the early return above handles without downloading.
            return Service.START_STICKY;
        }
        return Service.START_NOT_STICKY;
    }

    private void startDownload(String url, final String fileDir, final String fileName) {
        // Without storage permission nothing is requested: a toast and a DOWNLOAD_FAIL event with
        // 0 are sent and the service stops, after which onDestroy clears downloading.
        if (!PermissionUtils.hasStoragePermission(this)) {
            Logger.logWarn(TAG, "have no permission before download apk check");
            ToastUtils.showToastRes(this, ResourceIds.String.no_storage_permission);
            DownloadEvent downloadEvent = new DownloadEvent(DownloadEvents.DownloadStatus.DOWNLOAD_FAIL, 0);
            EventBus.getDefault().post(downloadEvent);
            stopSelf();
            return;
        }
        Subscription subscription = WebInit.getInstance()
                .createService(WebInit.getBaseUrl(), new ProgressInterceptor(new ProgressInterceptor.ProgressListener() {

                    // Per-listener time of the last reported progress; starting at 0 means the
                    // first callback always reports.
                    long lastProgressTime = 0;

                    @Override
                    public void onProgress(long current, long total, boolean finished) {
                        // 每秒最多更新一次进度
                        if (System.currentTimeMillis() > lastProgressTime + 1000) {
                            Logger.logDebug(TAG, "progress= " + (current * 1.0f) / total * 100);
                            // Integer percent, e.g. 512 of 2048 bytes gives 25; a total of 0 or
                            // less, as with an unknown length, reports 0. The check above
                            // throttles reports to one per second.
                            int percent = total > 0 ? (int) (current * 100 / total) : 0;
                            if (showNotification) {
                                ProgressNotifier.showProgress(UpdateDownloadService.this, percent, apkPath);
                            } else {
                                DownloadEvent downloadEvent = new DownloadEvent(DownloadEvents.DownloadStatus.DOWNLOAD_PROGRESS, percent);
                                EventBus.getDefault().post(downloadEvent);
                            }
                            lastProgressTime = System.currentTimeMillis();
                        }
                        // The final 100 is sent outside the throttle, so completion is reported
                        // even if an update went out less than a second earlier.
                        if (finished) {
                            if (showNotification) {
                                ProgressNotifier.showProgress(UpdateDownloadService.this, 100, apkPath);
                            } else {
                                DownloadEvent downloadEvent = new DownloadEvent(DownloadEvents.DownloadStatus.DOWNLOAD_PROGRESS, 100);
                                EventBus.getDefault().post(downloadEvent);
                            }
                        }
                    }
                }))
                .download(url)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<ResponseBody, Observable<File>>() {

                    @Override
                    public Observable<File> call(ResponseBody responseBody) {
                        return saveResponseBody(responseBody);
                    }

                    // Runs on the IO scheduler once the response arrives. Permission is checked
                    // again here; without it the body is closed and the stream ends in an
                    // IOException error instead of a written file.
                    public Observable<File> saveResponseBody(ResponseBody responseBody) {
                        InputStream is = responseBody.byteStream();
                        Observable result = null;
                        try {
                            if (!PermissionUtils.hasStoragePermission(UpdateDownloadService.this)) {
                                Logger.logWarn(TAG, "have no permission to save apk file");
                                responseBody.close();
                                result = Observable.error(new IOException("have no permission to save apk file"));
                            } else {
                                result = FileUtils.saveStreamToFile(is, fileDir, fileName);
                            }
                        } catch (IOException e) {
                            // An IOException thrown while starting the save is reported and turned
                            // into an error, which reaches onError below.
                            ErrorReporter.report(e);
                            result = Observable.error(e);
                        }
                        return result;
                    }
                })
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {

                    // After the second observeOn, results arrive on the main thread, so the toasts
                    // and stopSelf below run there.
                    @Override
                    public void onNext(File file) {
                        handleDownloadResult(file);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure in requesting or saving ends here: the error is reported, a
                        // toast and a DOWNLOAD_FAIL event with 0 are sent, and the service stops.
                        ErrorReporter.report(e);
                        ToastUtils.showToastRes(UpdateDownloadService.this, ResourceIds.String.download_fail);
                        DownloadEvent downloadEvent = new DownloadEvent(DownloadEvents.DownloadStatus.DOWNLOAD_FAIL, 0);
                        EventBus.getDefault().post(downloadEvent);
                        stopSelf();
                    }

                    public void handleDownloadResult(File file) {
                        // A non-null file posts DOWNLOAD_SUCCESS with progress 0 and, in
                        // notification mode, also installs from apkPath, reporting any install
                        // error. A null file counts as a failure, and either way the service then
                        // stops.
                        if (file != null) {
                            DownloadEvent downloadEvent = new DownloadEvent(DownloadEvents.DownloadStatus.DOWNLOAD_SUCCESS, 0);
                            EventBus.getDefault().post(downloadEvent);
                            if (showNotification) {
                                try {
                                    SystemUtil.installApk(UpdateDownloadService.this, apkPath);
                                } catch (Exception e) {
                                    ErrorReporter.report(e);
                                }
                            }
                        } else {
                            DownloadEvent downloadEvent = new DownloadEvent(DownloadEvents.DownloadStatus.DOWNLOAD_FAIL, 0);
                            EventBus.getDefault().post(downloadEvent);
                        }
                        stopSelf();
                    }
                });
        // Kept so that onDestroy can cancel the download.
        subscriptions.add(subscription);
    }

}
