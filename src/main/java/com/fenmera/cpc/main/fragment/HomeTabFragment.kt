/*
 * Hosts the home tab: a title bar with a search box and a message button, a sliding category
 * indicator above a pager of category pages, and an optional floating image. MainTabPresenter is
 * created in initPager during onActivityCreated. It loads categories, the floating image, the
 * search hint and unread state, and this fragment implements the MainTabView callbacks that update
 * the adapter, indicator and header. One TabScrollListener is handed from page to page as the
 * selection changes, and it slides the title bar out of view or back by animating its top margin.
 * onAttach must run first so that mActivity is set for onCreate, and the presenter exists only
 * after onActivityCreated, which onStart and the click handlers depend on.
 */
package com.fenmera.cpc.main.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.OnClick

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine
import com.garlavik.cd.statistic.expose.ExposeBean
import com.fenmera.cpc.R
import com.fenmera.cpc.main.activity.CommonWebActivity
import com.fenmera.cpc.main.activity.GuideLoginActivity
import com.fenmera.cpc.main.activity.SearchEntryActivity
import com.fenmera.cpc.main.msgcenter.activity.MsgGroupActivity
import com.fenmera.cpc.model.AnimObject
import com.fenmera.cpc.view.CategorySelector
import com.fenmera.cpc.view.PageSlidingIndicator
import com.fenmera.cpc.view.ViewPagerFixed

import unnamed.AppHelper
import unnamed.BaseActivity
import unnamed.BaseFragment
import unnamed.ExposeTracker
import unnamed.FloatImageView
import unnamed.HomePagerAdapter
import unnamed.LoadingListener
import unnamed.LoginGuard
import unnamed.LoginListener
import unnamed.MainTabPresenter
import unnamed.PageTracker
import unnamed.PreferencesManager
import unnamed.RangeListener
import unnamed.ScreenUtil
import unnamed.SchemeRouter
import unnamed.SearchHintStore
import unnamed.StatusBarUtil
import unnamed.StringUtil
import unnamed.TaoBaoUtil
import unnamed.UrlConstants

/**
 * Serves as pager listener, presenter view, floating image click target and category selector
 * "more" listener, so all of these callbacks land on this one instance.
 */
class HomeTabFragment : BaseFragment(), HomePagerAdapter.HomePagerListener, MainTabPresenter.MainTabView, FloatImageView.OnImageClickListener, CategorySelector.OnClickMoreListener {

    /**
     * Root view kept across view recreation, so onCreateView inflates and binds it only once.
     */
    private var mView: View? = null
    private var mPresenter: MainTabPresenter? = null
    private var mAdapter: HomePagerAdapter? = null

    /**
     * Distance scrolled since the title bar last toggled. It grows only while scrolling down with
     * the bar shown or up with it hidden, and it resets to 0 on every toggle and every page
     * selection.
     */
    private var scrollY = 0
    /**
     * Index of the last selected page, used to take the scroll listener away from that page when
     * another one is selected.
     */
    private var currentPage = 0
    private var titleBarHeight = 0
    private var indicatorHeight = 0
    /**
     * Height left for page content after the title bar, indicator, status bar and bottom tab are
     * subtracted from the screen height.
     */
    private var contentHeight = 0

    private var categorySelector: CategorySelector? = null
    private var mFloatLayout: FloatImageView? = null

    /**
     * True while the title bar is shown; it decides which scroll direction is counted and which
     * animation runs.
     */
    private var atTop = true
    /**
     * Shared target for both title bar animators. Each animator is given only an end value, so its
     * start is read from this object.
     */
    private val animObject = AnimObject()

    /**
     * Single listener instance that initPager gives to the adapter and onPageSelected moves from
     * the old page to the new one.
     */
    private val scrollListener = TabScrollListener()

    // Hides the title bar when scrolling down past the threshold and shows it again when scrolling back
    private inner class TabScrollListener : RangeListener {

        // Runs when the page refreshes: brings the bar back if it was hidden and clears the
        // counted distance.
        override fun onRefresh() {
            if (!atTop) {
                showTitleBarAnimated()
                atTop = true
                scrollY = 0
            }
        }

        // With the threshold of 200, the bar shown, rangeY at least 200 and dy = 50 per event, the
        // check runs before the add. So the event that sees scrollY = 250 hides the bar and resets
        // the count to 0. Scrolling up then adds negative dy until the count drops below -200, and
        // the bar returns.
        override fun onRangeChanged(rangeY: Int, dy: Int) {
            // Near the top of the list, where rangeY is below the threshold, the bar comes back as
            // soon as the user stops or scrolls up, without waiting for the distance to build.
            if (rangeY < HomeTabFragment.readScrollThreshold()) {
                if (!atTop && dy <= 0) {
                    showTitleBarAnimated()
                    atTop = true
                    scrollY = 0
                }
            } else if (scrollY > HomeTabFragment.readScrollThreshold() && atTop) {
                hideTitleBarAnimated()
                atTop = false
                scrollY = 0
            } else if (scrollY < -HomeTabFragment.readScrollThreshold() && !atTop) {
                showTitleBarAnimated()
                atTop = true
                scrollY = 0
            }
            // Only motion toward the next toggle is counted; movement the other way leaves scrollY
            // unchanged.
            if (atTop && dy > 0 || !atTop && dy < 0) {
                scrollY += dy
            }
            updateFloatLayout()
        }

    }

    /**
     * Called on every onRangeChanged, so any scroll asks a showing floating image to hide.
     */
    private fun updateFloatLayout() {
        if (mFloatLayout != null) {
            mFloatLayout!!.hideIfShown()
        }
    }

    override fun onAttach(ctx: Context) {
        super.onAttach(ctx)
        // Kept for later lifecycle steps; the cast throws unless the host is a BaseActivity.
        mActivity = ctx as BaseActivity
    }

    override fun onStart() {
        super.onStart()
        // Refreshes the red dot on each start. The presenter was created by initPager during
        // onActivityCreated, which runs earlier.
        mPresenter!!.checkNewMessages()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBar(mActivity!!.window, 0, true)
        titleBarHeight = resources.getDimensionPixelSize(R.dimen.title_bar_height)
        indicatorHeight = resources.getDimensionPixelSize(R.dimen.home_tab_indicator_height) + 1
        val tabHeight = resources.getDimensionPixelSize(R.dimen.bottom_tab_height) + 1
        val statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity)
        // Example: a screen of 1920, a title bar of 100, an indicator of 80 + 1, a status bar of
        // 60 and a bottom tab of 100 + 1 give 1920 - 100 - 81 - 60 - 101 = 1578.
        contentHeight = ScreenUtil.getScreenHeight() - titleBarHeight - indicatorHeight - statusBarHeight - tabHeight
    }

    override fun onResume() {
        super.onResume()
        PageTracker.onPageStart("HomeTab")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ?. skips the call when initPager never ran and there is no presenter.
        mPresenter?.run()
    }

    override fun onPause() {
        super.onPause()
        PageTracker.onPageEnd("HomeTab")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When the view is recreated the cached root is returned, so the ButterKnife binding
        // happens once.
        if (mView == null) {
            mView = inflater.inflate(R.layout.frag_home_tab, container, false)
            ButterKnife.bind(this, mView!!)
        }
        return mView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Order matters: initPager creates the presenter that loadPresenterData then uses.
        initHeader()
        initPager()
        loadPresenterData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the message center opened by startMessageCenterActivity count. Any
        // non-zero unread number turns the red dot on, and zero turns it off.
        if (requestCode == HomeTabFragment.readRequestCode() && resultCode == Activity.RESULT_OK) {
            val hasMsg = data!!.getIntExtra("extra_unread_msg_num", 0) != 0
            setNewMessage(hasMsg)
        }
    }

    /**
     * Tells the currently shown child page whether it is visible, which is false while this tab
     * is hidden. The status bar style is reapplied when the tab shows again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (view?.findViewById<View>(R.id.viewpager) != null && mAdapter != null) {
            val page = view!!.findViewById<ViewPagerFixed>(R.id.viewpager).getCurrentItem()
            val fragment = mAdapter!!.getFragment(view!!.findViewById<View>(R.id.viewpager) as ViewPagerFixed, page)
            if (fragment != null && fragment is LoadingListener) {
                val visible = !hidden
                (fragment as LoadingListener).onVisibilityChanged(visible)
            }
        }
        if (!hidden) {
            StatusBarUtil.setStatusBar(mActivity!!.window, 0, true)
        }
    }

    @OnClick(R.id.indicator_arrow, R.id.all_categary_text_tv)
    fun onClick(view: View) {
        // The category label jumps straight to page 0. The arrow inflates the selector on first
        // use and then opens its category layout.
        when (view.id) {
            R.id.all_categary_text_tv -> if (this.view?.findViewById<View>(R.id.viewpager) != null) {
                this.view!!.findViewById<ViewPagerFixed>(R.id.viewpager).setCurrentItem(0)
            }
            R.id.indicator_arrow -> {
                if (categorySelector == null) {
                    initCategorySelector()
                }
                if (categorySelector != null) {
                    categorySelector!!.setVisibility(View.VISIBLE)
                    categorySelector!!.setCategoryLayoutVisible(true)
                }
            }
        }
    }

    /**
     * Brings the status bar view above the sliding title layout and sets the hint. It also wires
     * the message and search buttons, which report a page exchange with intoType 2 and 1.
     */
    protected fun initHeader() {
        view!!.findViewById<View>(R.id.statusBar).bringToFront()
        refreshSearchHint()
        view!!.findViewById<ImageView>(R.id.rightImage).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                openMessageCenter()
                ExposeTracker.onPageExchange(createExposeBean("message", -1, "", 2, " page_exchange"))
            }
        })

        view!!.findViewById<TextView>(R.id.searchTv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                openSearch()
                ExposeTracker.onPageExchange(createExposeBean("search", -1, "", 1, " page_exchange"))
            }
        })
    }

    //初始化关键字
    fun refreshSearchHint() {
        // Falls back to the bundled search_hint string when the stored hint is blank or null.
        val sp = PreferencesManager.getInstance()
        val hint = SearchHintStore.getSearchHint(sp)
        if (!StringUtil.isBlankOrNull(hint)) {
            (view!!.findViewById<View>(R.id.searchTv) as TextView).text = hint
        } else {
            (view!!.findViewById<View>(R.id.searchTv) as TextView).text = getString(R.string.search_hint)
        }
    }

    override fun showSuspension(show: Boolean) {
        // Returns once detached, so no views are touched.
        if (isDetached) {
            return
        }
        if (show) {
            val s = mPresenter!!.suspension
            // A floating image needs both a picture and a link; without them, any existing float
            // view is set to GONE.
            if (s != null && !TextUtils.isEmpty(s.pic) && !TextUtils.isEmpty(s.link)) {
                val url = PreferencesManager.getInstance().getStringWithDefault(PreferencesManager.suspensionUrlKey, "")
                // Compares the string stored by onImageClick with link followed by pic. The result
                // tells the float view whether this image counts as already shown.
                val isShown = url == s.link!! + s.pic!!
                // The first time, the view is created at full size below a top margin, added to
                // main_layout and shown with showImage. Later calls only make it visible again and
                // use showImageWithDock.
                if (mFloatLayout == null) {
                    mFloatLayout = FloatImageView(mActivity)
                    val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                    params.topMargin = resources.getDimensionPixelOffset(R.dimen.float_img_top_margin_tab)
                    mFloatLayout!!.setLayoutParams(params)
                    val mainLayout = view!!.findViewById<RelativeLayout>(R.id.main_layout)
                    mainLayout!!.addView(mFloatLayout)
                    mFloatLayout!!.setOnImageClickListener(this)
                    mFloatLayout!!.showImage(s.pic, s.link, true, isShown)
                } else {
                    mFloatLayout!!.setVisibility(View.VISIBLE)
                    mFloatLayout!!.showImageWithDock(s.pic, s.link, isShown)
                }
            } else {
                if (mFloatLayout != null) {
                    mFloatLayout!!.setVisibility(View.GONE)
                }
            }
        } else {
            if (mFloatLayout != null) {
                mFloatLayout!!.setVisibility(View.GONE)
            }
        }
    }

    override fun showSearchHint(hint: String) {
        (view!!.findViewById<View>(R.id.searchTv) as TextView).text = hint
    }

    private fun openSearch() {
        // A stored switch value of 0, or none, keeps the native search screen. Any other value
        // opens the configured web page, but only when its URL is non-empty.
        val isSwitchPage = PreferencesManager.getInstance().getIntWithDefault(PreferencesManager.pageTypeSwitchSearchKey, 0) == 0
        val searchWebUrl = PreferencesManager.getInstance().getString(PreferencesManager.pageTypeSwitchSearchUserUrlKey)
        if (!isSwitchPage && !TextUtils.isEmpty(searchWebUrl)) {
            CommonWebActivity.launch(getActivity(), "", searchWebUrl)
        } else {
            SearchEntryActivity.start(mActivity)
        }
    }

    private fun openMessageCenter() {
        // There are three routes: if TaoBaoUtil reports trade ready, the message center opens at
        // once; if not logged in, GuideLoginActivity runs first; otherwise LoginGuard runs the
        // login. Both login routes open the message center on success and on any failure status
        // other than 1 and 2.
        if (TaoBaoUtil.isTradeReady()) {
            startMessageCenterActivity()
        } else if (!TaoBaoUtil.isLoggedIn()) {
            GuideLoginActivity.start(mActivity, true, false, object : LoginListener {
                override fun onLoginSuccess(forCps: Boolean) {
                    startMessageCenterActivity()
                }

                override fun onLoginFail(status: Int) {
                    if (status != 1 && status != 2) {
                        startMessageCenterActivity()
                    }
                }
            })
        } else {
            LoginGuard((mActivity as FragmentActivity).supportFragmentManager, object : LoginListener {
                override fun onLoginSuccess(forCps: Boolean) {
                    startMessageCenterActivity()
                }

                override fun onLoginFail(status: Int) {
                    if (status != 1 && status != 2) {
                        startMessageCenterActivity()
                    }
                }
            }).login(true, false)
        }
    }

    private fun initPager() {
        // The presenter is created here rather than in onCreate, so every later use of it depends
        // on onActivityCreated having run.
        mPresenter = MainTabPresenter(mActivity, this)
        val categories = mPresenter!!.categories

        mAdapter = HomePagerAdapter(childFragmentManager, categories)
        mAdapter!!.setListener(this)
        mAdapter!!.setRangeListener(scrollListener)

        // Keeps one page on each side of the current page alive.
        view!!.findViewById<ViewPagerFixed>(R.id.viewpager).setOffscreenPageLimit(1)
        (view!!.findViewById<View>(R.id.viewpager) as ViewPagerFixed).setAdapter(mAdapter)
        (view!!.findViewById<View>(R.id.viewpager) as ViewPagerFixed).setCurrentItem(0)

        (view!!.findViewById<View>(R.id.page_indicator) as PageSlidingIndicator).setViewPager(view!!.findViewById<View>(R.id.viewpager) as ViewPagerFixed)
        // measure(0, 0) passes an unspecified spec both ways, so the label reports its natural
        // width, which becomes the indicator's scroll offset.
        view!!.findViewById<View>(R.id.all_categary_text_tv).measure(0, 0)
        (view!!.findViewById<View>(R.id.page_indicator) as PageSlidingIndicator).setScrollOffset(view!!.findViewById<View>(R.id.all_categary_text_tv).measuredWidth)


        (view!!.findViewById<View>(R.id.viewpager) as ViewPagerFixed).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(i: Int) {

            }

            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
                // Any drag between pages hides the line under the category label.
                hideBottomLine()
            }

            override fun onPageSelected(page: Int) {
                NBSEventTraceEngine.onPageSelectedEnter(page, this)
                // The category name is read now; the exposure event carrying it is posted on the
                // pager 200 ms later.
                val category = mPresenter!!.categories[page].url_name
                (view!!.findViewById<View>(R.id.viewpager) as ViewPagerFixed).postDelayed(object : Runnable {

                    override fun run() {
                        ExposeTracker.onPageExchange(createExposeBean("tab", page, category, 3, " page_exchange"))

                    }
                }, 200)

                if (categorySelector != null) {
                    categorySelector!!.setmSelectedIndex(page)
                }
                // Page 0 colours the category label red, and any other page colours it grey.
                if (page == HomeTabFragment.readAllCategoryIndex()) {
                    view!!.findViewById<TextView>(R.id.all_categary_text_tv).setTextColor(0xFFFF4545.toInt())
                } else {
                    view!!.findViewById<TextView>(R.id.all_categary_text_tv).setTextColor(0xFF2B2929.toInt())
                }
                // Selecting a page restarts the distance count. The page being left loses the
                // scroll listener and the new page gets it; if the bar is hidden, the new page is
                // also nudged.
                scrollY = 0
                if (currentPage != page) {
                    val currentFrag = mAdapter!!.getFragment(view!!.findViewById<View>(R.id.viewpager) as ViewPagerFixed, currentPage)
                    if (currentFrag != null) {
                        (currentFrag as HomeFragment).setRangeListener(null)
                    }
                }
                val fragment = mAdapter!!.getFragment(view!!.findViewById<View>(R.id.viewpager) as ViewPagerFixed, page)
                if (fragment != null) {
                    (fragment as HomeFragment).setRangeListener(scrollListener)
                    if (!atTop) {
                        (fragment as HomeFragment).nudgeRecyclerView()
                    }
                }
                // Stored last, so the next selection can find the page it is leaving.
                currentPage = page
                NBSEventTraceEngine.onPageSelectedExit()
            }
        })

        (view!!.findViewById<View>(R.id.page_indicator) as PageSlidingIndicator).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                // Touching the indicator shows the line in the selected colour on page 0 and in
                // white elsewhere. Returning false lets the indicator still handle the touch.
                if ((this@HomeTabFragment.view!!.findViewById<View>(R.id.viewpager) as ViewPagerFixed).currentItem == 0) {
                    showBottomLine()
                } else {
                    showBottomLineWhite()
                }
                return false
            }
        })


    }

    private fun loadPresenterData() {
        // Cached categories are loaded before the requests for fresh categories, the floating
        // image and the search word.
        mPresenter!!.loadCategoriesFromCache()
        mPresenter!!.fetchCategories()
        mPresenter!!.fetchSuspension()
        mPresenter!!.fetchSearchWord()
    }

    private fun showBottomLine() {
        view!!.findViewById<View>(R.id.all_category_bottom_line).visibility = View.VISIBLE
        view!!.findViewById<ImageView>(R.id.all_category_bottom_line).setImageResource(R.color.home_category_selected)
        view!!.findViewById<View>(R.id.all_category_bottom_line).setBackgroundResource(android.R.color.white)
    }

    private fun showBottomLineWhite() {
        view!!.findViewById<View>(R.id.all_category_bottom_line).visibility = View.VISIBLE
        view!!.findViewById<ImageView>(R.id.all_category_bottom_line).setImageResource(android.R.color.white)
        view!!.findViewById<View>(R.id.all_category_bottom_line).setBackgroundResource(android.R.color.white)
    }

    private fun hideBottomLine() {
        // Sets visibility only when it changes, since this runs on every pager scroll callback.
        if (view!!.findViewById<View>(R.id.all_category_bottom_line).visibility != View.GONE) {
            view!!.findViewById<View>(R.id.all_category_bottom_line).visibility = View.GONE
        }
    }

    /**
     * Returns true only when it closed an open category layout, so the caller can tell whether
     * anything was closed.
     */
    fun hideCategorySelector(): Boolean {
        if (categorySelector != null && categorySelector!!.getmCategoryVisibleStatus()) {
            categorySelector!!.setCategoryLayoutVisible(false)
            return true
        }
        return false
    }

    private fun initCategorySelector() {
        if (mView != null) {
            // A ViewStub can be inflated only once. onClick calls this only while categorySelector
            // is null, and the mView check skips inflation before the view exists.
            categorySelector = (mView!!.findViewById<View>(R.id.viewstub_category_selector) as ViewStub).inflate().findViewById<View>(R.id.category_selector) as CategorySelector
            categorySelector!!.setCategoryGroupList(mPresenter!!.categories)
            categorySelector!!.setOnCategorySelectListener(object : CategorySelector.OnCategorySelectListener {
                override fun onCategorySelected(index: Int) {
                    // Picking a category scrolls the pager to that index, which in turn runs
                    // onPageSelected.
                    view!!.findViewById<ViewPagerFixed>(R.id.viewpager).setCurrentItem(index, true)
                }
            })
            categorySelector!!.setOnClickMoreListerner(this)
        }
    }

    private fun hideTitleBarAnimated() {
        // Animates the title layout's top margin to minus its height over 300 ms, sliding it up
        // out of view. showTitleBarAnimated runs the same update back to 0.
        val anim = ObjectAnimator.ofInt(animObject, "val", -titleBarHeight).setDuration(300)
        anim.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(va: ValueAnimator) {
                val value = va.animatedValue as Int
                val mTitleLayout = view!!.findViewById<View>(R.id.titleLayout)
                val params = mTitleLayout.layoutParams as RelativeLayout.LayoutParams
                params.setMargins(0, value, 0, 0)
                view!!.findViewById<View>(R.id.titleLayout).layoutParams = params
            }
        })
        anim.start()
    }

    private fun showTitleBarAnimated() {
        val anim = ObjectAnimator.ofInt(animObject, "val", 0).setDuration(300)
        anim.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(va: ValueAnimator) {
                val value = va.animatedValue as Int
                val mTitleLayout = view!!.findViewById<View>(R.id.titleLayout)
                val params = mTitleLayout.layoutParams as RelativeLayout.LayoutParams
                params.setMargins(0, value, 0, 0)
                view!!.findViewById<View>(R.id.titleLayout).layoutParams = params
            }
        })
        anim.start()
    }

    private fun createExposeBean(name: String, index: Int, value: String?, intoType: Int, recId: String): ExposeBean {
        // Both page fields are fixed to khome; only the element name, index, value, type and rec
        // id vary.
        return AppHelper.buildExposeBean("khome", "khome", name, index, value, intoType, recId)
    }

    override fun onRefresh() {
        val lastCateTime = PreferencesManager.getInstance().getLong("sp_cate_list")
        // Example: with categories loaded and sp_cate_list read 20 minutes ago (1,200,000 ms), the
        // category fetch is skipped. After more than 1,800,000 ms, or when nothing is loaded, it
        // runs again. Messages, the floating image and the search word are fetched on every call.
        if (!mPresenter!!.isCategoriesLoaded() || System.currentTimeMillis() - lastCateTime > 1800000) {
            mPresenter!!.fetchCategories()
        }
        mPresenter!!.checkNewMessages()
        mPresenter!!.fetchSuspension()
        mPresenter!!.fetchSearchWord()
    }

    override fun onCategoriesUpdated() {
        // The adapter and indicator are refreshed first, then the indicator reselects the pager's
        // current item.
        mAdapter!!.notifyDataSetChanged()
        (view!!.findViewById<View>(R.id.page_indicator) as PageSlidingIndicator).notifyDataSetChanged()
        (view!!.findViewById<View>(R.id.page_indicator) as PageSlidingIndicator).selectTab(view!!.findViewById<ViewPagerFixed>(R.id.viewpager).currentItem, true)

        // The label takes the first category's name and is remeasured, so the indicator offset
        // matches the new text width. An empty or null list leaves both unchanged.
        if (mPresenter!!.categories != null) {
            if (!mPresenter!!.categories.isEmpty()) {
                (view!!.findViewById<View>(R.id.all_categary_text_tv) as TextView).text = mPresenter!!.categories[0].category_name
                view!!.findViewById<View>(R.id.all_categary_text_tv).measure(0, 0)
                (view!!.findViewById<View>(R.id.page_indicator) as PageSlidingIndicator).setScrollOffset(view!!.findViewById<View>(R.id.all_categary_text_tv).measuredWidth)
            }
        }
        // A selector that is already inflated gets the new list too.
        if (categorySelector != null) {
            categorySelector!!.setCategoryGroupList(mPresenter!!.categories)
        }
    }

    override fun setNewMessage(has: Boolean) {
        view!!.findViewById<View>(R.id.redPoint).visibility = if (has) View.VISIBLE else View.GONE
    }

    private fun startMessageCenterActivity() {
        // Launched for a result so that onActivityResult can update the red dot.
        startActivityForResult(Intent(mActivity, MsgGroupActivity::class.java), HomeTabFragment.readRequestCode())
    }

    override fun onLinkClick(url: String) {
        // The click is reported even when the URL is empty; only a non-empty URL is routed.
        ExposeTracker.trackPageExchange("khome", "khome", "hang", 0, "", 7)
        if (!TextUtils.isEmpty(url)) {
            SchemeRouter.open(mActivity, url)
        }
    }

    override fun onImageClick(url: String, link: String) {
        // Stores url followed by link, the string that showSuspension later compares.
        PreferencesManager.getInstance().putString(PreferencesManager.suspensionUrlKey, url + link)
    }

    override fun onFloatClick() {
        CommonWebActivity.launch(getActivity(), "", UrlConstants.FLOAT_URL)
        ExposeTracker.trackPageExchange("khome", "khome", "float", 1, "", 1)
    }

    companion object {
        /**
         * Request code matched in onActivityResult for the message center result.
         */
        private var REQUEST_CODE = 1
        private val ALL_CATEGORY_INDEX = 0
        /**
         * Distance, in the same units as dy, that must build up before the title bar toggles. It
         * is also the rangeY below which the bar is restored.
         */
        private var SCROLL_THRESHOLD = 200

        private fun readRequestCode(): Int {
            return REQUEST_CODE
        }

        private fun readAllCategoryIndex(): Int {
            return ALL_CATEGORY_INDEX
        }

        private fun readScrollThreshold(): Int {
            return SCROLL_THRESHOLD
        }
    }

}
