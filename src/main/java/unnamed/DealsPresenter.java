/*
 * Drives one home feed tab. refresh() loads the banner template and, after the remind ids, the
 * first deal page; a two-step CountDown lets onLoadStepDone pick content, empty, network or server
 * error once both finish. Later pages come through loadNextPage. onDealPageLoaded merges each
 * batch into the shared deals list after insertGridDivider and markExposeTypes handle the leading
 * block. Requests run on the io scheduler and results are applied on the main thread, where page,
 * loading, hasNext and the grid counters live. Banner and tab bar JSON saved in preferences let
 * showCachedData paint the screen before the network answers.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.garlavik.cd.usercenter.event.EventUserIdentity;
import com.fenmera.cpc.main.home.templates.models.TemplateInterfaceModel;
import com.fenmera.cpc.model.BottomTab;
import com.fenmera.cpc.model.BottomTabInfo;
import com.fenmera.cpc.model.CountDown;
import com.fenmera.cpc.model.ItemDeal;
import com.fenmera.cpc.model.event.BottomTabEvent;
import com.fenmera.cpc.model.event.GridToggleEvent;
import com.fenmera.cpc.model.event.NetChangeEvent;
import com.fenmera.cpc.model.event.PidChangeEvent;
import com.fenmera.cpc.model.event.RemindChangeEvent;
import com.fenmera.cpc.model.event.ToShopEvent;
import com.fenmera.cpc.model.event.XinKeChangeEvent;
import com.fenmera.cpc.model.resp.BannerOperateMain;
import com.fenmera.cpc.model.resp.DealListMain;
import com.fenmera.cpc.model.resp.PopupResp;
import com.fenmera.cpc.model.resp.RemindListResp;
import com.fenmera.cpc.model.resp.ShopUrlResp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Presenter for one home feed tab. It loads the banner/operate template, the remind list and the
 * paged deal list, and shows cached data. It also drives the popup and the shop page. It
 * registers on the event bus when built, and only run() unregisters it.
 */
public class DealsPresenter extends RxBasePresenter implements HomeFeedContract.HomeFeedPresenter {

    /**
     * Set by DealsPresenter_MembersInjector after the constructor returns, and it must be set
     * before loadDealPage runs.
     */
    protected DealListLoader repository;
    private HomeFeedContract.HomeFeedView view;
    /**
     * The home tab is the only one that caches banner and tab bar JSON, inserts the grid
     * separator, reports its first page, handles shop events and loads an empty list without the
     * one-second delay.
     */
    private boolean isHomeTab;
    private String tabId;
    /**
     * getItemDeals hands out this same list object, so the view sees every change made here; it
     * holds fetched items plus any inserted separator item.
     */
    private List<ItemDeal> deals = new ArrayList<>(); // 商品集合
    private Context context;
    /**
     * 分隔条插入的位置，-1表示尚未插入
     */
    private int gridStartIndex = -1;
    /**
     * Added to separatorCount to give getLeadingItemCount; both counters keep growing across
     * batches until a first-page load resets them.
     */
    private int gridItemCount = 0; // view_type为5的商品个数
    private int separatorCount = 0; // 分隔条的个数
    private boolean firstLoadPending = true; // 等待第一页加载完毕
    /**
     * Holds the last banner response even when it failed, so onLoadStepDone can tell an empty
     * result from a server error; bannerTemplate only changes on success.
     */
    private BannerOperateMain bannerResp;
    /**
     * Next page to request: loadFirstPage resets it to 1 and onDealPageLoaded raises it after each
     * successful page.
     */
    private int page = 1;
    private boolean hasLoadedList = false; // 加载过首页数据
    private boolean loading = false;
    private boolean hasNext = false; // 还有下一页
    private DealListMain dealListResp;
    private PopupResp popupResp; // 弹窗数据
    private boolean isGridMode; // 用户选择的格子模式
    private TemplateInterfaceModel bannerTemplate;
    /**
     * Cleared after the first completed refresh that has something to show, so bounceRecyclerView
     * runs at most once per presenter.
     */
    private boolean needShowBottomTab = true;

    /**
     * Attaches itself to the view and registers for bus events right away. The saved grid choice
     * is read, with AppConfig.isListStyleGrid as the fallback when none is stored; repository is
     * still unset at this point.
     */
    public DealsPresenter(Context context, HomeFeedContract.HomeFeedView baseView, String tabId, boolean flag) {
        this.context = context;
        this.view = baseView;
        this.tabId = tabId;
        this.isHomeTab = flag;
        this.view.attachPresenter(this);
        EventBus.getDefault().register(this);
        this.isGridMode = PreferencesManager.getInstance().getBoolean("sp_is_grid", AppConfig.isListStyleGrid);
    }

    @Override
    public void run() {
        super.run();
        // After this, none of the @Subscribe handlers below receive events.
        EventBus.getDefault().unregister(this);
    }

    // 网络变化时，加载数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusNetChange(NetChangeEvent netChangeEvent) {
        // On reconnect the footer again reflects hasNext. A refresh starts only if no list has
        // loaded yet and none is in flight, so a screen that already has data isn't reloaded.
        if (netChangeEvent.getHasNet()) {
            if (view != null) {
                view.setHasMore(hasNext);
            }
            if (!hasLoadedList && !loading) {
                refresh();
            }
        } else if (view != null) {
            // While offline, the footer stops offering more pages.
            view.setHasMore(false);
        }
    }

    // 新客变化时，加载banner
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusXinKeChange(XinKeChangeEvent xinKeChangeEvent) {
        // Passing null means no CountDown step, so this reload never changes the page state that
        // onLoadStepDone chooses.
        loadBanner(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGridListToggle(GridToggleEvent gridListEvent) {
        toggleGridMode();
    }

    // Pid变化时，显示进度框
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPidChange(PidChangeEvent pidChangeEvent) {
        if (view != null) {
            view.showProgress();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRemindChange(RemindChangeEvent event) {
        // Each deal id is checked against both sets, and canceled is applied before added, so an
        // id found in both ends up set. The adapter is refreshed only when at least one deal
        // changed.
        boolean needNotifyChange = false;
        for (ItemDeal deal : deals) {
            int dealId = deal.getId();
            if (event.getCanceled() != null && event.getCanceled().contains(dealId)) {
                deal.setRemindSet(false);
                needNotifyChange = true;
            }
            if (event.getAdded() != null && event.getAdded().contains(dealId)) {
                deal.setRemindSet(true);
                needNotifyChange = true;
            }
        }
        if (needNotifyChange) {
            view.refreshAdapter();
        }
    }

    // 登陆账号变化时，加载数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAccountChange(EventUserIdentity changeEvent) {
        // Same guard as the network handler: it loads only when no list has loaded and no load is
        // running.
        if (!hasLoadedList && !loading) {
            refresh();
        }
    }

    @Override
    public List<ItemDeal> getItemDeals() {
        return deals;
    }

    /**
     * 加载banner
     *
     * @param countDown 倒数控制
     */
    public void loadBanner(CountDown countDown) {
        // The flatMap runs on the io thread, so the preference writes happen off the main thread.
        // Only successful home-tab responses are cached: the whole response under
        // sp_banner_operate and the tab bar alone under bottom_tab_info.
        subscriptions.add(ApiManager.getInstance().getDealApi().getBanners(tabId, NewUserFlag.getInstance().getFlag(), 1)
                .flatMap(new Func1<BannerOperateMain, Observable<BannerOperateMain>>() {
                    @Override
                    public Observable<BannerOperateMain> call(BannerOperateMain bannerRespArg) {
                        if (isHomeTab && bannerRespArg != null && bannerRespArg.isSuccess()) {
                            Gson gson = new Gson();
                            String bannerJson = gson.toJson(bannerRespArg);
                            PreferencesManager.getInstance().putString("sp_banner_operate", bannerJson);
                            if (bannerRespArg.getResult() != null && bannerRespArg.getResult().getTabbar() != null) {
                                String tabbarJson = gson.toJson(bannerRespArg.getResult().getTabbar());
                                PreferencesManager.getInstance().putString("bottom_tab_info", tabbarJson);
                            }
                        }
                        return Observable.just(bannerRespArg);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BannerOperateMain>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorReporter.report(e);
                        // A failed banner still counts as a finished step, so the two-step
                        // CountDown can complete.
                        onLoadStepDone(countDown);
                    }

                    @Override
                    public void onNext(BannerOperateMain bannerResp) {
                        handleBanner(bannerResp);
                    }

                    public void handleBanner(BannerOperateMain bannerResp) {
                        // Stored before the success check so onLoadStepDone sees failed responses
                        // too; bannerTemplate, which isBannerEmpty reads, is replaced only on
                        // success.
                        DealsPresenter.this.bannerResp = bannerResp;
                        if (bannerResp != null && bannerResp.isSuccess() && view != null) {
                            TemplateInterfaceModel templateModel = bannerResp.getResult();
                            DealsPresenter.this.bannerTemplate = templateModel;
                            if (templateModel != null) {
                                if (templateModel.hasBanner() || templateModel.hasOperate()) {
                                    view.showTemplate(bannerResp.getResult());
                                }
                                if (templateModel.getTabbar() != null) {
                                    loadBottomTabs(templateModel.getTabbar(), BottomTabEvent.Companion.getFROM_NET());
                                }
                            }
                        }
                        // Runs for every response, successful or not, so the banner step is always
                        // counted.
                        onLoadStepDone(countDown);
                    }
                }));
    }

    /**
     * Fetches both icons of each tab with the blocking loadBitmap on the io thread. It then posts
     * a BottomTabEvent on the main thread carrying info and a flag that tells a network source
     * from a cache source.
     */
    private void loadBottomTabs(BottomTabInfo info, final int flag) {
        final List<BottomTab> tabs = info.getItems();
        subscriptions.add(Observable.just(1).flatMap(new Func1<Integer, Observable<List<BottomTab>>>() {
            @Override
            public Observable<List<BottomTab>> call(Integer integer) {
                if (tabs != null) {
                    for (BottomTab item : tabs) {
                        Bitmap before = loadBitmap(item.getBefore_click_icon());
                        Bitmap after = loadBitmap(item.getAfter_click_icon());
                        // A tab gets its bitmaps only when both of its icons loaded.
                        if (before != null && after != null) {
                            item.setBitmapBefore(before);
                            item.setBitmapAfter(after);
                        } else {
                            return null;
                        }
                    }
                }
                return Observable.just(tabs);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<BottomTab>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<BottomTab> bottomTabs) {
                onTabsLoaded(bottomTabs);
            }

            public void onTabsLoaded(List<BottomTab> bottomTabsArg) {
                // The event carries info, not the emitted list; the bitmaps were set on the items
                // taken from info.getItems().
                EventBus.getDefault().post(new BottomTabEvent(info, flag));
            }
        }));
    }

    /**
     * 同步加载图片，最多等待15秒，失败返回null
     */
    private Bitmap loadBitmap(String url) {
        // get blocks the calling thread for up to 15 seconds; both callers reach this from work
        // subscribed on the io scheduler. Any failure, timeout included, is reported and gives
        // null.
        try {
            return Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get(15, TimeUnit.SECONDS);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return null;
    }

    @Override
    public void refresh() {
        // Two steps: loadBanner counts one, and loadRemindList counts the other through the first
        // deal page it starts. Both chains run at once, and whichever finishes second settles the
        // page state.
        CountDown countDown = new CountDown(2);
        loadBanner(countDown);
        loadRemindList(countDown);
    }

    /**
     * Only calls that pass a CountDown count. When it completes and there are neither deals nor a
     * banner or operate block, the result is: offline gives the network error, a successful banner
     * or deal response gives the empty state, and anything else gives the server error. For
     * example, online with both responses failed gives showServerError. If there is anything to
     * show, showContent runs.
     */
    private void onLoadStepDone(CountDown countDown) {
        if (countDown != null) {
            countDown.decrease();
            if (countDown.isComplete()) {
                if (isDealsEmpty() && isBannerEmpty()) {
                    if (!NetworkUtils.isNetworkConnected()) {
                        view.showNetworkError();
                    } else if (bannerResp != null && bannerResp.isSuccess()
                            || dealListResp != null && dealListResp.isSuccess()) {
                        view.showEmptyError();
                    } else {
                        view.showServerError();
                    }
                } else {
                    if (needShowBottomTab) {
                        needShowBottomTab = false;
                        view.bounceRecyclerView();
                    }
                    view.showContent();
                }
            }
        }
    }

    /**
     * 展示缓存的banner和商品数据
     */
    @Override
    public void showCachedData() {
        // Banner JSON comes from the key loadBanner writes and deal JSON from sp_home_list_v3.
        // With neither present it goes straight to the push tip.
        String bannerStr = PreferencesManager.getInstance().getString("sp_banner_operate");
        String dealsStr = PreferencesManager.getInstance().getString("sp_home_list_v3");
        if (TextUtils.isEmpty(bannerStr) && TextUtils.isEmpty(dealsStr)) {
            if (view != null) {
                view.showPushTip();
            }
        } else {
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(bannerStr)) {
                BannerOperateMain bannerOperateMain = null;
                try {
                    bannerOperateMain = gson.fromJson(bannerStr, BannerOperateMain.class);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                    // The corrupt entry is removed so later starts don't fail to parse it again.
                    PreferencesManager.getInstance().remove("sp_banner_operate");
                }
                if (view != null && bannerOperateMain != null) {
                    TemplateInterfaceModel templateModel = bannerOperateMain.getResult();
                    if (templateModel != null && (templateModel.hasBanner() || templateModel.hasOperate())) {
                        view.showTemplate(bannerOperateMain.getResult());
                    }

                    if (templateModel != null && templateModel.getTabbar() != null) {
                        // FROM_CACHE lets listeners tell this event from the FROM_NET one that
                        // loadBanner sends.
                        loadBottomTabs(templateModel.getTabbar(), BottomTabEvent.Companion.getFROM_CACHE());
                    }
                }
            }
            if (!TextUtils.isEmpty(dealsStr)) {
                DealListMain dealList = null;
                try {
                    dealList = gson.fromJson(dealsStr, DealListMain.class);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                    PreferencesManager.getInstance().remove("sp_home_list_v3");
                }
                if (dealList != null && dealList.getResult() != null) {
                    ArrayList<ItemDeal> objects = dealList.getResult().getObjects();
                    if (objects != null) {
                        // Cached items get the same separator and expose handling as fetched
                        // pages. They are dropped when the first network page arrives, because
                        // onDealPageLoaded clears deals while page is 1.
                        processDeals(objects);
                        deals.addAll(objects);
                        if (view != null) {
                            view.refreshAdapter();
                        }
                    }
                }
            }
        }
    }

    /**
     * 插入分隔条并标记不曝光的商品
     */
    private void processDeals(List<ItemDeal> objects) {
        // Order matters: the separator must already be in the batch when markExposeTypes walks its
        // leading items, so that it gets counted in separatorCount.
        insertGridDivider(objects);
        markExposeTypes(objects);
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    private void loadDealPage(final int targetPage, final CountDown countDown) {
        // loading is set before the request starts; onError and onDealListLoaded clear it.
        loading = true;
        // 非首页且列表为空时延迟1秒
        int delay = (isHomeTab || !isDealsEmpty()) ? 0 : 1;
        subscriptions.add(repository.loadDealList(targetPage, tabId, isHomeTab)
                .delay(delay, TimeUnit.SECONDS)
                .flatMap(new Func1<DealListMain, Observable<DealListMain>>() {
                    @Override
                    public Observable<DealListMain> call(DealListMain dealListMainArgs) {
                        // On the io thread, each item gets its sell-begin time from begin_time and
                        // its remind flag from RemindManager, which loadRemindList refreshes
                        // before a first page is requested.
                        if (dealListMainArgs != null && dealListMainArgs.isSuccess() && dealListMainArgs.getResult() != null) {
                            List<ItemDeal> objects = dealListMainArgs.getResult().getObjects();
                            if (objects != null && !objects.isEmpty()) {
                                for (ItemDeal dealItem : objects) {
                                    dealItem.setSellBeginTime(TimeUtils.Companion.toSellBeginTime(dealItem.getBegin_time()));
                                    dealItem.setRemindSet(RemindManager.getInstance().isRemindSet(dealItem.getId()));
                                }
                            }
                        }
                        return Observable.just(dealListMainArgs);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DealListMain>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // page is left unchanged, so a retry asks for the same page.
                        showLoadError();
                        loading = false;
                        if (countDown != null) {
                            onLoadStepDone(countDown);
                        }
                    }

                    @Override
                    public void onNext(DealListMain dealListArgs) {
                        onDealListLoaded(dealListArgs);
                    }

                    public void onDealListLoaded(DealListMain dealListMainArgs) {
                        // Saved even when unsuccessful, because onLoadStepDone checks isSuccess to
                        // tell an empty result from a server error.
                        dealListResp = dealListMainArgs;
                        loading = false;
                        // An unsuccessful response leaves deals, page and hasLoadedList as they
                        // were.
                        if (dealListMainArgs.isSuccess()) {
                            // Once set, network and account events no longer start a refresh.
                            hasLoadedList = true;
                            List<ItemDeal> dealItems = null;
                            if (dealListMainArgs.getResult() != null) {
                                dealItems = dealListMainArgs.getResult().getObjects();
                                hasNext = dealListMainArgs.getResult().getHas_next();
                                // The view hears of it only for the home tab's first page
                                // when it has items.
                                if (isHomeTab && targetPage == 1 && dealItems != null && !dealItems.isEmpty()) {
                                    view.onFirstPageLoaded();
                                }
                            }
                            // Also reached when the result is null; then dealItems is null and
                            // hasNext keeps its earlier value.
                            onDealPageLoaded(dealItems, hasNext);
                        } else {
                            showLoadError();
                        }
                        if (countDown != null) {
                            onLoadStepDone(countDown);
                        }
                    }
                }));
    }

    @Override
    public void toggleGridMode() {
        // The view receives the requested mode and decides. isGridMode flips only when
        // switchGridMode returns true, and then the has-next and no-more footer are applied
        // again.
        if (view.switchGridMode(!isGridMode)) {
            isGridMode = !isGridMode;
            view.setHasMore(hasNext);
            if (!hasNext && !isDealsEmpty()) {
                // 已经到底部
                view.showNoMoreData();
            }
        }
    }

    // 是否格子样式
    @Override
    public boolean isGridMode() {
        return isGridMode;
    }

    public void updatePageState() {
        // Called before page is raised, so page 1 means a first-page response
        // (finishRefreshDelayed) and any higher page means a load-more response (stopRefresh).
        if (isLoadedMore()) {
            view.stopRefresh();
        } else {
            view.finishRefreshDelayed();
        }
    }

    // 是否已加载更多
    public boolean isLoadedMore() {
        return page > 1;
    }

    /**
     * 展示加载错误状态
     */
    protected void showLoadError() {
        // Ends the refresh or load-more indicator and shows the load-more error footer only when
        // there are items for it to sit under. It also toasts when the device is offline.
        updatePageState();
        if (!isDealsEmpty()) {
            view.showLoadMoreError();
        }
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showToastRes(context, com.fenmera.cpc.R.string.label_net_error1);
        }
    }

    /**
     * Page 1 replaces the list and resets the grid counters; later pages append. Example on the
     * home tab: page 1 has 10 items, none of view_type 5, and becomes a separator plus 10 items;
     * startIndex 0 calls refreshAdapter and page becomes 2. Page 2 with 10 items then has
     * startIndex 11 and calls updateItem(11, 10).
     */
    private void onDealPageLoaded(List<ItemDeal> dealItems, boolean hasNext) {
        updatePageState();
        if (page == 1) {
            deals.clear();
            gridStartIndex = -1;
            gridItemCount = 0;
            separatorCount = 0;
        }
        // Read after a page-1 clear, so it is 0 for the first page and the old size for later
        // pages.
        int startIndex = deals.size();
        if (dealItems != null) {
            processDeals(dealItems);
            deals.addAll(dealItems);
        }
        // An empty list leaves the state to onLoadStepDone, which on a refresh runs after this
        // method.
        if (!isDealsEmpty()) {
            view.showContent();
        }
        if (startIndex == 0) {
            view.refreshAdapter();
        } else {
            view.updateItem(startIndex, deals.size() - startIndex);
        }
        // scrollToTop runs once per presenter.
        if (firstLoadPending) {
            view.scrollToTop();
            firstLoadPending = false;
        }
        view.setHasMore(hasNext);
        if (!hasNext && !isDealsEmpty()) {
            // 已经到底部
            view.showNoMoreData();
        }
        // The increment comes last. After success, loadNextPage asks for the next page; after a
        // failure, page is unchanged and a retry asks for the same page again.
        page++;
    }

    /**
     * Walks from the start and stops at the first item that is neither view_type 5 nor a
     * separator, so only the leading block is marked not exposed and counted. Example: [5, 5, -1,
     * 8] adds 2 to gridItemCount and 1 to separatorCount, while [8, 5] adds nothing.
     */
    private void markExposeTypes(List<ItemDeal> dealItems) {
        for (int i = 0; i < dealItems.size(); i++) {
            if (dealItems.get(i).getView_type() == 5) {
                dealItems.get(i).setExpose(false);
                gridItemCount++;
            } else if (dealItems.get(i).getView_type() == -1) {
                dealItems.get(i).setExpose(false);
                separatorCount++;
            } else {
                return;
            }
        }
    }

    @Override
    public int getLeadingItemCount() {
        // Size of the leading block that markExposeTypes marked, e.g. 3 for two view_type 5 items
        // plus one separator.
        return gridItemCount + separatorCount;
    }

    /**
     * 插入分隔条
     */
    private void insertGridDivider(List<ItemDeal> data) {
        // Runs only on the home tab, and only until a separator has been placed. A batch starting
        // with a non-5 item first gets index 0, but the loop overrides that when it finds a
        // view_type 5 item followed by another type. Examples: [5, 5, 8] gives [5, 5, -1, 8] with
        // index 2; [8, 5] gives [-1, 8, 5] with index 0; [8, 5, 9] gives index 2. A batch like [5,
        // 5] gets no separator, so the next batch is checked again.
        if (gridStartIndex == -1 && isHomeTab) {
            if (data.size() > 0 && data.get(0).getView_type() != 5) {
                gridStartIndex = 0;
            }
            if (data.size() > 1) {
                for (int i = 0; i < data.size() - 1; i++) {
                    if (data.get(i).getView_type() == 5
                            && data.get(i + 1).getView_type() != 5) {
                        gridStartIndex = i + 1;
                        break;
                    }
                }
            }
            if (gridStartIndex != -1) {
                ItemDeal separatorItem = new ItemDeal();
                separatorItem.setView_type(-1);
                // The separator goes into the batch itself before the batch is appended to deals,
                // so gridStartIndex is an index within that batch.
                data.add(gridStartIndex, separatorItem);
            }
        }
    }

    private boolean isDealsEmpty() {
        return deals == null || deals.isEmpty();
    }

    private boolean isBannerEmpty() {
        // A template counts as empty unless it has a banner or an operate block.
        return bannerTemplate == null || !bannerTemplate.hasBanner() && !bannerTemplate.hasOperate();
    }

    @Override
    public void onDataChanged() {
    }

    /**
     * 加载提醒列表
     */
    private void loadRemindList(final CountDown countDown) {
        // A logged-in user fetches active remind ids first, and the first deal page starts only
        // after that call ends, whether it succeeds or fails. A logged-out user goes straight to
        // the first page.
        if (SessionManager.getInstance().isLogin()) {
            subscriptions.add(ApiManager.getInstance().getDealApi()
                    .getActiveRemindIds()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<RemindListResp>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            loadFirstPage(countDown);
                        }

                        @Override
                        public void onNext(RemindListResp remindListResp) {
                            saveRemindList(remindListResp);
                        }

                        public void saveRemindList(RemindListResp remindListRespArg) {
                            if (remindListRespArg != null && remindListRespArg.isSuccess()) {
                                try {
                                    // A failure while storing is reported, and the first page is
                                    // still loaded afterwards.
                                    RemindManager.getInstance().replaceAll(remindListRespArg.getResult());
                                } catch (Exception e) {
                                    ErrorReporter.report(e);
                                }
                            }
                            loadFirstPage(countDown);
                        }
                    }));
        } else {
            loadFirstPage(countDown);
        }
    }

    private void loadFirstPage(CountDown countDown) {
        // Resetting page to 1 makes onDealPageLoaded replace the list instead of appending to it.
        page = 1;
        loadDealPage(page, countDown);
    }

    @Override
    public void loadNextPage() {
        // No CountDown is passed, so load-more results never change the full-page state.
        loadDealPage(page, null);
    }

    /**
     * 是否还会更多数据可以加载
     */
    @Override
    public boolean hasMore() {
        return hasNext;
    }

    @Override
    public void onRetry() {
        // Shows the loading footer first, then requests the current page again.
        view.showLoadMoreLoading();
        loadNextPage();
    }

    /**
     * 加载弹窗
     */
    public void loadPopup() {
        // popupResp is written on the io thread and read later on the main thread. Every path that
        // shows no poster ends in onPopupStep(2), which tells the view.
        subscriptions.add(ApiManager.getInstance().getDealApi()
                .getPopup(NewUserFlag.getInstance().getFlag())
                .flatMap(new Func1<PopupResp, Observable<Bitmap>>() {
                    @Override
                    public Observable<Bitmap> call(PopupResp popupRespArg) {
                        // Stored for showPopup. When there is a result, loadBitmap runs here on
                        // the io thread; otherwise a null bitmap is emitted.
                        popupResp = popupRespArg;
                        return popupRespArg != null && popupRespArg.getResult() != null
                                ? Observable.just(loadBitmap(popupRespArg.getResult().getPic())) : Observable.<Bitmap>just(null);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorReporter.report(e);
                        onPopupStep(2);
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        showPopup(bitmap);
                    }

                    public void showPopup(Bitmap bitmap) {
                        int id = 0;
                        String url = null;
                        int dialogType = 0;
                        float position = 0;
                        if (popupResp != null && popupResp.getResult() != null) {
                            url = popupResp.getResult().getLink();
                            id = popupResp.getResult().getId();
                            dialogType = popupResp.getResult().getType();
                            position = popupResp.getResult().getY();
                        }
                        if (view != null && bitmap != null) {
                            String date = PreferencesManager.getInstance().getString(PreferencesManager.homePopupDateKey);
                            // A popup whose id matches the last one shown, with a stored date on
                            // the same day, is skipped. Otherwise the id is saved, the poster is
                            // shown, and the current time in milliseconds is saved as the new
                            // date.
                            if (id == PreferencesManager.getInstance().getIntWithDefault(PreferencesManager.homePopupIdKey, -1) && !TextUtils.isEmpty(date) && DateUtil.isSameDay(date)) {
                                onPopupStep(2);
                            } else {
                                PreferencesManager.getInstance().putInt(PreferencesManager.homePopupIdKey, id);
                                view.showPoster(bitmap, url, id, dialogType, position);
                                String date2 = String.valueOf(System.currentTimeMillis());
                                PreferencesManager.getInstance().putString(PreferencesManager.homePopupDateKey, date2);
                            }
                        } else {
                            onPopupStep(2);
                        }
                    }
                }));
    }

    /**
     * 加载商店信息
     */
    public void loadShopUrl(String pid, String shopId) {
        // Converts the pid and shop id to a url and opens the shop page. A request error, an
        // unsuccessful result and an empty url all end in the same failure toast.
        subscriptions.add(ApiManager.getInstance().getDealApi()
                .convertShopUrl(pid, shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopUrlResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorReporter.report(e);
                        ToastUtils.showToast(context, "获取店铺信息失败");
                    }

                    @Override
                    public void onNext(ShopUrlResp shopUrlResp) {
                        onShopUrlLoaded(shopUrlResp);
                    }

                    public void onShopUrlLoaded(ShopUrlResp shopUrlRespArg) {
                        if (shopUrlRespArg.isSuccess() && !TextUtils.isEmpty(shopUrlRespArg.getResult())) {
                            if (view != null) {
                                view.openShopPage(shopUrlRespArg.getResult());
                            }
                        } else {
                            ToastUtils.showToast(context, "获取店铺信息失败");
                        }
                    }
                }));
    }

    @Override
    public void onPopupStep(int step) {
        // 1 starts the popup load and 2 reports that no popup was shown. Any other step is
        // ignored.
        switch (step) {
            default:
                break;
            case 1:
                loadPopup();
                break;
            case 2:
                if (view != null) {
                    view.showPushTip();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventToShop(ToShopEvent toShopEvent) {
        // Only the home tab's presenter reacts, so a single request is made even when several
        // presenters are registered.
        if (isHomeTab) {
            loadShopUrl(toShopEvent.getPid(), toShopEvent.getShop_id());
        }
    }
}
