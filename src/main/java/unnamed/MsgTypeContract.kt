package unnamed

/**
 * getMessages is generic, so the caller chooses the element type unchecked.
 */
class MsgTypeContract {

    interface Presenter : BaseContract.BasePresenter {

        fun <T> getMessages(): List<T>

        fun refresh()

        fun loadNextPage()

        fun retry()
    }

    interface View : BaseContract.BaseView<Presenter> {
        val presenter: Presenter

        fun setPresenter(presenter: Presenter)
    }
}
