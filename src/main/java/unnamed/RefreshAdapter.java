/*
 * Base adapter for a refreshable deal list. It takes its data at construction and installs a
 * LoadMoreFooter wired to the given error listener. As a refresh-layout listener, it calls refresh
 * on pull-to-refresh, shows the loading footer on load-more and ignores pull end.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.fenmera.cpc.view.materialRefresh.MaterialRefreshLayout;

import java.util.List;

public abstract class RefreshAdapter<T,VH extends RecyclerView.ViewHolder> extends DealAdapter<T,VH> implements RefreshLayoutListener {

    public RefreshAdapter(Context context, List<T> list, LoadMoreView.OnErrListener onErrListener) {
        super();
        setData(list);

        LoadMoreFooter completeLo = new LoadMoreFooter(context);
        completeLo.setOnErrListener(onErrListener);
        setLoadMoreView(completeLo);
    }

    @Override public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
        refresh();
    }

    @Override public void onPullEnd(MaterialRefreshLayout materialRefreshLayout) {
    }

    @Override public void onLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        // Only the footer state changes here; this method starts no request.
        setLoadState(LoadMoreView.LoadState.LOADING);
    }
}
