/*
 * Contract for a favorites list screen. The presenter exposes the loaded favorite deals plus paged
 * loads for favorites and related goods. The view receives loading, empty, failure, related-mode
 * and favorite-result callbacks.
 */
package unnamed

import com.fenmera.cpc.model.resp.FavoriteDealListResp

class ListContract {
    interface ContractPresenter : BaseContract.BasePresenter {
        val data: List<FavoriteDealListResp.Result.FavoriteDeal>
        fun reloadFavorites()
        fun loadGoods(page: Int)
        fun loadRelatedGoods(page: Int)
    }
    interface ContractView : BaseContract.BaseView<ContractPresenter> {
        fun showMessage(code: Int, message: String)
        override fun showLoading()
        override fun hideLoading()
        override fun showEmptyView()
        fun hideEmptyView()
        fun onLoadFailed()
        fun setRelatedMode(related: Boolean)
        fun onEnterRelatedMode()
        fun onFavoriteResult(result: Int, ids: String)
    }
}
