package unnamed;

import com.fenmera.cpc.view.materialRefresh.MaterialRefreshLayout;

/**
 * Callbacks of MaterialRefreshLayout: a pull-down refresh and a load of the next page.
 */
public interface RefreshListener {

    void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    /** Called when the list asks for its next page; hands on to onLoadMore. */
    default void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        onLoadMore(materialRefreshLayout);
    }

    default void onLoadMore(MaterialRefreshLayout materialRefreshLayout) {}

    /** Called while the list is pulled down, before a refresh starts. */
    default void onPullDown(MaterialRefreshLayout materialRefreshLayout) {}
}
