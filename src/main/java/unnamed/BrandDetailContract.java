/*
 * Groups the presenter and view interfaces for a brand detail screen. The presenter holds the deal
 * list, the brand detail, grid mode, loading state and paging, and it takes refresh, retry and
 * next-page requests. The view gets told what to show: content, an expired state, data errors, an
 * empty list or a countdown of the remaining time. It is also told when to finish refreshing or
 * loading, and which item ranges to update.
 */
package unnamed;

import com.fenmera.cpc.model.ItemDeal;
import com.fenmera.cpc.model.resp.BrandDetailResp;

import java.util.List;

public class BrandDetailContract {

    /**
     * Presenter 层
     */
    public  interface BrandDetailPresenter extends BaseContract.BasePresenter{
        void refreshData();

        List<ItemDeal> getItemDeals();

        boolean isGridMode();

        boolean isLoading();

        BrandDetailResp.BrandDetail getBrandDetail();

        void onAttach();

        boolean hasNextPage();

        void onRetry();

        void loadNextPage();
    }

    /**
     * View 层
     */
    public interface BrandDetailView extends BaseContract.BaseView<BrandDetailPresenter>{
        void setRemainTime(long remainTime);

        void updateRange(int start, int count);

        boolean switchGridMode(boolean isGrid);

        void showContent();

        void showExpired();

        void hideLoading();

        /**
         * The flag passed in says whether loading more items should stay enabled after this load.
         */
        void finishLoading(boolean loadMoreEnabled);

        void hideError();

        void showCountDown();

        void showDataError();

        void showDataEmpty();

        void finishLoadingMore();

        void finishRefreshing();
    }
}
