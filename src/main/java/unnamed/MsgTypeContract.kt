package unnamed

/**
 * getMsgTypes is generic, so the caller chooses the element type unchecked.
 */
class MsgTypeContract {

    interface Presenter : BaseContract.BasePresenter {

        fun <T> getMsgTypes(): List<T>
    }

    interface View2 : BaseContract.BaseView<Presenter>
}
