/*
 * Pages search results for the keyword fixed at construction. requestPage fetches a page through
 * getSecDealsByUrl, and handlePageResult passes it to the inherited onLoadSuccess with the
 * server's has_next, or turns a failure into onLoadError. It also keeps the grid preference and
 * mirrors reminder changes onto items, through EventBus registered in the constructor and
 * unregistered in run().
 */
package unnamed;

import android.content.Context;

import com.fenmera.cpc.model.ItemDeal;
import com.fenmera.cpc.model.event.GridToggleEvent;
import com.fenmera.cpc.model.event.RemindChangeEvent;
import com.fenmera.cpc.model.resp.DealListMain;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchDealPresenter extends PagedListPresenter<ItemDeal> implements DealSelectContract.DealSelectPresenter {
    private DealSelectContract.DealSelectView selectView;
    private String keyword;
    private boolean gridMode;

    public SearchDealPresenter(Context context, DealSelectContract.DealSelectView view, String searchStr) {
        super(context, view);
        this.selectView = view;
        keyword = searchStr;
        // Grid mode starts from the stored sp_is_grid preference, falling back to
        // AppConfig.isListStyleGrid.
        gridMode = PreferencesManager.getInstance().getBoolean("sp_is_grid", AppConfig.isListStyleGrid);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void requestPage(int page, int pageSize) {
        // Only the page number is passed on; pageSize is not sent with the request.
        loadPage(page);

    }

    private void loadPage(int page) {
        String pid = SessionManager.getInstance().getPid();
        subscriptions.add(ApiManager.getInstance().getSecDealsByUrl(page, keyword, pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoadError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        handlePageResult((DealListMain) o);
                    }
                }));
    }

    private void handlePageResult(DealListMain dealsMain) {
        if (dealsMain.isSuccess() && dealsMain.getResult() != null) {
            onLoadSuccess(dealsMain.getResult().getObjects(), dealsMain.getResult().getHas_next());
        } else {
            // A non-success response or a missing result becomes an ApiException carrying the
            // status and msg, and goes through the same path as a network error.
            ApiException exception = new ApiException(dealsMain.getStatus(), dealsMain.getMsg());
            onLoadError(exception);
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
        // gridMode flips only when the view accepts switchGridMode. Otherwise nothing changes and
        // no footer update happens.
        if (selectView.switchGridMode(!gridMode)) {
            gridMode = !gridMode;
            // The footer is reset after the switch from the inherited hasMore. A finished list
            // that is not empty gets the no-more-data footer.
            selectView.setLoadMoreEnabled(hasMore);

            if (!hasMore && !isEmpty()) {
                selectView.setNoMoreData();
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
        // reminder set. notifyDataChanged runs once, and only if some deal matched.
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
            selectView.notifyDataChanged();
        }
    }

    @Override
    public void run() {
        // Base teardown runs before EventBus stops delivering grid and reminder events to this
        // presenter.
        super.run();
        EventBus.getDefault().unregister(this);
    }
}
