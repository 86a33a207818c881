/*
 * Groups the presenter and view interfaces of a deal grid that can also show search results. The
 * presenter holds the deals and the grid mode, and it handles reload, refresh, paging and retry.
 * The view clears the list, shows filters, reports the filter count and the search keyword, and is
 * told when to switch modes or redraw.
 */
package unnamed;

import com.fenmera.cpc.model.ItemDeal;

import java.util.List;

public class DealGridContract {

    /**
     * Presenter 层
     */
    public interface DealGridPresenter extends BaseContract.BasePresenter {

        void reload();

        List<ItemDeal> getItemDeals();

        boolean isGridMode();

        void refresh();

        void loadNextPage();

        void retry();
    }

    /**
     * View 层
     */
    public interface DealGridView extends BaseContract.BaseView<DealGridPresenter> {

        void clearList();

        void showFilter();

        void setRefreshing(boolean mRefreshing);

        int getFilterCount();

        String getSearchKeyword();

        /**
         * The return value of switchGridMode is a boolean. What it means is up to the class that
         * implements it.
         */
        boolean switchGridMode(boolean isGrid);

        void onSearchLoadError();

        void onSwitchToSearchMode();

        void notifyDataChanged();

    }
}
