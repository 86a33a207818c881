package unnamed;

import com.fenmera.cpc.model.ItemDeal;

import java.util.List;

/**
 * Presenter and view interfaces of a deal list. Grid mode is read from the presenter and
 * switched on the view.
 */
public class DealSelectContract {

    /**
     * Presenter 层
     */
    public  interface DealSelectPresenter extends BaseContract.BasePresenter{
        List<ItemDeal> getItemDeals();
        boolean isGridMode();

        void refresh();

        void loadNextPage();

        void retry();
    }

    /**
     * View 层
     */
    public interface DealSelectView extends BaseContract.BaseView<DealSelectPresenter>{
        boolean switchGridMode(boolean isGrid);

        void notifyDataChanged();
    }
}
