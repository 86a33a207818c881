package unnamed

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.TextUtils

import com.fenmera.cpc.R
import com.fenmera.cpc.base.BaseLoadFragment
import com.fenmera.cpc.main.activity.CommonWebActivity
import com.fenmera.cpc.main.msgcenter.activity.MsgFlowActivity
import com.fenmera.cpc.main.msgcenter.model.SalesMsg
import com.fenmera.cpc.main.msgcenter.model.SysMsg
import com.fenmera.cpc.main.msgcenter.model.resp.MsgFlowResp

import javax.inject.Inject

class MsgFlowFragment : BaseLoadFragment<MsgTypeContract.Presenter>(), OnItemClickListener, LoadMoreView.OnErrListener, MsgTypeContract.View {

    @set:Inject
    lateinit var mPresenter : MsgTypeContract.Presenter

    override val presenter : MsgTypeContract.Presenter
        get() = mPresenter

    @set:Inject
    lateinit var adapter : MsgFlowAdapter<Any, RecyclerView.ViewHolder>
    private var msgType : Int = 0
    private lateinit var title : String

    companion object {
        fun newInstance(title : String, type : Int): MsgFlowFragment {
            val fragment = MsgFlowFragment()
            val args : Bundle = Bundle()
            args.putString(MsgFlowActivity.EXTRA_TITLE, title)
            args.putInt(MsgFlowActivity.EXTRA_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun createPresenter() : MsgTypeContract.Presenter {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments must be set, as newInstance does, or the !! throws. A missing type falls back
        // to 0.
        msgType = arguments!!.getInt(MsgFlowActivity.EXTRA_TYPE, 0)
        title = arguments!!.getString(MsgFlowActivity.EXTRA_TITLE) ?: ""
        // msgType has to be read before this point, because the module is built with it.
        DaggerListComponent.builder()
                .module(MsgListFactory(mActivity, this, this, msgType, this))
                .build()
                .injectMembers(this)
        setBackTopEnabled(false)
    }

    override fun onResume() {
        super.onResume()
        // Only system and sale flows are tracked. Other types record no page.
        if (msgType == MsgFlowResp.TYPE_SYS) {
            PageTracker.onPageStart("MsgSysFragment")
        } else if (msgType == MsgFlowResp.TYPE_SALE) {
            PageTracker.onPageStart("MsgSaleFragment")
        }
    }

    override fun onPause() {
        super.onPause()
        if (msgType == MsgFlowResp.TYPE_SYS) {
            PageTracker.onPageEnd("MsgSysFragment")
        } else if (msgType == MsgFlowResp.TYPE_SALE) {
            PageTracker.onPageEnd("MsgSaleFragment")

        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // An empty title falls back to the generic msg_mine string.
        val titleText = if (TextUtils.isEmpty(title))mActivity.getString(R.string.msg_mine) else title
        setTopBarTitle(titleText)
        showLoading()
        mPresenter.refresh()
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        return adapter
    }

    override fun onRefresh() {
        mPresenter.refresh()
    }

    override fun onLoadMore() {
        mPresenter.loadNextPage()
    }

    /**
     * Unlike pull-to-refresh, a retry from the error view shows the full loading view first.
     */
    override fun onErrorRetry() {
        showLoading()
        mPresenter.refresh()
    }

    override fun refreshAdapter() {
        adapter.notifyDataSetChanged()
    }

    override fun showLoadMoreError() {
        adapter.setLoadState(LoadMoreView.LoadState.ERR)
    }

    override fun showLoadMoreLoading() {
        adapter.setLoadState(LoadMoreView.LoadState.LOADING)
    }

    override fun setPresenter(presenter: MsgTypeContract.Presenter) {
        this.mPresenter = presenter
    }

    /**
     * Only SysMsg and SalesMsg items with a non-null url react to a click. Other items do nothing.
     */
    override fun onItemClick(item: Any, position: Int) {
        if (item is SysMsg) {
            val url = item.url
            if (url != null) {
                openWebPage(item.hit, url)
            }
        } else if (item is SalesMsg) {
            val url = item.url
            if (url != null) {
                openWebPage(item.hit, url)
            }
        }
    }

    private fun openWebPage(hit: Int, url: String) {
        // A page opens only when hit is 1 and the url is non-empty.
        if (hit == 1 && !TextUtils.isEmpty(url)) {
            CommonWebActivity.start(mActivity, "", url)
        }
    }

    /**
     * Retry request from the load-more error listener. The presenter resumes with the next page.
     */
    override fun onRetry() {
        mPresenter.retry()
    }
}
