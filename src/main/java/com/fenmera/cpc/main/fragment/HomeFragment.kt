package com.fenmera.cpc.main.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import butterknife.ButterKnife
import butterknife.OnClick

import com.garlavik.cd.statistic.expose.ExposeBean
import com.fenmera.cpc.CpcApplication
import com.fenmera.cpc.R
import com.fenmera.cpc.main.activity.BrandSessionDetailActivity
import com.fenmera.cpc.main.activity.CommonWebActivity
import com.fenmera.cpc.main.adapter.CategoryGridAdapter
import com.fenmera.cpc.main.adapter.CategoryListAdapter
import com.fenmera.cpc.main.home.templates.models.TemplateInterfaceModel
import com.fenmera.cpc.model.ItemDeal
import com.fenmera.cpc.model.event.GridToggleEvent
import com.fenmera.cpc.view.materialRefresh.MaterialRefreshLayout

import kotlinx.android.synthetic.main.frag_home.*
import org.greenrobot.eventbus.EventBus

import unnamed.AppConfig
import unnamed.AppHelper
import unnamed.BaseFragment
import unnamed.ConfigModule
import unnamed.DaggerHomeComponent
import unnamed.DealClickHandler
import unnamed.DealListener
import unnamed.DealRemindPresenter
import unnamed.ExposeScrollListener
import unnamed.ExposeTracker
import unnamed.GridSpacingDecoration
import unnamed.HomeFeedContract
import unnamed.LoadMoreDealAdapter
import unnamed.LoadMoreView
import unnamed.LoadingListener
import unnamed.Logger
import unnamed.PageTracker
import unnamed.PosterDialog
import unnamed.PreferencesManager
import unnamed.PushTipHelper
import unnamed.RangeListener
import unnamed.RecyclerViewUtil
import unnamed.RefreshListener
import unnamed.ScreenUtil
import unnamed.SchemeRouter
import unnamed.SubscriptionHolder
import unnamed.SystemUtil
import unnamed.TaoBaoUtil
import unnamed.TemplateContainerView
import unnamed.ToastUtils
import unnamed.UrlConstants

class HomeFragment : BaseFragment(), LoadMoreView.OnErrListener, HomeFeedContract.HomeFeedView,
        DealListener, LoadingListener, DealRemindPresenter.RemindCallback {

    /**
     * Mirrors the last setHasMore value. It starts false, so there is no automatic paging until
     * the presenter reports that more pages exist; onScrolled reads it before calling
     * loadNextPage.
     */
    private var loadMore: Boolean = false
    private var isHome: Boolean = false
    private var posType: String? = null
    private var posValue: String? = null
    /**
     * Set after the first onActivityCreated. Later calls reuse the cached view and only resync the
     * grid mode with the stored preference.
     */
    private var initialized = false
    /**
     * Cached root view, so onCreateView returns the same hierarchy when the fragment's view is
     * created again.
     */
    private var mView: View? = null
    private var urlName: String? = null
    private var dialog: PosterDialog? = null

    /**
     * Template header. showTemplate creates it, and applyLayoutMode re-adds it to each new
     * adapter.
     */
    private var headerView: TemplateContainerView? = null
    private val handler = Handler()
    /**
     * Assigned by Dagger's injectMembers in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: HomeFeedContract.HomeFeedPresenter

    /**
     * Exists only while grid mode is active; list mode removes it and sets it back to null.
     */
    private var itemDecoration: GridSpacingDecoration? = null
    /**
     * Created once and kept across adapter swaps; only its start index and offset are updated.
     */
    private var scrollListener: ExposeScrollListener? = null
    /**
     * Replaced by a new grid or list adapter on every layout switch.
     */
    private var adapter: LoadMoreDealAdapter? = null
    private var alarmHelper: DealRemindPresenter? = null

    /**
     * Told to refresh on pull-to-refresh and when the error view is tapped.
     */
    private var refreshCateListener: CateRefreshListener? = null
    /**
     * Receives pull-to-refresh as well as each scroll's absolute offset and delta.
     */
    private var refreshListener: RangeListener? = null

    interface CateRefreshListener {
        fun onRefresh()
    }

    fun setRefreshCateListener(refreshCateListener: CateRefreshListener) {
        this.refreshCateListener = refreshCateListener
    }

    fun setRangeListener(rangeListener: RangeListener?) {
        this.refreshListener = rangeListener
    }

    companion object {
        /**
         * Number of columns in grid mode.
         */
        private var GRID_SPAN_COUNT = 2

        private var URL_NAME = "url_name"

        private var IS_HOME = "extra_is_home"

        private var POS_TYPE = "extra_pos_type"
        private var POS_VALUE = "extra_pos_value"

        /**
         * The values go into the arguments bundle so they survive fragment recreation; onCreate
         * reads them back.
         */
        @JvmStatic
        fun newInstance(urlName: String, posType: String, posValue: String, isHome: Boolean): HomeFragment {
            val fragment = HomeFragment()
            val args = Bundle()
            args.putString(URL_NAME, urlName)
            args.putBoolean(IS_HOME, isHome)
            args.putString(POS_TYPE, posType)
            args.putString(POS_VALUE, posValue)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // The default "_all" applies only when the key is missing or null. If there are no
            // arguments at all, urlName stays null.
            urlName = args.getString(URL_NAME, "_all")
            isHome = args.getBoolean(IS_HOME)
            posType = args.getString(POS_TYPE)
            posValue = args.getString(POS_VALUE)
        }

        // Must finish before onActivityCreated, which reads mPresenter; the module gets this
        // fragment as the view, along with urlName and isHome.
        DaggerHomeComponent.builder()
                .contextComponent(CpcApplication.getInstance2().getComponent())
                .homeModule(ConfigModule(this, urlName, isHome))
                .build()
                .injectMembers(this)
    }

    override fun onResume() {
        super.onResume()
        PageTracker.onPageStart("Home")
    }

    override fun onPause() {
        super.onPause()
        PageTracker.onPageEnd("Home")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mView == null) {
            mView = inflater.inflate(R.layout.frag_home, container, false)
            ScreenUtil.updateStatusBarTop(mActivity)
            ButterKnife.bind(this, mView!!)
            val materialLayout = mView!!.findViewById<MaterialRefreshLayout>(R.id.material_layout)
            materialLayout.setIsCustomStyle(true)
            // On first inflation this is usually false, because setHasMore has not run yet.
            materialLayout.setLoadMore(loadMore)
        }
        return mView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!initialized) {
            // Grid mode gives the list icon and the grid adapter.
            switch_list_grid.setImageResource(if (mPresenter.isGridMode) R.drawable.ic_switch_list else R.drawable.ic_switch_grid)
            applyLayoutMode(mPresenter.isGridMode)

            material_layout?.let {
                it.setFooderView(adapter)
                // A pull-to-refresh notifies the category listener first, then refreshes the
                // presenter, then notifies the range listener.
                it.setMaterialRefreshListener(object : RefreshListener {
                    override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout) {
                        Logger.logDebug("cpccd", "home frag onRefresh");
                        refreshCateListener?.onRefresh()
                        mPresenter.refresh()
                        refreshListener?.onRefresh()
                    }

                    override fun onLoadMore(materialRefreshLayout: MaterialRefreshLayout) {
                        mPresenter.loadNextPage()
                    }
                })
            }

            // Exposure settings for items in the "deallist" area, tagged with this page's posType
            // and posValue.
            val config = ExposeBean(true, false, posType, posValue, "", "", "deallist")
            // The adapter already exists because applyLayoutMode ran above, so its header count is
            // known here. The listener shares the presenter's live item list.
            scrollListener = object : ExposeScrollListener(config, mPresenter.itemDeals, adapter?.headerCount ?: 0) {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val firstPosition = RecyclerViewUtil.getFirstVisiblePosition(recyclerView)
                    val lastPosition = RecyclerViewUtil.getLastVisiblePosition(recyclerView)

                    // Shows the back-to-top and switch buttons once the first visible position
                    // reaches 11 (for example 12), and hides them again below that (for example
                    // 10). Visibility is changed only when it actually differs.
                    if (firstPosition >= 11) {
                        if (back_top.visibility == View.GONE) {
                            back_top.visibility = View.VISIBLE
                            switch_list_grid.visibility = View.VISIBLE
                        }
                    } else {
                        if (back_top.visibility == View.VISIBLE) {
                            back_top.visibility = View.GONE
                            switch_list_grid.visibility = View.GONE
                        }
                    }

                    // Prefetches near the end: with 20 deals, a last visible position of 15 or
                    // more counts as the bottom. The network, hasMore and isLoading checks keep
                    // repeated scroll events from firing duplicate page requests.
                    if (dy > 0) { // scroll down
                        val isBottom = mPresenter.itemDeals.size - 5 <= lastPosition
                        if (isBottom && SystemUtil.isNetworkConnected(mActivity) && loadMore && !mPresenter.isLoading) {
                            mPresenter.loadNextPage()
                        }
                    }

                    if (refreshListener != null) {
                        refreshListener?.onRangeChanged(
                                recyclerView?.computeVerticalScrollOffset() ?: 0,
                                dy)
                    }


                }

                // The adapter is told whether scrolling is in progress; when scrolling stops, item
                // titles are faded in.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        fadeInItems()
                        adapter?.setScrolling(false)
                    } else adapter?.setScrolling(true)
                }
            }

            // Added only once, because the same listener serves every adapter that applyLayoutMode
            // installs later.
            recycler_view?.addOnScrollListener(scrollListener!!)
            //First time adapter is added, set data.
            if (isHome) mPresenter.showCachedData() else showLoading()
            // Refresh is always requested, even after showing cached data on the home tab.
            mPresenter.refresh()
            initialized = true

            // Created last, so a remind click that arrives earlier does nothing.
            alarmHelper = DealRemindPresenter(mActivity, this)
        } else {
            //Not a first time adapter is added, sync state with preference.
            if (mPresenter.isGridMode != PreferencesManager.getInstance().getBoolean("sp_is_grid", AppConfig.isListStyleGrid)) {
                // The switch button only writes the preference, so a view that comes back
                // reconciles the presenter's flag with the preference here.
                mPresenter.toggleGridMode()
            }
        }
    }

    /**
     * Get or reset adapter according to grid/list.
     */
    private fun applyLayoutMode(grid: Boolean) {
        // Both adapter types share mPresenter.itemDeals, so the loaded deals survive a layout
        // switch.
        adapter = createAdapter(grid)
        if (grid) {
            if (itemDecoration == null) {
                // 5dp spacing; the second argument is 1 when a header exists and 0 otherwise.
                itemDecoration = GridSpacingDecoration(
                        ScreenUtil.dp2px(activity, 5f),
                        if (headerView != null) 1 else 0, 0, false)
                recycler_view?.addItemDecoration(itemDecoration!!)
            }
        } else {
            // List mode drops the decoration so grid spacing is not applied to list rows.
            if (itemDecoration != null) {
                recycler_view?.removeItemDecoration(itemDecoration!!)
                itemDecoration = null
            }
        }
        val layoutManager = createLayoutManager(grid)

        recycler_view?.layoutManager = layoutManager

        adapter?.setDealListener(this@HomeFragment)
        recycler_view?.adapter = adapter

        // The load-more footer must point at the new adapter.
        material_layout?.setFooderView(adapter)
        // The header is re-added, and exposure indexing restarts after the headers and leading
        // items.
        if (headerView != null) {
            adapter?.addHeader(headerView!!, false)
            scrollListener?.setStartIndex(adapter?.headerCount ?: 0)
            scrollListener?.setOffset(mPresenter.leadingItemCount)
        }

        adapter?.notifyDataSetChanged()
    }

    private fun createLayoutManager(grid: Boolean): RecyclerView.LayoutManager {
        return if (grid) {
            // LinearLayout.VERTICAL has the same value (1) as StaggeredGridLayoutManager.VERTICAL.
            StaggeredGridLayoutManager(GRID_SPAN_COUNT, LinearLayout.VERTICAL)
        } else {
            LinearLayoutManager(mActivity).apply { orientation = LinearLayoutManager.VERTICAL }
        }
    }

    private fun createAdapter(grid: Boolean): LoadMoreDealAdapter {
        return if (grid) {
            CategoryGridAdapter(mActivity, mPresenter.itemDeals, isHome, this)
        } else {
            CategoryListAdapter(mActivity, mPresenter.itemDeals, isHome, false, this)
        }
    }


    /**
     * Only attached children are visited. Each child's title view is animated to full opacity over
     * 1000ms, and children without one are skipped.
     */
    private fun fadeInItems() {
        recycler_view?.let {
            var i = 0
            val n = it.childCount
            while (i < n) {
                val items = it.getChildAt(i)
                val titleText = items?.findViewById<View>(R.id.tv_activity_name)
                titleText?.animate()?.alpha(1f)?.setDuration(1000)?.start()
                i++
            }
        }
    }

    /**
     * Left empty because the presenter arrives through Dagger injection instead.
     */
    override fun attachPresenter(presenter: HomeFeedContract.HomeFeedPresenter) {

    }

    /**
     * Keeps the flag for onScrolled and sets the footer to NO_MORE or LOADING to match it.
     */
    override fun setHasMore(hasMore: Boolean) {
        loadMore = hasMore
        material_layout?.setLoadMore(hasMore)
        if (!hasMore) {
            adapter?.setLoadState(LoadMoreView.LoadState.NO_MORE)
        } else {
            adapter?.setLoadState(LoadMoreView.LoadState.LOADING)
        }
    }

    /**
     * Returns false when the view does not exist yet. Otherwise it keeps the first visible
     * position across the rebuild: if position 8 was first in list mode, the new layout scrolls
     * back to 8 with offset 0.
     */
    override fun switchGridMode(grid: Boolean): Boolean {
        if (recycler_view == null) {
            return false
        }
        switch_list_grid?.setImageResource(if (grid) R.drawable.ic_switch_list else R.drawable.ic_switch_grid)
        recycler_view?.let {
            val pos = RecyclerViewUtil.getFirstVisiblePosition(it)
            applyLayoutMode(grid)
            RecyclerViewUtil.scrollToPositionWithOffset(it, pos, 0)
        }
        return true
    }

    /**
     * Replaces any poster dialog already showing. Confirming with an empty link leaves the dialog
     * open. Dismissing the new dialog calls onPopupStep(2).
     */
    override fun showPoster(image: Bitmap, linkUrl: String, id: Int, type: Int, position: Float) {
        val builder = PosterDialog.Builder(mActivity)
        builder.setCancelable(true)
        builder.setImage(image, type, position)
        // This builder-level listener does nothing; the listener that drives the presenter is set
        // on the built dialog below.
        builder.setOnDismissListener(NoOpDismissListener)
        builder.setOnConfirmListener(object : PosterDialog.Builder.OnConfirmListener {
            override fun onConfirm() {
                if (!TextUtils.isEmpty(linkUrl)) {
                    // The dialog field is read when the user confirms, so this closes whichever
                    // dialog is current, and that dismissal also triggers onPopupStep(2) before
                    // the link opens.
                    dialog?.dismiss()
                    SchemeRouter.open(mActivity, linkUrl)
                }
            }
        })
        // The old dialog still has its own dismiss listener, so replacing it also calls
        // onPopupStep(2).
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
        dialog = builder.build()
        dialog?.setOnDismissListener {
            mPresenter.onPopupStep(2)
        }
        dialog?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.run()
    }

    /**
     * Offline taps only show a toast and are not tracked. On the home tab the position is reduced
     * by 1 for tracking: position 5 is recorded as 4, with model index 6 instead of 1.
     */
    override fun onDealSelected(deal: ItemDeal, position: Int) {
        if (SystemUtil.isNetworkConnected(mActivity)) {
            var index: Int = position
            if (isHome) {
                index = position - 1
            }
            ExposeTracker.onPageExchange(getExposeBean("deallist", index, deal.taobao_id, if (isHome) 6 else 1, " page_exchange"))
            // View types 0, 3, 7 and 8 go to the deal click handler, 1, 2 and 4 open wap_url, and
            // 5 opens the brand session; any other type does nothing.
            when (deal.view_type) {
                0, 3, 7, 8 -> {
                    DealClickHandler(mActivity).onDealClick(deal)
                }
                1, 2, 4 -> {
                    val wapUrl = deal.wap_url
                    if (!TextUtils.isEmpty(wapUrl)) {
                        // The subscription URL is matched by exact equality and handled by
                        // SubscriptionHolder instead of a web page; an empty URL does nothing.
                        if (wapUrl == UrlConstants.subscriptionUrl) {
                            val subscriptionHolder = SubscriptionHolder(mActivity)
                            subscriptionHolder.release()
                        } else {
                            CommonWebActivity.start(context, "", wapUrl)
                        }
                    }
                }
                5 -> BrandSessionDetailActivity.launch(mActivity, deal.id, deal.title)
            }
        } else {
            ToastUtils.showToast(mActivity, mActivity.getString(R.string.label_net_error))
        }
    }

    /**
     * The action is chosen from the deal's current isRemindSet flag; results come back through
     * onSetRemindResult and onCancelRemindResult.
     */
    override fun onRemindClick(deal: ItemDeal, position: Int) {
        if (deal.isRemindSet) {
            alarmHelper?.handleRemindAction("cancel_deal_alarm", deal)
        } else {
            alarmHelper?.handleRemindAction("set_deal_alarm", deal)
        }
    }

    @OnClick(R.id.back_top, R.id.switch_list_grid, R.id.error_view)
    fun onClick(view: View) {
        when (view.id) {
            R.id.back_top -> {
                // Both buttons are hidden immediately, without waiting for onScrolled to drop
                // below 11.
                recycler_view?.scrollToPosition(0)
                back_top.visibility = View.GONE
                switch_list_grid.visibility = View.GONE
            }
            R.id.error_view -> {
                showLoading()
                refreshCateListener?.onRefresh()
                mPresenter.refresh()
            }
            R.id.switch_list_grid -> {
                // Only stores the inverted mode and posts an event; the layout itself changes
                // elsewhere, through the presenter and switchGridMode.
                PreferencesManager.getInstance().putBoolean("sp_is_grid", !mPresenter.isGridMode)
                EventBus.getDefault().post(GridToggleEvent())
            }
        }
    }

    /**
     * Both visibility callbacks feed onVisibilityChanged, so a page view is tracked whether the
     * fragment is shown by a pager or by show/hide.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        onVisibilityChanged(isVisibleToUser)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        onVisibilityChanged(!hidden)
    }

    /**
     * Each visible signal posts its own tracking call after 200ms; hidden signals post nothing.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            handler.postDelayed({ trackPage() }, 200L)
        }
    }

    private fun trackPage() {
        ExposeTracker.trackPageView(posType, posValue, "", 0, "", 0)
    }

    /**
     * This does nothing before an adapter exists. Otherwise any old header is removed first, so
     * there is at most one template header.
     */
    override fun showTemplate(interfaceModel: TemplateInterfaceModel) {
        adapter?.let {
            headerView?.let { it1 -> it.removeHeader(it1) }
            headerView = TemplateContainerView(mActivity, interfaceModel, posType, posValue)
            it.addHeader(headerView!!, false)
            it.notifyDataSetChanged()
            refreshScrollState()
        }
    }

    /**
     * Keeps exposure indices and grid spacing in line with the current header count and leading
     * item count.
     */
    private fun refreshScrollState() {
        scrollListener?.setStartIndex(adapter?.headerCount ?: 0)
        scrollListener?.setOffset(mPresenter.leadingItemCount)
        itemDecoration?.setSpanCount(totalCount)

    }

    /**
     * Header count plus the leading item count. With 1 header and 3 leading items this gives 4.
     */
    private val totalCount: Int
        get() = (adapter?.headerCount ?: 0) + mPresenter.leadingItemCount

    /**
     * positionStart is counted in deal-list terms and is shifted past the headers: with 1 header
     * and positionStart 20, insertion is reported from adapter position 21.
     */
    override fun updateItem(positionStart: Int, itemCount: Int) {
        refreshScrollState()
        adapter?.notifyItemRangeInserted((adapter?.headerCount ?: 0) + positionStart, itemCount)
    }

    /**
     * The error_view check means the layout exists; list visibility is left as it is.
     */
    override fun showLoading() {
        if (error_view != null) {
            error_view?.visibility = View.GONE
            loading_view_large?.visibility = View.VISIBLE
        }
    }

    /**
     * Error states hide the list and the spinner and show the error view in its network-error
     * form.
     */
    override fun showNetworkError() {
        if (error_view != null) {
            recycler_view?.visibility = View.GONE
            loading_view_large?.visibility = View.GONE
            error_view?.visibility = View.VISIBLE
            error_view?.setNetworkError()
        }
    }

    override fun showServerError() {
        if (error_view != null) {
            recycler_view?.visibility = View.GONE
            loading_view_large?.visibility = View.GONE
            error_view?.visibility = View.VISIBLE
            error_view?.setServerError()
        }
    }

    override fun showEmptyError() {
        if (error_view != null) {
            recycler_view?.visibility = View.GONE
            loading_view_large?.visibility = View.GONE
            error_view?.visibility = View.VISIBLE
            error_view?.setErrorEmpty()
        }
    }

    override fun showContent() {
        if (error_view != null) {
            error_view?.visibility = View.GONE
            loading_view_large?.visibility = View.GONE
            recycler_view?.visibility = View.VISIBLE
        }
    }

    override fun refreshAdapter() {
        if (adapter != null) {
            refreshScrollState()
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The refresh indicator closes 300ms later rather than at once.
     */
    override fun finishRefreshDelayed() {
        if (material_layout != null) {
            material_layout?.postDelayed(Runnable {
                material_layout?.finishRefresh()
            }, 300)
        }
    }

    override fun stopRefresh() {
        material_layout?.finishRefreshLoadMore()
    }

    /**
     * Scrolls 1px down and then 1px back, for no net movement, so scroll callbacks run.
     */
    override fun bounceRecyclerView() {
        recycler_view?.smoothScrollBy(0, 1)
        recycler_view?.smoothScrollBy(0, -1)
    }

    override fun showNoMoreData() {
        adapter?.setLoadState(LoadMoreView.LoadState.NO_MORE)
    }

    override fun showLoadMoreError() {
        adapter?.setLoadState(LoadMoreView.LoadState.ERR)
    }

    override fun showLoadMoreLoading() {
        adapter?.setLoadState(LoadMoreView.LoadState.LOADING)
    }

    override fun scrollToTop() {
        recycler_view?.layoutManager?.scrollToPosition(0)
    }

    override fun onRetry() {
        mPresenter.onRetry()
    }

    /**
     * Starts the refresh layout's automatic refresh animation.
     */
    override fun showProgress() {
        material_layout?.autoRefresh()
        Logger.logDebug("cpccd", "home frag autoRefresh");
    }

    override fun onFirstPageLoaded() {
        // The home tab's first page starts the popup: onPopupStep(1).
        mPresenter.onPopupStep(1)
    }

    override fun openShopPage(url: String) {
        TaoBaoUtil.openUrlPage(mActivity, url)
    }

    override fun showPushTip() {
        PushTipHelper.showPushTipIfNeeded(activity, 3)
    }

    /**
     * The whole list is redrawn on success so the reminder state updates; the message is shown
     * either way.
     */
    override fun onSetRemindResult(success: Boolean, msg: String) {
        if (success) {
            adapter?.notifyDataSetChanged()
        }
        ToastUtils.show(mActivity, msg)
    }

    override fun onCancelRemindResult(success: Boolean, msg: String) {
        if (success) {
            adapter?.notifyDataSetChanged()
        }
        ToastUtils.show(mActivity, msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results to the reminder helper, which may be null if the first onActivityCreated
        // has not run yet.
        alarmHelper?.onActivityResult(requestCode, resultCode, data)
    }
    /**
     * Adds this page's posType and posValue to the tracking bean.
     */
    private fun getExposeBean(from: String, position: Int, dataId: String?, modelIndex: Int, visitType: String): ExposeBean {
        return AppHelper.buildExposeBean(posType, posValue, from, position, dataId, modelIndex, visitType)
    }

    /**
     * Unlike bounceRecyclerView, this does not scroll back.
     */
    fun nudgeRecyclerView() {
        recycler_view?.smoothScrollBy(0, 1)
    }
}
