/*
 * Buffers analytics records in memory and uploads them as one signed GET request. Records arrive
 * through addRecord or enqueue, and sendBatch runs when the list reaches batchSize, on each tick
 * of a daemon timer, or on flush. A batch copies and clears the shared pending list under its
 * lock, joins the record strings with semicolons, adds a salted MD5 key and a device header from
 * StatisticsHelper, and sends the URL through AnalyzeHttpManager on the io scheduler. Exceptions
 * while building the request go to ErrorReporter and to the optional ErrorListener.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AnalyzeUploader {
    private ErrorListener errorListener;
    private final List<AnalyzeRecord> pending = new ArrayList<AnalyzeRecord>();
    public static int batchSize = 20;
    /**
     * Timer period of five minutes, read once when the constructor schedules the timer, so later
     * changes don't affect an existing instance.
     */
    public static int intervalMs = 5 * 60 * 1000;

    protected AnalyzeUploader() {
        // Daemon timer with a first delay of 0, so a send is tried at once; it returns early while
        // nothing is pending.
        final Timer timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                AnalyzeUploader.this.flushIfFull();
            }
        }, 0, AnalyzeUploader.intervalMs);
    }

    public void addRecord(final String name, final List<String> items) {
        this.enqueue(new AnalyzeRecord(name, items));
    }

    public void enqueue(final AnalyzeRecord record) {
        synchronized (this.pending) {
            this.pending.add(record);
        }
        // With the default batchSize of 20, adding the 20th record sends the batch on the caller's
        // thread.
        if (this.pending.size() >= AnalyzeUploader.batchSize) {
            this.flushIfFull();
        }
    }

    private void flushIfFull() {
        this.sendBatch();
    }

    public void flush() {
        this.flushIfFull();
    }

    private void sendBatch() {
        if (UploadSwitch.uploadDisabled) {
            return;
        }
        if (this.pending.size() == 0) {
            return;
        }
        try {
            // The header value comes from StatisticsHelper's id provider, a DefaultDeviceInfo.
            final String parameters = StatisticsHelper.getIdProvider().getId2();
            final List<String> list = new ArrayList<String>(this.pending.size());
            // The copy and the clear share one lock, so a record added meanwhile is either in this
            // batch or left for the next one.
            synchronized (this.pending) {
                for (final AnalyzeRecord r : this.pending) {
                    list.add(r.toString());
                }
                this.pending.clear();
            }
            // Records are separated by semicolons, e.g. a|t1|x;b|t2|y,z.
            final String data = StringUtil.join(list, ";");
            final ParamBuilder paramBuilder = new ParamBuilder();
            // key is the salted MD5 hex of exactly the data string sent below, so any change to
            // data changes key too.
            paramBuilder.addParam("key", StatisticsHelper.signKey(data));
            paramBuilder.addParam("header", parameters);
            paramBuilder.addParam("data", data);
            final String build = ParamBuilder.buildUrl(paramBuilder.getParams(), StatisticsHelper.getAnalyzeUrl());
            Logger.logDebug("zoz", "AnalyzeHttpManager url = " + build);
            // The request runs on the io scheduler with callbacks on the Android main thread;
            // pending is already cleared, so a failed request loses its records.
            AnalyzeHttpManager.getInstance().getApi().fetch(build).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                public void onCompleted() {
                }

                public void onError(final Throwable e) {
                    Logger.logWarn("zoz", "sendAnalyze error= " + e);
                }

                public void onNext(final Object o) {
                    this.handleResponse((ResponseBody) o);
                }

                public void handleResponse(final ResponseBody result) {
                    String string = null;
                    try {
                        string = result.string();
                    } catch (IOException e) {
                        ErrorReporter.report(e);
                    }
                    Logger.logDebug("zoz", "sendAnalyze result= " + string);
                }
            });
        } catch (Exception ex) {
            // The listener is told before the exception is reported.
            if (this.errorListener != null) {
                this.errorListener.onError2(ex);
            }
            ErrorReporter.report(ex);
        }
    }

    public interface ErrorListener {
        void onError2(final Exception p0);
    }
}
