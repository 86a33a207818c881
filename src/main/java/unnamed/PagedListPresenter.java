/*
 * Base presenter for paged lists of IdItem, keeping the accumulated items, the seen ids and the
 * next page number. refresh resets page to 1, and loadNextPage asks the subclass's requestPage for
 * that page with size 20. The subclass reports back through onLoadSuccess, onDataLoaded or
 * onLoadError. Only onDataLoaded advances page, so after an error, retry asks for the same page
 * again.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.fenmera.cpc.R;
import com.fenmera.cpc.main.msgcenter.model.IdItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class PagedListPresenter<T extends IdItem> extends RxBasePresenter implements BaseContract.BasePresenter{

    protected boolean hasMore;
    protected List<T> items = new ArrayList<>();
    private int page = 1;
    private boolean firstLoad = true;
    protected Set<Integer> loadedIds = new HashSet<>();
    protected Context context;
    private BaseContract.BaseView view;

    public PagedListPresenter(Context context, BaseContract.BaseView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * A page above 1 means a load-more just finished, otherwise a refresh; this runs before page
     * is incremented.
     */
    public void refreshFooter() {
        if (isPaging()) {
            view.finishLoadingMore();
        } else {
            view.finishRefreshing();
        }
    }

    public boolean isPaging() {
        return page > 1;
    }

    /* 保证list数据不重复 */
    private List<T> filterNewItems(List<T> newItems) {
        // Page 1 rebuilds the seen-id set and keeps the list unchanged; later pages drop any id
        // already seen, repeats within the page included. Example: with {1,2} seen, page 2 brings
        // 2,3,3, and only one 3 is kept.
        if (newItems != null) {
            if (page == 1) {
                loadedIds.clear();
                for (T deal : newItems) {
                    loadedIds.add(deal.getUniqueId());
                }
            } else {
                List<T> uniqueItems = new ArrayList<>();
                for (T deal : newItems) {
                    if (!loadedIds.contains(deal.getUniqueId())) {
                        loadedIds.add(deal.getUniqueId());
                        uniqueItems.add(deal);
                    }
                }
                newItems = uniqueItems;
            }
        }
        return newItems;
    }

    protected void onLoadError(Throwable exception) {
        refreshFooter();
        // With items on screen, the error goes to the load-more footer. With none, an ApiException
        // shows the error page and its message as a toast, and other failures show the network or
        // generic error page.
        if(!isEmpty()){
            view.showContent();
            view.showLoadMoreError();
        }
        if (isEmpty()) {
            if (exception instanceof ApiException) {
                view.showError();
                String errorMsg = ((ApiException) exception).getErrorMessage();

                if(!TextUtils.isEmpty(errorMsg)){
                    ToastUtils.showToast(context,errorMsg);
                }
            } else if (!NetworkUtils.isNetworkConnected()) {
                view.showNetworkError();
            }else{
                view.showError();
            }
        } else{
            if(!NetworkUtils.isNetworkConnected()){
                ToastUtils.showToastRes(context, R.string.label_net_error1);
            }
        }
    }

    protected void onLoadSuccess(List<T> newItems, boolean hasMore) {
        onDataLoaded(newItems, hasMore, true);
    }

    protected void onDataLoaded(List<T> newItems, boolean hasMore, boolean isSuccess) {
        this.hasMore = hasMore;
        refreshFooter();
        // Only a successful first page clears the list, so a first page reported with isSuccess
        // false is appended to the old items.
        if (page == 1 && isSuccess) {
            items.clear();
        }
        newItems = filterNewItems(newItems);
        if(newItems!=null){
            items.addAll(newItems);
        }
        view.refreshAdapter();
        if (firstLoad) {
            view.showContent();
            firstLoad = false;
        }
        view.showContent();
        view.showContent();

        view.setLoadMoreEnabled(hasMore);
        if (!hasMore) {
            if(!isEmpty()){
                view.setNoMoreData();
            }else{
                view.showEmpty();
            }
        }

        // Incremented last so that refreshFooter and filterNewItems above still see the page just
        // loaded.
        page++;
    }

    protected boolean isEmpty() {
        return items.isEmpty();
    }

    public void refresh() {
        page = 1;
        loadNextPage();
    }

    public void loadNextPage() {
        requestPage(page, 20);
    }

    protected abstract void requestPage(int page, int pageSize);

    public int getPage() {
        return page;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void retry() {
        if(view!=null){
            view.showLoadMoreLoading();
        }
        loadNextPage();
    }
}
