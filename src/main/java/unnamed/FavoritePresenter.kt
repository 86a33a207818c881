package unnamed

import android.content.Context

import com.fenmera.cpc.model.resp.CommonFavoriteResp
import com.fenmera.cpc.model.resp.FavoriteDealListResp

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class FavoritePresenter(
        context: Context,
        private val favoriteView: ListContract.ContractView
) : PagedListPresenter<FavoriteDealListResp.Result.FavoriteDeal>(context, favoriteView), ListContract.ContractPresenter {

    private var hasNext: Boolean = false
    var loading: Boolean = false
    override val data: ArrayList<FavoriteDealListResp.Result.FavoriteDeal>
        get() = items as ArrayList<FavoriteDealListResp.Result.FavoriteDeal>

    /**
     * Starts in network mode and switches to related-goods paging after the last favorites page.
     */
    private var pageMode = MODE_NETWORK

    // 相当于 (page - pageOffset) 可用于相对页码，获取商品推荐列表
    private var pageOffset = 0

    override fun reloadFavorites() {
        // Switching back to network mode first makes a reload fetch favorites again instead of
        // related goods.
        pageMode = MODE_NETWORK
        favoriteView.setRelatedMode(false)
        refresh()
    }

    /**
     * Entered once the favorites run out. Example: if page is 4 here, pageOffset becomes 3, so a
     * later request for page 5 asks for related page 2.
     */
    private fun resetPaging() {
        // Forced to true so that paging continues into the related list.
        hasNext = true
        pageMode = MODE_RELATED
        pageOffset = page - 1
        favoriteView.setRelatedMode(true)
        favoriteView.onEnterRelatedMode()
    }

    override fun requestPage(page: Int, pageSize: Int) {
        when (pageMode) {
            MODE_NETWORK -> loadGoods(page)

            MODE_RELATED -> loadRelatedGoods(page - pageOffset)
        }
    }


    override fun loadGoods(page: Int) {
        loading = true
        subscriptions.add(ApiManager.getInstance().dealApi.getAllFavoriteDeals("all", page, 10, SessionManager.getInstance().pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ value ->
                    Logger.logInfo("FavPresenter", "getFavoriteGoods onNext = " + value?.toString())
                    processResult(value)
                }) { e ->
                    loading = false
                    favoriteView.showEmptyView()
                    favoriteView.onLoadFailed()
                    onLoadError(e)
                })
    }


    override fun loadRelatedGoods(page: Int) {
        loading = true
        subscriptions.add(ApiManager.getInstance().dealApi.getGuessDeals(page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ value ->
                    Logger.logInfo("FavPresenter", "getRelatedGoods onNext = " + value?.toString())
                    processPage(page, value)
                }) { e ->
                    loading = false
                    favoriteView.showEmptyView()
                    favoriteView.onLoadFailed()
                    onLoadError(e)
                })
    }

    private fun processResult(resp: FavoriteDealListResp?) {
        loading = false
        favoriteView.showEmptyView()

        if (resp != null && resp.isSuccess && resp.result != null) {
            val result = resp.result
            hasNext = result != null && result.has_next
            // Page 1 replaces the list instead of appending to it.
            if (page == 1) {
                items.clear()
            }
            // More pages are reported when the server has more, or when this was the last
            // favorites page and the list is not empty, so loading carries on into related goods.
            // An empty favorites list stops paging.
            onLoadSuccess(resp.result?.objects, !hasNext && (items.isNotEmpty() || !resp.result?.objects.isNullOrEmpty()) || hasNext)

            if (!hasNext && items.isNotEmpty()) {
                resetPaging()
            }
        } else {
            onLoadError(ApiException(resp?.status, resp?.msg))
        }
    }

    private fun processPage(pageNum: Int, resp: FavoriteDealListResp?) {
        loading = false
        favoriteView.showEmptyView()

        if (resp != null && resp.isSuccess && resp.result != null) {
            val result = resp.result
            hasNext = result!!.has_next
            // The divider (view_type 1) is added only for the first related page, only when it has
            // items, and before those items are handed on.
            if (pageNum == 1) {
                if (result.objects != null && result.objects!!.isNotEmpty()) {
                    val divider = FavoriteDealListResp.Result.FavoriteDeal()
                    divider.view_type = 1
                    items.add(divider)
                }
            }
            onLoadSuccess(resp.result!!.objects, resp.result!!.has_next)
        } else {
            onLoadError(ApiException(resp?.status, resp?.msg))
        }
    }

    /**
     * Sends ids to deleteFavorites, and the view gets the result together with the same ids. On
     * error, only the loading indicator is hidden.
     */
    fun deleteFavorites(ids: String, view_type: String) {
        favoriteView.showLoading()
        subscriptions.add(ApiManager.getInstance().dealApi.deleteFavorites(ids, view_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<CommonFavoriteResp> {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        favoriteView.hideLoading()
                    }

                    override fun onNext(commonFavoriteResp: CommonFavoriteResp) {
                        favoriteView.onFavoriteResult(commonFavoriteResp.result, ids)
                    }
                }))
    }

    override fun isHasMore(): Boolean {
        return hasNext
    }

    override fun retry() {
        favoriteView.showLoadMoreLoading()
        loadNextPage()
    }

    companion object {

        val MODE_NETWORK = 0
        val MODE_RELATED = 1
    }
}
