/*
 * List adapter for deals that also takes refresh and load-more events from MaterialRefreshLayout.
 * A refresh calls refresh(), and a load-more event puts the footer into its LOADING state. The
 * adapter also stores a loading flag and a DealListener, but it does not read either one itself.
 * Both are kept for the code that uses the adapter.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.fenmera.cpc.model.ItemDeal;
import com.fenmera.cpc.view.materialRefresh.MaterialRefreshLayout;

public abstract class LoadMoreDealAdapter extends DealAdapter<ItemDeal, RecyclerView.ViewHolder> implements RefreshListener {

    private boolean loading;
    private DealListener dealListener;

    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        // A pull-to-refresh is handed to the adapter's refresh().
        refresh();
    }


    @Override
    public void onPullDown(MaterialRefreshLayout materialRefreshLayout) {

    }

    @Override
    public void onLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        // A load-more gesture only changes the footer to LOADING. It does not change the loading
        // flag, which callers set with setLoading.
        setLoadState(LoadMoreView.LoadState.LOADING);
    }

    public void setDealListener(DealListener dealListener) {
        this.dealListener = dealListener;
    }

    public DealListener getDealListener() {
        return dealListener;
    }


    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

}
