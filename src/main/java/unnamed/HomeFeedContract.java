package unnamed;

import android.graphics.Bitmap;

import com.fenmera.cpc.main.home.templates.models.TemplateInterfaceModel;
import com.fenmera.cpc.model.ItemDeal;

import java.util.List;

/**
 * Presenter and view interfaces of the home feed. Feed state lives in the presenter: the grid
 * mode, whether a page is loading, and whether a next page exists.
 */
public class HomeFeedContract {

    /**
     * Presenter 层
     */
    public interface HomeFeedPresenter extends BaseContract.BasePresenter {

        void refresh();

        void onDataChanged();

        boolean isGridMode();

        boolean isLoading();

        void toggleGridMode();

        int getLeadingItemCount();

        void onPopupStep(int step);

        List<ItemDeal> getItemDeals();

        void loadNextPage();

        boolean hasMore();

        void onRetry();

        void showCachedData();
    }

    /**
     * View 层
     */
    public interface HomeFeedView extends BaseContract.BaseView<HomeFeedPresenter> {

        /**
         * Takes a start and a range, whereas the brand detail view takes a start and an end.
         */
        void updateItem(int start, int range);

        void scrollToTop();

        void openShopPage(String url);

        void showPoster(Bitmap image, String linkUrl, int id, int type, float position);

        boolean switchGridMode(boolean grid);

        void showProgress();

        void showTemplate(TemplateInterfaceModel model);

        void onFirstPageLoaded();

        void showPushTip();

        void setHasMore(boolean hasMore);

    }
}
