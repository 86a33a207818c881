package unnamed

import android.content.Context

import com.fenmera.cpc.main.msgcenter.model.IdItem
import com.fenmera.cpc.main.msgcenter.model.resp.MsgFlowResp

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Registers itself with the view on construction. In MsgFlowFragment this overwrites the injected
 * mPresenter.
 */
class MsgFlowPresenter<T: IdItem>( context: Context, private val view: MsgTypeContract.View, private val msgType: Int): PagedListPresenter<T>(context, view), MsgTypeContract.Presenter {
    init {
        view.setPresenter(this)
    }

    fun getType(): Int {
        return msgType
    }

    override fun <T> getMessages(): MutableList<T> {
        return items as MutableList<T>
    }


    override fun requestPage(pageNum: Int, pageSize: Int) {
        subscriptions.add(ApiManager.getInstance().dealApi.getMessageList(msgType, pageNum, pageSize, SessionManager.getInstance().platformType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<MsgFlowResp>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        onLoadError(e)
                    }

                    override fun onNext(resp: MsgFlowResp) {
                        handleResponse(resp)
                    }

                    fun handleResponse(resp: MsgFlowResp) {
                        // System messages come from data1 and sale messages from data2. Any other
                        // type passes a null list to onLoadSuccess.
                        if (resp.isSuccess) {
                            var list: List<T>? = null
                            if (resp.data != null) {
                                val type = getType()
                                if (type == MsgFlowResp.TYPE_SYS) {
                                    if (resp.data != null) {
                                        list = resp.data!!.data1 as List<T>?
                                    }
                                } else if (type == MsgFlowResp.TYPE_SALE) {
                                    if (resp.data != null) {
                                        list = resp.data!!.data2 as List<T>?
                                    }
                                }
                            }
                            // hasMore is set before onLoadSuccess, so isHasMore already reflects
                            // this page by the time onLoadSuccess runs.
                            this@MsgFlowPresenter.hasMore = resp.has_next
                            this@MsgFlowPresenter.onLoadSuccess(list, resp.has_next)
                        } else {
                            // A non-success status is turned into an ApiException that carries the
                            // server status and message.
                            val exception = ApiException(resp.status, resp.msg)
                            onLoadError(exception)
                        }
                    }
                })
        )
    }

    override fun isHasMore(): Boolean {
        return hasMore
    }

    override fun retry() {
        // Shows the footer's loading state before requesting the next page again.
        view.showLoadMoreLoading()
        loadNextPage()
    }
}
