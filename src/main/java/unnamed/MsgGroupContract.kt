/*
 * Declares the presenter and view pair for the message group list: the presenter supplies items
 * and refreshes them.
 */
package unnamed

import com.fenmera.cpc.main.msgcenter.model.MsgGroupItem

class MsgGroupContract {

    interface Presenter : BaseContract.BasePresenter {

        fun getMsgGroups(): List<MsgGroupItem>

        fun refresh()
    }

    interface View : BaseContract.BaseView<Presenter> {
        val presenter: Presenter

        fun setPresenter(presenter: Presenter)
    }
}
