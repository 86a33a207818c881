/*
 * Feeds a paged deal grid from two sources in turn. requestPage sends each page to loadDeals while
 * mode is 0, and to loadSearchPage once switchToSearchMode has set mode to 1. Both result handlers
 * append through the inherited onLoadSuccess into the shared items list. The deal source always
 * reports that more pages follow, so paging never ends there; the end of the deals or any failure
 * hands over to search, and from then on has_next alone drives hasMorePages. Grid toggles and
 * reminder changes arrive as EventBus events on the main thread, and the registration made in the
 * constructor is undone in run().
 */
package unnamed;

import android.content.Context;

import com.fenmera.cpc.R;
import com.fenmera.cpc.model.ItemDeal;
import com.fenmera.cpc.model.event.GridToggleEvent;
import com.fenmera.cpc.model.event.RemindChangeEvent;
import com.fenmera.cpc.model.resp.DealListMain;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Pages the deal list first. When it ends or fails, switchToSearchMode switches to search results and keeps
 * appending to the same items.
 */
public class DealListPresenter extends PagedListPresenter<ItemDeal> implements DealGridContract.DealGridPresenter {

    private DealGridContract.DealGridView view;
    // 0: deal list, 1: search results
    private int mode;
    /**
     * Set in switchToSearchMode to the page reached when search began, minus one. requestPage
     * subtracts it from every later page number.
     */
    private int offset;
    private boolean gridMode;
    /**
     * Returned by isHasMore. Only search results and switchToSearchMode write it, so the deal
     * phase leaves it at whatever value it already had, which is false right after construction.
     */
    private boolean hasMorePages;

    /**
     * Attaches itself to the view and reads the stored grid preference, falling back to
     * AppConfig.isListStyleGrid. It then registers for events, so run() must be called later to
     * stop delivery.
     */
    public DealListPresenter(Context context, DealGridContract.DealGridView view) {
        super(context, view);
        this.view=view;
        this.view.attachPresenter(this);
        gridMode = PreferencesManager.getInstance().getBoolean("sp_is_grid", AppConfig.isListStyleGrid);
        EventBus.getDefault().register(this);
    }

    @Override
    public void reload() {
        // Going back to mode 0 before refresh() makes the refreshed pages come from the deal list
        // again. offset keeps its old value until the next switch recomputes it.
        mode = 0;
        refresh();
    }

    @Override
    protected void requestPage(int page, int pageSize) {
        switch (mode) {
            case 0:
                loadDeals(page, view.getSearchKeyword());
                break;
            case 1:
                // offset rebases the page numbers so search paging restarts at 1 (see switchToSearchMode).
                loadSearchPage(page - offset, view.getSearchKeyword());
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isHasMore() {

        return hasMorePages;
    }

    @Override
    public void retry() {
        // Shows the footer spinner first, then retries the next page through the base class's
        // loadNextPage.
        view.showLoadMoreLoading();
        loadNextPage();
    }


    public void loadDeals(int page, String keyword) {
        // Asks for 10 deals per page, sending the keyword, pid, the constant 1 and the view's
        // filter count. The flatMap step sits before observeOn, so the per-deal annotation runs
        // off the main thread.
        subscriptions.add(ApiManager.getInstance().getDealApi().searchTiaotiaoDeals(page, 10, keyword, SessionManager.getInstance().getPid(), 1, view.getFilterCount())
                .flatMap(new Func1<DealListMain, Observable<DealListMain>>() {
                    @Override
                    public Observable<DealListMain> call(final DealListMain dealListMain) {
                        return annotateDeals(dealListMain);
                    }

                    // Fills in each deal's sell start time from begin_time and its reminder flag
                    // from RemindManager, so deals that already have a reminder show it on first
                    // display. An unsuccessful, result-less or empty response passes through
                    // unchanged for handleDealsResult to judge.
                    private Observable<DealListMain> annotateDeals(DealListMain dealsMain) {
                        if (dealsMain != null && dealsMain.isSuccess() && dealsMain.getResult() != null) {
                            List<ItemDeal> deals = dealsMain.getResult().getObjects();
                            if (deals != null && !deals.isEmpty()) {
                                for (ItemDeal deal : deals) {
                                    //补充售卖开始时间
                                    deal.setSellBeginTime(TimeUtils.Companion.toSellBeginTime(deal.getBegin_time()));

                                    //初始化闹钟设置情况
                                    deal.setRemindSet(RemindManager.getInstance().isRemindSet(deal.getId()));
                                }
                            }
                        }
                        return Observable.just(dealsMain);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure is handled like the end of the deal list. The view is
                        // cleared, an empty page is reported as success with more to come, and
                        // paging moves on to search.
                        view.clearList();
                        onLoadSuccess(new ArrayList<ItemDeal>(), true);
                        switchToSearchMode();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleDealsResult((DealListMain) o);
                    }
                }));
    }

    public void loadSearchPage(int page, String keyword) {
        subscriptions.add(ApiManager.getInstance().getDealApi().searchTaobaoDeals(page, 10, keyword, SessionManager.getInstance().getPid(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.clearList();
                        onLoadError(e);
                        view.onSearchLoadError();

                    }

                    @Override
                    public void onNext(Object o) {
                        handleSearchResult((DealListMain) o, page);
                    }
                }));
    }

    private void handleDealsResult(DealListMain dealsMain) {
        // The list is cleared before every result, including a failed one, which then becomes an
        // empty list plus switchToSearchMode.
        view.clearList();
        if (dealsMain.isSuccess() && dealsMain.getResult() != null) {
            boolean hasNext = dealsMain.getResult().getHas_next();
            // true is passed whatever hasNext says, so the base keeps paging. When hasNext is
            // false, the switch below routes the next request to search instead.
            onLoadSuccess(dealsMain.getResult().getObjects(), true);
            if (!hasNext) {
                switchToSearchMode();
            }
        } else {
            onLoadSuccess(new ArrayList<ItemDeal>(), true);
            switchToSearchMode();
        }
    }

    private void handleSearchResult(DealListMain dealsMain, int page) {

        view.clearList();
        if (dealsMain.isSuccess() && dealsMain.getResult() != null) {

            // From here on, the search response's has_next is what isHasMore and toggleGrid
            // report.
            hasMorePages = dealsMain.getResult().getHas_next();

            ArrayList<ItemDeal> dealList = dealsMain.getResult().getObjects();
            // Only the first search page, and only when it has results, inserts a header row
            // before the page is appended. If items holds an odd count, an extra item with view
            // type -3 goes in first to make the count even. For example, 5 deals become 6 items,
            // and the separator then sits at index 6.
            if (page == 1 && !dealList.isEmpty()) {
                if (items.size() % 2 == 1) {
                    ItemDeal dealNotBef = new ItemDeal();
                    dealNotBef.setView_type(-3);
                    items.add(dealNotBef);
                }
                ItemDeal searchSep = new ItemDeal();
                searchSep.setView_type(-2);
                // search_sep_text2 is used when no deals came before the search; search_sep_text1
                // is used otherwise.
                String searchSepText = items.size() == 0 ? context.getString(R.string.search_sep_text2) : context.getString(R.string.search_sep_text1);
                searchSep.setSearchSepText(searchSepText);
                items.add(searchSep);
            }
            onLoadSuccess(dealList, dealsMain.getResult().getHas_next());
        } else {
            // A non-success response or a missing result is turned into an ApiException carrying
            // the status and msg, and goes through the same onLoadError path as a network error.
            ApiException exception = new ApiException(dealsMain.getStatus(), dealsMain.getMsg());
            onLoadError(exception);
        }
    }

    private void switchToSearchMode() {

        // hasMorePages is set to true so that the footer keeps loading until a search page says
        // otherwise.
        hasMorePages = true;
        mode = 1;
        // Example: if getPage() returns 3 at the switch, offset becomes 2. requestPage(3) then
        // asks for search page 1, and requestPage(4) asks for page 2.
        offset = getPage() - 1;
        if (view != null) {
            // The refreshing indicator is turned on only when items already hold deals.
            view.setRefreshing(!items.isEmpty());
            view.setLoadMoreEnabled(true);
            view.onSwitchToSearchMode();
        }
    }

    @Override
    public List<ItemDeal> getItemDeals() {
        return items;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGridListToggle(GridToggleEvent event) {
        toggleGrid();
    }

    public void toggleGrid() {
        // gridMode flips only when the view accepts the change (switchGridMode returns true). A
        // rejected toggle leaves both in their old state.
        if (view.switchGridMode(!gridMode)) {
            gridMode = !gridMode;
            // After the layout switch the footer is reset: load-more follows hasMorePages, and a
            // finished list that is not empty shows the no-more-data footer.
            view.setLoadMoreEnabled(hasMorePages);
            if (!hasMorePages && !isEmpty()) {
                view.setNoMoreData();
            }
        }
    }

    @Override
    public boolean isGridMode() {
        return gridMode;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRemindChange(RemindChangeEvent event) {
        boolean needUpdate = false;
        // Canceled ids are applied before added ones, so an id present in both sets ends with the
        // reminder set. The view is notified once, and only if at least one item matched.
        for (ItemDeal deal : items) {
            int dealId = deal.getId();
            if (event.getCanceled() != null && event.getCanceled().contains(dealId)) {
                deal.setRemindSet(false);
                needUpdate = true;
            }

            if (event.getAdded() != null && event.getAdded().contains(dealId)) {
                deal.setRemindSet(true);
                needUpdate = true;
            }
        }

        if (needUpdate) {
            view.notifyDataChanged();
        }
    }

    @Override
    public void run() {
        // Base teardown runs first, then EventBus stops delivering grid and reminder events to
        // this presenter.
        super.run();
        EventBus.getDefault().unregister(this);
    }

}
