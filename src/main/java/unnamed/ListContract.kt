package unnamed

class ListContract {
    interface ContractPresenter : BaseContract.BasePresenter
    /**
     * List screens report messages with a code, and toggle the loading and empty states.
     */
    interface ContractView : BaseContract.BaseView<ContractPresenter> {
        fun showMessage(code: Int, message: String)
        fun showLoading()
        fun hideLoading()
        fun showEmptyView()
        fun hideEmptyView()
    }
}
