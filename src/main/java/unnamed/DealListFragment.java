/*
 * Shows the deals of one tag in a recycler that swaps between a list and a two-column staggered
 * grid while keeping the scroll position. onCreate reads the arguments and builds the presenter,
 * an initial list adapter, the remind helper and exposure tracking. onActivityCreated then applies
 * the presenter's stored layout mode and starts the first refresh. The presenter owns the deal
 * list that every adapter built here reads, and calls back through the view methods to redraw or
 * to change the footer load state. Deal taps are routed by view type, and remind taps set or
 * cancel an alarm through DealRemindPresenter.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenmera.cpc.R;
import com.fenmera.cpc.base.BaseLoadFragment;
import com.fenmera.cpc.main.activity.BrandSessionDetailActivity;
import com.fenmera.cpc.main.adapter.CategoryGridAdapter;
import com.fenmera.cpc.main.adapter.CategoryListAdapter;
import com.fenmera.cpc.model.ItemDeal;
import com.fenmera.cpc.model.event.GridToggleEvent;
import com.garlavik.cd.statistic.expose.ExposeBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Deal list for one tag that switches between a vertical list and a two-column grid. Tapping the
 * toggle only stores the mode and posts an event; switchGridMode applies it.
 */
@NBSInstrumented
public class DealListFragment extends BaseLoadFragment<DealSelectContract.DealSelectPresenter>
        implements View.OnClickListener, LoadMoreView.OnErrListener,
        DealSelectContract.DealSelectView, DealListener, DealRemindPresenter.RemindCallback {

    /**
     * Replaced if attachPresenter is called; refresh, paging, retry and mode queries all go
     * through whichever presenter is current.
     */
    private DealSelectContract.DealSelectPresenter presenter;
    /**
     * Reassigned by switchLayout on each mode change; after that runs, this is the adapter
     * currently set on the recycler.
     */
    private LoadMoreDealAdapter adapter;

    private DealRemindPresenter alarmHelper;
    /**
     * Non-null only while the grid layout is active. switchLayout uses it to add the spacing
     * decoration once and to remove it when returning to the list.
     */
    GridSpacingDecoration itemDecoration;
    /**
     * Built in onCreate and handed to the base class through createScrollListener.
     */
    private ExposeScrollListener scrollListener;
    /**
     * Source and name are sent with the page-view call in onCreate and with every deal click.
     */
    private String trackSource;
    private String trackName;
    private String title;

    /**
     * The urlName argument feeds both the presenter and the tracking name; for example, "shoes" gives
     * the name "kjutag_shoes".
     */
    public static DealListFragment newInstance(String urlName, String title) {
        DealListFragment fragment = new DealListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_url_name", urlName);
        bundle.putString("extra_title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments none of the fields below is created, so presenter, adapter, remind
        // helper and scroll listener all stay null.
        if (args != null) {
            String urlName = args.getString("extra_url_name");
            title = args.getString("extra_title");

            presenter = new SearchDealPresenter(context, this, urlName);
            // This list adapter is replaced in onActivityCreated, where switchLayout builds a
            // fresh adapter for the stored mode.
            adapter = new CategoryListAdapter(context,
                    presenter.getItemDeals(),
                    false,
                    false,
                    this);

            adapter.setDealListener(this);
            alarmHelper = new DealRemindPresenter(getActivity(), this);

            trackSource = "kjutag";
            trackName = "kjutag_" + urlName;
            ExposeTracker.trackPageView(trackSource, trackName, "", 0, "", 0);
            ExposeBean exposeBean = new ExposeBean(true, false, trackSource, trackName, "", "", "deallist");
            scrollListener = new ExposeScrollListener(exposeBean, presenter.getItemDeals(), 0);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The layout is set up before refresh is called, so the first results are drawn by the
        // adapter for the stored mode.
        switchLayout(presenter.isGridMode());

        setTopBarTitle(title);
        showLoading();

        // The icon shows the mode a tap switches to: the list icon while in grid mode, and the
        // grid icon in list mode.
        switchListView.setImageResource(presenter.isGridMode()
                ? R.drawable.ic_switch_list
                : R.drawable.ic_switch_grid);
        switchListView.setOnClickListener(this);

        presenter.refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the remind helper, which is null when onCreate had no
        // arguments.
        if (alarmHelper != null) {
            alarmHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected RecyclerView.OnScrollListener createScrollListener() {
        return scrollListener;
    }

    @Override
    public void attachPresenter(DealSelectContract.DealSelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void notifyDataChanged() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadMoreError() {
        // Footer states are set on the current adapter, the one switchLayout last attached.
        if (adapter != null) adapter.setLoadState(LoadMoreView.LoadState.ERR);
    }

    @Override
    public void showLoadMoreLoading() {
        if (adapter != null) adapter.setLoadState(LoadMoreView.LoadState.LOADING);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return this.adapter;
    }

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return this.presenter;
    }

    @Override
    protected void onRefresh() {
        presenter.refresh();
    }

    @Override
    protected void onLoadMore() {
        presenter.loadNextPage();
    }

    @Override
    protected void onErrorRetry() {
        showLoading();
        presenter.refresh();
    }

    @Override
    public void onRetry() {
        presenter.retry();
    }

    @Override
    public void onDealSelected(ItemDeal deal, int position) {
        // An offline tap only shows a network-error toast; no tracking call is made and no page is
        // opened.
        if (SystemUtil.isNetworkConnected(context)) {
            // The position is reported one-based, so the first item is sent as 1.
            ExposeTracker.trackPageExchange(trackSource, trackName, "deallist", position + 1, deal.getTaobao_id(), 1);
            // View types 0, 3, 7 and 8 go to the shared deal click handler, 1, 2 and 4 open the
            // deal's web address, and 5 opens the brand session page. Any other type is tracked
            // but opens nothing.
            switch (deal.getView_type()) {
                case 0:
                case 3:
                case 7:
                case 8:
                    new DealClickHandler(context).onDealClick(deal);
                    break;
                case 1:
                case 2:
                case 4:
                    String wap_url = deal.getWap_url();
                    // An empty address is ignored. An address equal to UrlConstants.specialUrl
                    // releases a SubscriptionHolder instead of being routed, and any other address
                    // goes to SchemeRouter.
                    if (!TextUtils.isEmpty(wap_url)) {
                        if (wap_url.equals(UrlConstants.specialUrl)) {
                            new SubscriptionHolder(getActivity()).release();
                        } else {
                            SchemeRouter.open(context, wap_url);
                        }
                    }
                    break;
                case 5:
                    BrandSessionDetailActivity.start(context, deal.getId(), deal.getTitle());
                    break;
            }
        } else {
            ToastUtils.showToast(context, context.getString(R.string.label_net_error));
        }
    }

    @Override
    public void onRemindClick(ItemDeal deal, int position) {
        // The deal's current remind state decides the action: a deal with a remind set gets
        // cancel, and one without gets set.
        if (deal.isRemindSet()) {
            alarmHelper.handleRemindAction("cancel_deal_alarm", deal);
        } else {
            alarmHelper.handleRemindAction("set_deal_alarm", deal);
        }
    }

    @Override
    public void onSetRemindResult(boolean success, String msg) {
        // Only a success redraws the list, but the message toast is shown either way.
        if (success) adapter.notifyDataSetChanged();
        ToastUtils.show(context, msg);
    }

    @Override
    public void onCancelRemindResult(boolean success, String msg) {
        if (success) adapter.notifyDataSetChanged();
        ToastUtils.show(context, msg);
    }

    @Override
    public boolean switchGridMode(boolean isGrid) {
        if (recyclerView == null) return false;
        switchListView.setImageResource(isGrid
                ? R.drawable.ic_switch_list
                : R.drawable.ic_switch_grid);
        // The first visible position is read before the swap and restored after it, so a user at
        // item 20 in the list lands on item 20 in the grid, aligned to the top.
        int position = RecyclerViewUtil.getFirstVisiblePosition(recyclerView);

        switchLayout(isGrid);
        RecyclerViewUtil.scrollToPositionWithOffset(recyclerView, position, 0);
        return true;
    }

    private void switchLayout(boolean isGrid) {
        // A new adapter is built on every switch because list and grid use different adapter
        // classes over the same presenter deal list.
        adapter = createAdapter(isGrid);

        if (isGrid) {
            // These null checks keep the decoration from being added twice when the grid is chosen
            // again, or removed when it was never added.
            if (itemDecoration == null) {
                // Spacing is 5 converted by ScreenUtil.dp2px for the current screen.
                itemDecoration = new GridSpacingDecoration(ScreenUtil.dp2px(context, 5.0F), 0, 0, false);
                recyclerView.addItemDecoration(itemDecoration);
            }
        } else {
            if (itemDecoration != null) {
                recyclerView.removeItemDecoration(itemDecoration);
                itemDecoration = null;
            }
        }

        RecyclerView.LayoutManager layoutManager = createLayoutManager(isGrid);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setDealListener(this);
        recyclerView.setAdapter(adapter);
        refreshLayout.setFooderView(adapter);
        adapter.notifyDataSetChanged();
    }

    private RecyclerView.LayoutManager createLayoutManager(boolean isGrid) {
        if (isGrid) {
            // Grid mode uses two vertical columns whose cells may differ in height.
            return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            return manager;
        }
    }

    private LoadMoreDealAdapter createAdapter(boolean isGrid) {
        if (isGrid) {
            return new CategoryGridAdapter(context,
                    presenter.getItemDeals(),
                    false,
                    this);
        } else {
            return new CategoryListAdapter(context,
                    presenter.getItemDeals(),
                    false,
                    false,
                    this);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case com.huibotj.hui800cpsandroid.R.id.switch_list_grid:
                // Stores the inverse of the presenter's current mode under sp_is_grid before
                // posting GridToggleEvent, so the preference already holds the new mode when the
                // event goes out.
                PreferencesManager.getInstance().putBoolean("sp_is_grid", !presenter.isGridMode());
                EventBus.getDefault().post(new GridToggleEvent());
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.run();
    }

}
