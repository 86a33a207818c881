/*
 * Shows a splash ad with a skip area, a countdown text and a circular progress bar, then tells a
 * CloseListener when to leave. showAd sets the image either from a local file or through Glide.
 * Only once the image is in place does it post message 3, which starts the progress animation and
 * a chain of one-second delayed messages on the main-thread handler. Each tick lowers the shared
 * countdown field until message 2 calls onClose. A click on the image or the skip area first
 * clears every pending message, so the timed close cannot also fire.
 */
package com.fenmera.cpc.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenmera.cpc.R;
import com.fenmera.cpc.model.resp.SplashInfoResp;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

@NBSInstrumented public class SplashView extends FrameLayout implements View.OnClickListener {
    private View rootView;
    private ImageView adImage;
    private RelativeLayout skipLayout;
    private TextView countdownText;
    private Context context;
    private CircularProgressBar progressBar;
    /**
     * Set true only when the ad is clicked and has a non-empty link, so callers can tell a
     * link-driven exit from a skip or a timeout.
     */
    public boolean linkClicked = false;
    /**
     * Message 1 shows the count and schedules the next tick. Message 2 shows the final count and
     * closes. Message 3 runs the first tick and starts the progress animation.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    updateCountdownText();
                    tickCountdown();
                    break;
                case 2:
                    updateCountdownText();
                    closeListener.onClose();
                    break;
                case 3:
                    updateCountdownText();
                    tickCountdown();
                    // Animates the progress up to 100 over 3000 ms, matching the three one-second
                    // ticks of the default countdown.
                    ValueAnimator progressAnimator = ValueAnimator.ofInt(100).setDuration(3000);
                    progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override public void onAnimationUpdate(ValueAnimator animation) {
                            int curProgress = (int) animation.getAnimatedValue();
                            progressBar.setProgress(curProgress);
                        }
                    });
                    progressAnimator.start();
                    break;
            }
        }
    };
    /**
     * With 3, message 3 shows 3, then message 1 shows 2 and then 1, then message 2 shows 0 and
     * closes, about three seconds after the image appears.
     */
    private int countdown = 3;
    private SplashInfoResp.ResultBean splashInfo;
    private CloseListener closeListener;

    public SplashView(Context context) {
        this(context, null);
    }

    public SplashView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflates into this FrameLayout itself, so the lookups below search the splash layout.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_splash, this);
        adImage = (ImageView) rootView.findViewById(R.id.img_start_ad);
        skipLayout = (RelativeLayout) rootView.findViewById(R.id.iv_skip);
        countdownText = (TextView) rootView.findViewById(R.id.tv_countdown);
        progressBar = (CircularProgressBar) rootView.findViewById(R.id.circularProgressbar);
        adImage.setVisibility(View.VISIBLE);
        skipLayout.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.VISIBLE);
    }

    public void updateCountdownText() {

        // Clamps so the text never shows negative seconds.
        if (countdown < 0) {
            countdown = 0;
        }

        String txt = getResources().getString(R.string.splash_jump_countdown_txt, countdown);
        countdownText.setText(txt);
    }

    /**
     * Decrements before choosing: at 1 the count becomes 0, and the close message is scheduled
     * instead of another tick.
     */
    public void tickCountdown() {
        countdown--;
        if (countdown > 0) {
            handler.sendEmptyMessageDelayed(1, 1000);
        } else {
            handler.sendEmptyMessageDelayed(2, 1000);
        }
    }

    /**
     * Must run before any click, because onClick reads splashInfo and the click listeners are
     * attached only here.
     */
    public void showAd(SplashInfoResp.ResultBean splashInfo) {
        this.splashInfo = splashInfo;
        rootView.setVisibility(View.VISIBLE);
        adImage.setOnClickListener(this);
        skipLayout.setOnClickListener(this);

        // A non-empty local path is decoded synchronously and the countdown starts at once.
        // Otherwise Glide loads the remote picture with disk caching, and the countdown waits for
        // onResourceReady.
        if (!TextUtils.isEmpty(this.splashInfo.getLocal_url())) {
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(this.splashInfo.getLocal_url());
            adImage.setImageBitmap(bitmap);
            handler.sendEmptyMessage(3);
        } else {
            Glide
                    .with(context)
                    .load(this.splashInfo.getAndroid_pic())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new GlideDrawableImageViewTarget(adImage) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                            super.onResourceReady(resource, transition);
                            handler.sendEmptyMessage(3);
                        }
                    });
        }
    }

    /**
     * Must be set before the countdown ends, because message 2 calls onClose directly.
     */
    public void setOnCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.img_start_ad) {

            // Drops pending tick and close messages so the timed onClose does not follow this
            // click.
            handler.removeCallbacksAndMessages(null);
            if (!TextUtils.isEmpty(this.splashInfo.getLink())) {
                linkClicked = true;
                if (closeListener != null) {
                    closeListener.onAdClick(this.splashInfo.getLink());
                }
            } else {
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        } else if (id == R.id.iv_skip) {
            handler.removeCallbacksAndMessages(null);
            if (closeListener != null) {
                closeListener.onClose();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface CloseListener {
        void onAdClick(String targetLink);

        void onClose();
    }
}
