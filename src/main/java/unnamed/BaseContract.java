package unnamed;

/**
 * The presenter and view bases that the screen contracts extend. A view shows its list's new
 * items on refreshAdapter and implements the other calls it supports; the others do nothing.
 */
public interface BaseContract {

    interface BasePresenter {
        /** Drops the presenter's pending requests when its screen goes away (RxBasePresenter.run). */
        void run();
    }

    interface BaseView<T> {
        default void attachPresenter(T presenter) {}

        default void showLoading() {}

        default void showContent() {}

        default void showEmpty() {}

        default void showNetworkError() {}

        default void showServerError() {}

        default void showEmptyError() {}

        default void showError() {}

        void refreshAdapter();

        default void finishRefreshing() {}

        default void finishRefreshDelayed() {}

        default void finishLoadingMore() {}

        default void stopRefresh() {}

        default void nudgeList() {}

        default void bounceRecyclerView() {}

        default void setLoadMoreEnabled(boolean loadMoreEnabled) {}

        default void setNoMoreData() {}

        default void showNoMoreData() {}

        default void showLoadMoreError() {}

        default void showLoadMoreLoading() {}

        default void showFooterLoading() {}

        default void hideFooter() {}

        default void showFooterError() {}

        default void hideLoading() {}

        default void hideInitialLoading() {}

        default void showErrorView() {}

        default void showEmptyView() {}

        default void setHasMore(boolean hasMore) {}
    }
}
