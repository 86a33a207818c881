/*
 * Zips the app's log file and uploads it as a multipart request, then stops itself. uploadLogIfDue
 * starts it at most once a day, measured from the time stored after the last successful upload,
 * while startUploadWithToast starts it with user-visible toasts turned on. Zipping runs on an IO
 * thread and hands the zip file to the main thread. That thread starts the upload, whose result
 * decides which files are deleted and whether the upload time is saved. All subscriptions share
 * one CompositeSubscription that onDestroy unsubscribes. showToast is set from each start intent
 * and read by showMessage.
 */
package com.fenmera.cpc.main.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.fenmera.cpc.R;
import com.fenmera.cpc.model.resp.UploadLogResp;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import unnamed.ApiManager;
import unnamed.DeviceIds;
import unnamed.FileLogger;
import unnamed.FileUtils;
import unnamed.Logger;
import unnamed.PreferencesManager;
import unnamed.SessionManager;
import unnamed.ToastUtils;

/**
 * 上传日志文件的service
 *
 */

public class UploadLogService extends Service {

    //服务是否打印错误信息
    private boolean showToast;
    /**
     * Holds the zip and upload subscriptions so onDestroy can cancel whichever is still running.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    //先保存日志，等到合适的时机再上传, 不用立即上传
    public static void uploadLogIfDue(Context context) {
        // Reads the time of the last successful upload, which handleUploadResult writes.
        long lastUpload = PreferencesManager.getInstance().getLong("last_log_upload_time");
        // 86400000 ms is 24 hours: if the last upload was 90000000 ms ago the service starts, and
        // if it was 3600000 ms ago nothing happens.
        if ((System.currentTimeMillis() - lastUpload) > 86400000L) {
            Intent intent = new Intent(context, UploadLogService.class);
            context.startService(intent);
        }
    }

    /**
     * Same upload, but with toasts shown for a missing file, a zip error or an upload error.
     */
    public static void startUploadWithToast(Context context) {
        Intent intent = new Intent(context, UploadLogService.class);
        intent.putExtra("extra_show_toast", true);
        context.startService(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }

        // Overwritten on each start, so a later start without the extra turns toasts off again.
        showToast = intent.getBooleanExtra("extra_show_toast", false);
        zipAndUploadLog();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    private void zipAndUploadLog() {
        // Without a log file there is nothing to send, so the service stops at once.
        File logFile = new File(FileLogger.logFilePath);
        if (!logFile.exists()) {
            showMessage(R.string.log_file_not_exist);
            finishService();
            return;
        }

        String zipPath = buildZipPath();
        // The zip is built lazily when the Observable is subscribed, on the IO scheduler set
        // below.
        Observable<File> observable = Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                // Zips the single log file into the timestamped path and then emits that path as a
                // File.
                FileUtils.zipFiles(new String[]{FileLogger.logFilePath}, zipPath);
                subscriber.onNext(new File(zipPath));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        subscriptions.add(
                observable.subscribe(new Subscriber<File>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        finishService();
                        showMessage(R.string.log_zip_error);
                    }

                    @Override
                    public void onNext(File file) {
                        handleZipResult(file);
                    }
                })
        );
    }

    /**
     * Uploads only if the zip file actually exists on disk; otherwise it reports an error and
     * stops.
     */
    private void handleZipResult(File file) {
        if (file != null && file.exists()) {
            uploadFile(file);
        } else {
            showMessage(R.string.log_zip_error);
            finishService();
        }
    }

    /**
     * Sends the zip as the "file" part with four text parts: a fixed "bus" value, the user id as
     * "keyword", the IMEI as "deviceId" and the nickname as "context".
     */
    private void uploadFile(File file) {
        if (file == null || !file.exists()) {
            showMessage(R.string.log_zip_error);
            return;
        }

        //把压缩成zip文件, 上传到服务端
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);

        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        MultipartBody.Part bus = MultipartBody.Part.createFormData("bus", "kujia");
        // Reads the session's base user for the id and nickname, so a base user must be present
        // here.
        final MultipartBody.Part keyword = MultipartBody.Part.createFormData("keyword",
                SessionManager.getInstance().getBaseUser().getId());

        MultipartBody.Part deviceId = MultipartBody.Part.createFormData("deviceId", DeviceIds.getImei());
        MultipartBody.Part context = MultipartBody.Part.createFormData("context",
                SessionManager.getInstance().getBaseUser().getTuanNickName());


        // The upload runs on an IO thread and its result is handled on the main thread.
        subscriptions.add(ApiManager.getInstance().getDealApi().uploadLog(bus, keyword, deviceId, context, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UploadLogResp>() {
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onError(Throwable e) {
                                   //上传出错，删除上传失败的文件
                                   file.delete();
                                   showMessage(R.string.log_upload_error);
                                   finishService();
                               }

                               @Override
                               public void onNext(UploadLogResp resp) {
                                   handleUploadResult(resp, file);
                               }
                           }
                ));
    }

    /**
     * On success both the zip and the original log are deleted and the current time is saved,
     * which keeps uploadLogIfDue from starting another upload for 24 hours.
     */
    private void handleUploadResult(UploadLogResp resp, File file) {
        if (resp != null && resp.isSuccess()) {
            //删除上传后的文件
            file.delete();
            //删除原始的日志文件
            File logFile = new File(FileLogger.logFilePath);
            logFile.delete();
            Logger.logDebug("zoz", "upload log success " + resp.getData());
            PreferencesManager.getInstance().putLong("last_log_upload_time",
                    System.currentTimeMillis());
        } else {
            showMessage(R.string.log_upload_error);
        }
        finishService();
    }

    /**
     * Toasts appear only when the current start asked for them through startUploadWithToast.
     */
    private void showMessage(@StringRes int resId) {
        if (showToast) {
            ToastUtils.showShort(this, resId);
        }
    }

    /**
     * Builds the path as the files directory, "/", the IMEI, "_", a 14-digit local timestamp in
     * yyyyMMddHHmmss form and "_Android.zip", so zips made in different seconds get different
     * names.
     */
    private String buildZipPath() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = simpleDateFormat.format(new Date(System.currentTimeMillis()));

        StringBuilder sb = new StringBuilder(getFilesDir().getAbsolutePath());
        sb.append("/")
                .append(DeviceIds.getImei())
                .append("_")
                .append(time)
                .append("_Android")
                .append(".zip");

        return sb.toString();
    }

    /**
     * Every exit path of the service goes through here.
     */
    private void finishService() {
        stopSelf();
    }
}
