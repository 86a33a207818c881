/*
 * Shows a countdown to a given end time, measured from a server-fetched clock and falling back to
 * the device clock when that fetch fails. countDownTo runs the fetch on an io thread and delivers
 * it on the main thread, then passes the time to startCountdown. startCountdown either shows a
 * zeroed text once or starts a one-second CountDownTimer, whose ticks are formatted by
 * formatRemaining and sized by highlightDays. The single timer lives in countdownTimer, is
 * cancelled before it is replaced, and is cancelled again in run().
 */
package unnamed;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import com.fenmera.cpc.R;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CountdownPresenter extends RxBasePresenter implements SearchKeywordContract.SearchKeywordPresenter{
    private Context context;
    private SearchKeywordContract.SearchKeywordView view;
    /**
     * Null until startCountdown first sees a positive remaining time; each later start cancels the
     * old timer first, so one timer at most writes to the view.
     */
    private CountDownTimer countdownTimer;


    public CountdownPresenter(Context context, SearchKeywordContract.SearchKeywordView view) {
        this.context = context;
        this.view = view;
        // The presenter hands itself to the view through accept as soon as it is built, before any
        // countdown exists.
        view.accept(this);
    }

    @Override
    public void run() {
        // After the base run, the timer is cancelled so no further onTick or onFinish reaches the
        // view.
        super.run();
        if (countdownTimer!=null){
            countdownTimer.cancel();
        }
    }

    @Override
    public void countDownTo(String endTime) {
        ServerTimeFetcher fetcher = new ServerTimeFetcher();
        subscriptions.add(fetcher.fetchServerTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // When the server time cannot be fetched, the device clock is used so a
                        // countdown still appears.
                        startCountdown(endTime,System.currentTimeMillis());
                    }

                    @Override
                    public void onNext(Object o) {
                        // The emitted value is cast to Long and subtracted from the parsed end
                        // time, so it must be in the same unit as TimeUtils.formatter.parse.
                        handleTime((Long) o);
                    }

                    public void handleTime(Long o) {
                        startCountdown(endTime,o);
                    }
                }));
    }

    private void startCountdown(String endTime, long current) {
        // A parsed end of 0 is handled the same as an end that has already passed.
        long end= TimeUtils.formatter.parse(endTime);
        long remaining = end - current;
        // Example: an end equal to current gives remaining 0, so "还剩00时00分00秒" is shown once and
        // no timer is started.
        if (end == 0 || remaining <= 0) {
            String text = formatRemaining(0);
            view.showText(highlightDays(text));
            return;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        // The timer fires every 1000 ms and passes the milliseconds still left to onTick.
        countdownTimer = new CountDownTimer(remaining, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String text = formatRemaining(millisUntilFinished);
                // While more than 90 days remain, the quality_ensure string replaces the countdown
                // text.
                if (isOverNinetyDays(millisUntilFinished)){
                    String qualityText = context.getString(R.string.quality_ensure);
                    view.showText(qualityText);
                } else {
                    view.showText(highlightDays(text));
                }
            }

            @Override
            public void onFinish() {
                String text = formatRemaining(0);
                view.showText(highlightDays(text));
            }
        };
        countdownTimer.start();
    }
    /**
     * days is a long, so the product is computed in long: 90 × 86,400,000 = 7,776,000,000 ms,
     * which is past the int range; exactly 90 days is not over the limit.
     */
    private boolean isOverNinetyDays(long millisUntilFinished) {
        long days = 90;
        long limit = days * 24 * 3600 * 1000;
        return millisUntilFinished > limit;
    }

    /**
     * Each field removes the larger units already counted. Example: rs = 90,061,000 gives day 1,
     * hour 25−24 = 1, min 1501−1440−60 = 1, s 90061−86400−3600−60 = 1, so the text is
     * "还剩01天01时01分01秒". Integer division drops sub-second remainders, so 999 ms shows 00秒.
     */
    private String formatRemaining(long rs) {
        long day = rs / (24 * 3600 * 1000);
        long hour = rs / (3600 * 1000) - day * 24;
        long min = rs / (60 * 1000) - day * 24 * 60 - hour * 60;
        long s = rs / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
        // The two-character prefix is why highlightDays starts its first span at index 2.
        StringBuilder builder = new StringBuilder("还剩");
        // The day group is left out entirely when fewer than 24 hours remain; that is the case
        // highlightDays tells apart by looking for 天.
        if (day > 0) {
            if (day < 10) {
                builder.append("0");
            }
            builder.append(day + "天");
        }
        if (hour < 10) {
            builder.append("0");
        }
        builder.append(hour + "时");
        if (min < 10) {
            builder.append("0");
        }
        builder.append(min + "分");
        if (s < 10) {
            builder.append("0");
        }
        builder.append(s + "秒");
        return builder.toString();
    }

    // Gives each two-digit group of the remaining-time text a 14dp size
    private CharSequence highlightDays(String text) {
        SpannableString spanString;
        // Each group is two digits followed by a one-character unit. With a day group the spans
        // cover day 2–4, hour 5–7, min 8–10 and sec 11–13. Without it there are three spans: hour
        // 2–4, min 5–7 and sec 8–10. A three-digit day count would shift these offsets.
        if (text.contains("天")) {
            spanString = new SpannableString(text);
            // AbsoluteSizeSpan takes pixels, so 14dp is converted with dp2px for the device
            // density.
            spanString.setSpan(new AbsoluteSizeSpan(ScreenUtil.dp2px(context, 14)), 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new AbsoluteSizeSpan(ScreenUtil.dp2px(context, 14)), 5, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new AbsoluteSizeSpan(ScreenUtil.dp2px(context, 14)), 8, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new AbsoluteSizeSpan(ScreenUtil.dp2px(context, 14)), 11, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spanString = new SpannableString(text);
            spanString.setSpan(new AbsoluteSizeSpan(ScreenUtil.dp2px(context, 14)), 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new AbsoluteSizeSpan(ScreenUtil.dp2px(context, 14)), 5, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new AbsoluteSizeSpan(ScreenUtil.dp2px(context, 14)), 8, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanString;
    }

}
