/*
 * Chooses between the guide pager and the start picture on launch, based on the guide_shown
 * preference. In both cases it first starts the background fetches of the switches and the
 * configuration. The guide path ends when onClick stores the preference and opens MainActivity.
 * The start-picture path requests the start pictures and hands a usable result to SplashView,
 * whose close and ad-click callbacks open MainActivity. A failed or empty start-picture response
 * goes straight to onClose, so the launcher does not stay on the picture.
 */
package com.fenmera.cpc.main.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import com.fenmera.cpc.R;
import com.fenmera.cpc.model.resp.SplashInfoResp;
import com.fenmera.cpc.view.SplashView;

import butterknife.BindView;
import butterknife.ButterKnife;
import me.relex.circleindicator.CircleIndicator;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import unnamed.ApiManager;
import unnamed.BaseActivity;
import unnamed.ErrorReporter;
import unnamed.PreferencesManager;
import unnamed.SchemaManager;
import unnamed.SchemeRouter;
import unnamed.TaoBaoUtil;

/**
 * The launcher. The first run shows the guide pages and their enter button; later runs show the
 * start picture with its countdown and skip, then the main screen. It also fetches the HTTPS and
 * page-type switches and the cookie configuration.
 */
public class SplashActivity extends BaseActivity implements SplashView.CloseListener {
    /**
     * Set once the guide's enter button is pressed; while it is false, every launch shows the
     * guide.
     */
    static final String GUIDE_SHOWN_KEY = "guide_shown";
    /**
     * One guide page per drawable; the pager count follows the length of this array.
     */
    private static final int[] GUIDE_PAGES = {R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3};

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.indicator)
    CircleIndicator mIndicator;
    @BindView(R.id.view_animator)
    ViewAnimator mViewAnimator;

    private SplashView splashView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // Looked up directly because it has no @BindView field.
        splashView = (SplashView) findViewById(R.id.splash_view);
        // Started before the path is chosen, so the fetches run on both the guide route and the
        // start-picture route.
        fetchSwitches();
        if (!PreferencesManager.getInstance().getBoolean(GUIDE_SHOWN_KEY, false)) {
            showGuide();
        } else {
            showStartPicture();
        }
    }

    private void fetchSwitches() {
        // The schema result goes to SwitchSubscriber and the page-type switch to
        // PageTypeSwitchSubscriber; both are delivered on the main thread and kept in
        // subscriptions.
        subscriptions.add(SchemaManager.getInstance().getSchema()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SwitchSubscriber()));
        subscriptions.add(ApiManager.getInstance().getDealApi().getPageTypeSwitch()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageTypeSwitchSubscriber()));
        // loadConfig works on the calling thread, so it is started on an io thread.
        Schedulers.io().createWorker().schedule(new Action0() {
            @Override
            public void call() {
                TaoBaoUtil.loadConfig();
            }
        });
    }

    private void showGuide() {
        // Child 1 of the animator holds the guide pager and child 0 holds the start picture.
        mViewAnimator.setDisplayedChild(1);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return GUIDE_PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key is the ImageView itself, so identity comparison matches a view
                // to its key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a new centre-cropped ImageView that is added to the container and
                // returned as its own key.
                ImageView page = new ImageView(container.getContext());
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setImageResource(GUIDE_PAGES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view that instantiateItem returned, so pages scrolled out of
                // range are not kept.
                container.removeView((View) object);
            }
        });
        // Attached after setAdapter, so the indicator sees the page count.
        mIndicator.setViewPager(mViewPager);
    }

    private void showStartPicture() {
        mViewAnimator.setDisplayedChild(0);
        // Registered before the request, so a close or an ad click from SplashView reaches this
        // activity.
        splashView.setOnCloseListener(this);
        subscriptions.add(ApiManager.getInstance().getDealApi().getStartPics(0)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SplashInfoResp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorReporter.report(e);
                        // A failed request closes at once and opens the main screen instead of
                        // leaving the splash up.
                        onClose();
                    }

                    @Override
                    public void onNext(SplashInfoResp resp) {
                        // Null, unsuccessful or result-less responses also close straight away.
                        if (resp != null && resp.isSuccess() && resp.getResult() != null) {
                            splashView.showAd(resp.getResult());
                        } else {
                            onClose();
                        }
                    }
                }));
    }

    /**
     * Marks the guide as seen before leaving, so the next launch takes the start-picture path.
     */
    void onClick(View view) {
        PreferencesManager.getInstance().putBoolean(GUIDE_SHOWN_KEY, true);
        openActivity(MainActivity.class, true);
    }

    @Override
    public void onAdClick(String targetLink) {
        // The main screen is opened first, then the ad's link is routed on top of it.
        openActivity(MainActivity.class, true);
        SchemeRouter.open(this, targetLink);
    }

    @Override
    public void onClose() {
        // isFinishing guards against opening the main screen twice when several close paths, such
        // as countdown, skip or error, all reach onClose.
        if (!isFinishing()) {
            openActivity(MainActivity.class, true);
        }
    }
}
