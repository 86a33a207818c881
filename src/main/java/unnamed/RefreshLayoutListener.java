package unnamed;

import com.fenmera.cpc.view.materialRefresh.MaterialRefreshLayout;

/**
 * A RefreshListener that is also told when a pull ends without a refresh.
 */
public interface RefreshLayoutListener extends RefreshListener {

    default void onPullEnd(MaterialRefreshLayout materialRefreshLayout) {}
}
