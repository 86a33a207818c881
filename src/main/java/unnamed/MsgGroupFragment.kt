package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView

import com.fenmera.cpc.R
import com.fenmera.cpc.base.BaseLoadFragment
import com.fenmera.cpc.main.msgcenter.activity.MsgFlowActivity
import com.fenmera.cpc.main.msgcenter.model.MsgGroupItem
import com.fenmera.cpc.view.ErrorView

import javax.inject.Inject

class MsgGroupFragment : BaseLoadFragment<MsgGroupContract.Presenter>(), OnItemClickListener, MsgGroupContract.View {

    companion object {

        fun newInstance(): MsgGroupFragment {
            return MsgGroupFragment()
        }
    }

    @set:Inject
    lateinit var mPresenter: MsgGroupContract.Presenter

    override val presenter: MsgGroupContract.Presenter
        get() = mPresenter

    @set:Inject
    lateinit var adapter: MsgGroupAdapter

    override fun createPresenter(): MsgGroupContract.Presenter {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Members are injected here, after super.onCreate. mPresenter and adapter are lateinit, so
        // reading either one before this point throws.
        DaggerMsgGroupComponent.builder()
                .module(ListModule(mActivity, this, this))
                .build()
                .injectMembers(this)
        setBackTopEnabled(false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setRecyclerBackground(android.R.color.white)
        setTopBarTitle(mActivity.getString(R.string.msg_mine))
        showLoading()
        trackPageView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so unread counts are fetched again after returning from
        // MsgFlowActivity.
        refreshData(true)
        PageTracker.onPageStart("MsgGroupFragment")

    }

    override fun onPause() {
        super.onPause()
        PageTracker.onPageEnd("MsgGroupFragment")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            trackPageView()
        }
    }

    /**
     * Pull-to-refresh passes false for showLoadingView, while resume and error retry pass true. A
     * logged-out user sees the login guard first, and the list loads only after that.
     */
    private fun refreshData(showLoadingView: Boolean) {
        val accountManager = SessionManager.getInstance()
        if (accountManager.isLogin()) {
            if (showLoadingView) {
                showLoading()
            }
            mPresenter.refresh()
        } else {
            LoginGuard((mActivity as FragmentActivity).supportFragmentManager,
                    object : LoginListener {
                        override fun onLoginSuccess(isProfileCompleted: Boolean) {
                            if (showLoadingView) {
                                showLoading()
                            }
                            mPresenter.refresh()
                        }

                        override fun onLoginFail(code: Int) {
                            // Codes 1 and 2 leave the list unloaded. Any other failure code still
                            // triggers a refresh.
                            when(code) {
                                1, 2-> {

                                }

                                else -> {
                                    if (showLoadingView) {
                                        showLoading()
                                    }
                                    mPresenter.refresh()
                                }
                            }

                        }
                    }).login(true, false, false)
        }
    }

    private fun trackPageView() {
        ExposeTracker.trackPageView("kmessg",
                "kmessg", "", 0, "", 0)
    }

    override fun setPresenter(presenter: MsgGroupContract.Presenter) {
        this.mPresenter = presenter
    }

    override fun refreshAdapter() {
        adapter.notifyDataSetChanged()
    }

    override fun showLoadMoreError() {
    }

    override fun showLoadMoreLoading() {
    }

    override fun showEmpty() {
        mLECView.setErrorType(ErrorView.ErrorType.Message)
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        return adapter
    }

    override fun onRefresh() {
        refreshData(false)
    }

    override fun onLoadMore() {

    }

    override fun onErrorRetry() {
        refreshData(true)
    }

    override fun onItemClick(item: Any, position: Int) {
        // Items that are not MsgGroupItem are ignored. markRead runs before the type check, so a
        // group of an unrecognised type is still marked read but opens nothing.
        if (item is MsgGroupItem) {
            markRead(item, position)

            val intent = Intent(mActivity, MsgFlowActivity::class.java)
            intent.putExtra(MsgFlowActivity.EXTRA_TITLE, item.title)
            val messageType = item.message_type
            if (messageType == MsgGroupItem.TYPE_SYS) {
                intent.putExtra(MsgFlowActivity.EXTRA_TYPE, MsgFlowActivity.TYPE_SYS)

                startActivity(intent)
            } else if (messageType == MsgGroupItem.TYPE_SALE) {
                intent.putExtra(MsgFlowActivity.EXTRA_TYPE, MsgFlowActivity.TYPE_SALE)

                startActivity(intent)
            } else if (messageType == MsgGroupItem.TYPE_ORDER) {
                intent.putExtra(MsgFlowActivity.EXTRA_TYPE, MsgFlowActivity.TYPE_ORDER)

                startActivity(intent)
            } else if (messageType == MsgGroupItem.TYPE_RECOMM) {
                intent.putExtra(MsgFlowActivity.EXTRA_TYPE, MsgFlowActivity.TYPE_RECOMM)

                startActivity(intent)
            } else if (messageType == MsgGroupItem.TYPE_EARN) {
                intent.putExtra(MsgFlowActivity.EXTRA_TYPE, MsgFlowActivity.TYPE_EARN)

                startActivity(intent)
            }
        }
    }

    /**
     * Zeroes the clicked group before summing, so the total excludes it. Example: with groups of
     * 3, 2 and 5 unread, clicking the 2 gives 8. The total goes back to the caller as
     * extra_unread_msg_num with RESULT_OK, and each click replaces the previous result.
     */
    private fun markRead(item: MsgGroupItem, position: Int) {
        item.num = 0
        var totalUnread = 0
        val msgGroups = this.mPresenter.getMsgGroups()
        for (msg in msgGroups) {
            totalUnread += msg.num
        }

        val intent = Intent()
        intent.putExtra("extra_unread_msg_num", totalUnread)
        this.mActivity.setResult(Activity.RESULT_OK, intent)
        this.adapter.notifyItemChanged(position)
    }
}
