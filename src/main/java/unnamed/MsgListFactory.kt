/*
 * Builds the presenter and adapter for one message-type list. getPresenter creates a
 * MsgFlowPresenter on first call and returns that same instance afterwards. createAdapter wires a
 * MsgFlowAdapter to the presenter's message list, using the stored listeners and msgType.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView

import com.fenmera.cpc.main.msgcenter.model.IdItem

class MsgListFactory(
        private val context: Context,
        private val view: MsgTypeContract.View,
        private val itemClickListener: OnItemClickListener,
        private val msgType: Int,
        private val onErrListener: LoadMoreView.OnErrListener) {
    private var presenter: MsgFlowPresenter<*>? = null

    fun getPresenter(): MsgTypeContract.Presenter {
        if (presenter == null) {
            presenter = MsgFlowPresenter<IdItem>(context, view, msgType)
        }
        return presenter as MsgTypeContract.Presenter
    }

    fun createAdapter(presenter: MsgTypeContract.Presenter): MsgFlowAdapter<Any, RecyclerView.ViewHolder> {
        // The adapter takes whatever list the presenter's getMessages returns.
        return MsgFlowAdapter(context, presenter.getMessages(), itemClickListener, msgType, onErrListener)
    }

}
