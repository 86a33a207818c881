/*
 * Drives a brand detail screen. It loads one brand's deals page by page, the brand's details and
 * the server clock, then tells the view what to show. refreshData starts all three requests with a
 * shared CountDown of 3, and each one's success or error path calls checkAllLoaded, which picks
 * the screen state only when the count completes. Paging state (page, hasNext, loading, deals,
 * dealIds) is shared between loadDeals and appendDeals, and page advances only after a successful
 * append. The constructor registers with EventBus, and run must be called to cancel the Rx
 * requests and unregister.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.fenmera.cpc.R;
import com.fenmera.cpc.model.CountDown;
import com.fenmera.cpc.model.ItemDeal;
import com.fenmera.cpc.model.event.GridToggleEvent;
import com.fenmera.cpc.model.event.NetChangeEvent;
import com.fenmera.cpc.model.event.PidChangeEvent;
import com.fenmera.cpc.model.resp.BrandDetailResp;
import com.fenmera.cpc.model.resp.BrandSessionDealListMain;
import com.fenmera.cpc.model.resp.ServerTimeResp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BrandDealsPresenter extends RxBasePresenter implements BrandDetailContract.BrandDetailPresenter {
    private Context context;
    private BrandDetailContract.BrandDetailView view;
    /**
     * Set from the last successful page's has_next. It stays false until then, so load-more stays
     * disabled.
     */
    private boolean hasNext;
    private boolean gridMode;
    private List<ItemDeal> deals = new ArrayList<>();
    private BrandSessionDealListMain sessionDeals;
    private BrandDetailResp.BrandDetail brandDetail;
    private BrandDetailResp detailResp;
    /**
     * Set by any successful page. Together with loading, it stops a returning network from
     * starting a refresh once data is in or while a request is pending.
     */
    private boolean loaded = false;
    private boolean loading = false;
    /**
     * Cleared after the first append, so nudgeList runs once for this presenter.
     */
    private boolean firstLoad = true;
    /**
     * Cleared the first time checkAllLoaded finds both deals and a brand detail, so showContent is
     * called once.
     */
    private boolean firstPage = true;
    private int brandId;
    /**
     * Next page to request. loadFirstPage resets it to 1, and appendDeals increments it after each
     * successful page.
     */
    private int page = 1;
    /**
     * Milliseconds. Taken from the server time response, or from the device clock when that
     * request fails or is unsuccessful.
     */
    private long serverTime;

    /**
     * Ids of deals already in the list, used to drop repeats across pages. It is cleared whenever
     * page 1 is loaded.
     */
    private Set<Integer> dealIds = new HashSet<>();

    public BrandDealsPresenter(Context context, BrandDetailContract.BrandDetailView view, int brandId ) {
        super();
        this.context = context;
        this.view = view;
        this.brandId = brandId;
        EventBus.getDefault().register(this);
        // The starting grid mode comes from preferences, with AppConfig as fallback.
        gridMode = PreferencesManager.getInstance().getBoolean("sp_is_grid", AppConfig.isListStyleGrid);
    }

    @Override
    public void run() {
        // super.run cancels pending requests, and unregistering stops bus events from reaching the
        // released presenter; both are needed.
        super.run();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach() {

    }

    @Override
    public boolean hasNextPage() {
        return hasNext;
    }

    @Override
    public void onRetry() {
        // A failed load does not advance page, so this asks for the same page again.
        view.showLoadMoreLoading();
        loadNextPage();
    }

    @Override
    public void loadNextPage() {
        // No CountDown is passed, so paged loads never reach checkAllLoaded.
        loadDeals(page, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusNetChange(NetChangeEvent event) {
        // When the network returns, load-more follows hasNext, and a full refresh runs only if no
        // page has succeeded yet and no load is in flight. When the network is lost, load-more is
        // turned off.
        if (event.getHasNet()) {
            if (view != null) view.setLoadMoreEnabled(hasNext);
            if (!loaded && !loading) refreshData();
        } else {
            if (view != null) view.setLoadMoreEnabled(false);
        }
    }

     @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGridListToggle(GridToggleEvent event) {
        toggleGrid();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPidChange(PidChangeEvent event) {
         if (view != null) {
             view.hideLoading();
         }
    }

    @Override
    public List<ItemDeal> getItemDeals() {
        // Returns the presenter's own list, which appendDeals clears and extends in place.
        return deals;
    }

    @Override
    public void refreshData() {
        // The count of 3 matches the three requests below. Each request decrements it from its
        // success or error callback.
        CountDown countDown = new CountDown(3);
        loadFirstPage(countDown);
        loadBrandDetail(countDown);
        loadServerTime(countDown);
    }

    /**
     * Counts one finished request and acts only when all have finished. With deals and a brand id
     * present, it compares end_time as a number with serverTime: for end_time 1000 and serverTime
     * 400 the view gets 600 remaining plus the countdown, while serverTime 1200 shows expired. An
     * empty end_time also shows the countdown, with no remaining time set.
     */
    private void checkAllLoaded(CountDown countDown) {
        if(countDown != null) {
            countDown.decrease();
            if (countDown.isComplete()) {
                if (!isDealsEmpty() && !isBrandDetailEmpty()) {
                    if (firstPage) {
                        firstPage = false;
                        view.showContent();
                    }
                    if (TextUtils.isEmpty(brandDetail.getEnd_time()) || serverTime <= Long.valueOf(brandDetail.getEnd_time())) {
                        String endtime = brandDetail.getEnd_time();
                        if(!TextUtils.isEmpty(endtime)) {
                            long remainTime = Long.valueOf(endtime) - serverTime;
                            view.setRemainTime(remainTime);
                        }
                        view.showCountDown();
                        view.finishLoading(true);
                    } else {
                        view.showExpired();
                        view.finishLoading(false);
                    }

                } else {
                    // Reached when deals are empty or the brand detail is missing. No network is
                    // reported first, then a missing or unsuccessful response from either request,
                    // and only then plain emptiness.
                    if (!NetworkUtils.isNetworkConnected()) {
                        view.showNetworkError();
                    } else if (sessionDeals == null || !sessionDeals.isSuccess() || detailResp == null || !detailResp.isSuccess()) {
                        view.showDataError();
                    } else {
                        view.showDataEmpty();
                    }
                    view.finishLoading(false);
                }
            }
        }
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    /**
     * Asks for 20 deals of the given page for this brand and the current pid. The request runs on
     * the io scheduler and results arrive on the main thread, with page 1 delayed by 200 ms. The
     * flatMap drops deals whose id is already in dealIds, so repeats within a page or across pages
     * appear once. Example: with 3 already seen, incoming ids 1, 2, 2, 3 leave 1, 2.
     */
    private void loadDeals(int page, final CountDown countDown) {
        loading = true;
        subscriptions.add(ApiManager.getInstance().getDealApi().getBrandDeals(brandId, SessionManager.getInstance().getPid(), page, 20)
                .delay(page == 1 ? 200 : 0, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<BrandSessionDealListMain, Observable<BrandSessionDealListMain>>() {
                    @Override
                    public Observable<BrandSessionDealListMain> call(BrandSessionDealListMain brandDeals) {
                        if (brandDeals != null && brandDeals.isSuccess() && brandDeals.getResult() != null) {
                            ArrayList<ItemDeal> brandDeal = brandDeals.getResult().getDeals();
                            ArrayList<ItemDeal> filterBrandDeal = new ArrayList<>();
                            // The filter runs on a background thread, so the set is locked while
                            // it is read and updated.
                            synchronized (dealIds) {
                            if (page == 1) {
                                dealIds.clear();
                            }
                            if (brandDeal != null && !brandDeal.isEmpty()) {
                                for (int i = 0; i < brandDeal.size(); i++) {
                                    if (!dealIds.contains(brandDeal.get(i).getId())) {
                                        dealIds.add(brandDeal.get(i).getId());
                                        filterBrandDeal.add(brandDeal.get(i));
                                    }
                                }
                            }
                            }
                            // The response is changed in place, so the subscriber sees only the
                            // filtered list.
                            brandDeals.getResult().setDeals(filterBrandDeal);
                        }
                        return Observable.just(brandDeals);
                    }
                })
                .delay(0, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BrandSessionDealListMain>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request leaves page unchanged. During a refresh it still counts
                        // toward the CountDown, so the screen state is still decided.
                        onLoadError();
                        loading = false;
                        if (countDown != null) {
                            checkAllLoaded(countDown);
                        }
                    }

                    @Override
                    public void onNext(BrandSessionDealListMain subjectDealListMain) {
                        onDealsLoaded(subjectDealListMain);
                    }

                    // The response is kept for checkAllLoaded's error check. A successful body
                    // appends its deals, which can be none when result is null, and in that case
                    // hasNext keeps its previous value. An unsuccessful body goes through
                    // onLoadError instead.
                    private void onDealsLoaded(BrandSessionDealListMain subjectDealListMain) {
                        sessionDeals = subjectDealListMain;
                        loading = false;
                        if (subjectDealListMain.isSuccess()) {
                            loaded = true;
                            ArrayList<ItemDeal> itemDeals = null;
                            if (subjectDealListMain.getResult() != null) {
                                itemDeals = subjectDealListMain.getResult().getDeals();
                                hasNext = subjectDealListMain.getResult().getHas_next();
                            }
                            appendDeals(itemDeals, hasNext);
                        } else {
                            onLoadError();
                        }
                        if (countDown != null) {
                            checkAllLoaded(countDown);
                        }
                    }
                }));
    }

    public void toggleGrid() {
        // The mode flips only if view.switchGridMode accepts the new mode.
        if (view.switchGridMode(!gridMode)) {
            gridMode = !gridMode;
            // After a switch, the footer is set again from hasNext, the same way appendDeals does.
            view.setLoadMoreEnabled(hasNext);
            if (!hasNext && !isDealsEmpty()) {
                view.setNoMoreData();
            }
        }
    }

    @Override
    public boolean isGridMode() {
        return gridMode;
    }

    /**
     * Ends whichever indicator is running: load-more when page is above 1, pull-to-refresh
     * otherwise. appendDeals calls this before incrementing page, so the first page ends the
     * refresh indicator.
     */
    public void updateFooter() {
        if (isPaging()) {
            view.finishLoadingMore();
        } else {
            view.finishRefreshing();
        }
    }

    public boolean isPaging() {
        return page > 1;
    }

    /**
     * The load-more error footer appears only when some deals are shown. The network toast appears
     * only when offline.
     */
    protected void onLoadError() {
        updateFooter();
        if (!isDealsEmpty()) {
            view.showLoadMoreError();
        }
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showToastRes(context, R.string.label_net_error1);
        }
    }

    private void appendDeals(List<ItemDeal> itemDeals, boolean hasNext) {
        updateFooter();

        // A first page replaces the whole list, so a refresh drops all earlier pages.
        if (page == 1) {
            deals.clear();
        }

        int oldSize = deals.size();
        if (itemDeals != null) {
            deals.addAll(itemDeals);
        }
        // If the list was empty before this append, the view gets refreshAdapter instead of a range
        // update. Otherwise it gets the new span: 20 old plus 20 new deals give updateRange(20,
        // 20).
        if (oldSize == 0) {
            view.refreshAdapter();
        } else {
            view.updateRange(oldSize, deals.size() - oldSize);
        }

        if (firstLoad) {
            view.nudgeList();
            firstLoad = false;
        }
        view.setLoadMoreEnabled(hasNext);
        if (!hasNext && !isDealsEmpty()) {
            view.setNoMoreData();
        }
        // This is the only place page advances, so the next loadNextPage asks for the following
        // page.
        page++;
    }

    private boolean isDealsEmpty() {
        return deals == null || deals.isEmpty();
    }

    /**
     * Resetting to page 1 also makes the dealIds filter and appendDeals start over.
     */
    public void loadFirstPage(CountDown countDown) {
        page = 1;
        loadDeals(page, countDown);
    }

    /**
     * Every response is kept for checkAllLoaded. brandDetail is replaced and the error hidden only
     * for a successful response that has a result; otherwise the earlier brandDetail stays.
     */
    private void loadBrandDetail(final CountDown countDown) {
        subscriptions.add(ApiManager.getInstance().getDealApi().getBrandDetail(brandId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BrandDetailResp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(countDown != null) {
                            checkAllLoaded(countDown);
                        }
                    }

                    @Override
                    public void onNext(BrandDetailResp resp) {
                        onBrandDetailLoaded(resp);
                    }

                    private void onBrandDetailLoaded(BrandDetailResp resp) {
                        detailResp = resp;
                        if(resp.isSuccess() && resp.getResult() != null) {
                            brandDetail = resp.getResult();
                            view.hideError();
                        }
                        if(countDown != null) {
                            checkAllLoaded(countDown);
                        }
                    }
                }));
    }

    @Override
    public BrandDetailResp.BrandDetail getBrandDetail() {
        return brandDetail;
    }

    /**
     * serverTime starts from the device clock and is replaced by the response time multiplied by
     * 1000, so a time of 1700 gives 1700000. On error the device clock is used.
     */
    private void loadServerTime(final CountDown countDown) {
        subscriptions.add(ApiManager.getInstance().getStatusApi().getServerTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServerTimeResp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        serverTime = System.currentTimeMillis();
                        if(countDown != null) {
                            checkAllLoaded(countDown);
                        }
                    }

                    @Override
                    public void onNext(ServerTimeResp resp) {
                        onServerTimeLoaded(resp);
                    }

                    private void onServerTimeLoaded(ServerTimeResp resp) {
                        serverTime = System.currentTimeMillis();
                        if (resp.isSuccess() && resp.getResult() != null) {
                            serverTime = resp.getResult().getTime() * 1000L;
                        }
                        if(countDown != null) {
                            checkAllLoaded(countDown);
                        }
                    }
                }));
    }

    /**
     * A brand detail whose id is 0 counts as missing, the same as null.
     */
    public boolean isBrandDetailEmpty() {
        return brandDetail == null || brandDetail.getId() == 0;
    }
}
