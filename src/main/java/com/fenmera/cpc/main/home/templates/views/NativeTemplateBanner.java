/*
 * Builds the banner carousel as a ViewPager with a BannerPagerAdapter, and reports taps to the
 * base view's click handling. A main-thread Handler runs the next Runnable, which moves one page
 * on and reposts itself every INTERVAL. Attaching to a window starts that chain and detaching
 * stops it.
 */
package com.fenmera.cpc.main.home.templates.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.fenmera.cpc.model.Banner;

import java.util.List;

import unnamed.BannerPagerAdapter;
import unnamed.TemplateBaseView;
import unnamed.ViewUtils;

/**
 * The home page's banner carousel: turns to the next picture every 3 s while shown; a tap opens
 * the banner's link.
 */
@SuppressLint("ViewConstructor")
public class NativeTemplateBanner extends TemplateBaseView implements BannerPagerAdapter.OnBannerClickListener {

    private static final long INTERVAL = 3000;

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Moves to the following position with animation and schedules itself again, so one
            // post keeps the carousel turning until it is removed.
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            handler.postDelayed(this, INTERVAL);
        }
    };

    public NativeTemplateBanner(Context context, List<Banner> banners, String posType, String posValue) {
        super(context);
        setPosType(posType);
        setPosValue(posValue);
        setModelName("banner");
        pager = new ViewPager(context);
        BannerPagerAdapter adapter = new BannerPagerAdapter(context, banners);
        adapter.setOnBannerClickListener(this);
        pager.setAdapter(adapter);
        // A looping adapter starts in the middle, on the first banner.
        if (adapter.getCount() > banners.size()) {
            int middle = adapter.getCount() / 2;
            // Rounds the middle down to a multiple of the banner count: with 1000 positions and 3
            // banners, middle 500 less 500 % 3 = 2 gives 498.
            pager.setCurrentItem(middle - middle % banners.size(), false);
        }
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.adaptPx(300)));
    }

    @Override
    public void onBannerClick(Banner banner, int index) {
        // index is zero-based; the handler gets it plus one, so the first banner reports 1.
        handleItemClick(banner.getUrl(), index + 1, banner.getId());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a re-attach from starting a second chain, which would turn the
        // pages twice as often.
        handler.removeCallbacks(next);
        handler.postDelayed(next, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
