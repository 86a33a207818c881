/*
 * Fragment that hosts a CommonWebView inside a pull-to-refresh layout, with a top bar and a
 * JavaScript bridge. onViewCreated caches the web view. onActivityCreated installs the page and
 * chrome clients, ties the JSHandler to the view lifecycle and makes pull-to-refresh reload the
 * last URL given to loadUrl. Through the JsHost callbacks, page scripts can set the title, share
 * button, nav bar visibility and native refresh, and can request reloads. EventBus passes
 * bottom-bar changes to a subclass hook, and login status events mark a reload as pending.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.garlavik.cd.share.model.ShareInfo
import com.garlavik.cd.usercenter.event.EventUserIdentity
import com.fenmera.cpc.R
import com.fenmera.cpc.h5.JSHandler
import com.fenmera.cpc.h5.JsHost
import com.fenmera.cpc.h5.webview.BaseWebChromeClient
import com.fenmera.cpc.h5.webview.BaseWebViewClient
import com.fenmera.cpc.h5.webview.CommonWebView
import com.fenmera.cpc.model.event.BottomChangeEvent
import com.fenmera.cpc.view.materialRefresh.MaterialRefreshLayout
import kotlinx.android.synthetic.main.frag_base_web.*
import kotlinx.android.synthetic.main.frag_base_web.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * html web
 *
 */
open class WebFragment : BaseFragment(), JsHost {

    protected lateinit var webView: CommonWebView
    private var shareEnabled: Boolean = false
    /**
     * Login status events set this flag and refreshIfNeeded consumes it.
     */
    private var needRefresh = false
    private lateinit var webChromeClient: AppWebChromeClient
    private lateinit var webViewClient: AppWebViewClient
    private lateinit var jsHandler: JSHandler
    /**
     * Holds the last URL loaded through loadUrl. While it is empty, reload requests do nothing
     * because loadUrl skips empty URLs.
     */
    private var url = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBar(mActivity.window, 0, true)
        // The registration lasts from onCreate to onDestroy, so subscribers can run while no view
        // exists.
        EventBus.getDefault().register(this)
    }

    /**
     * Title for the first page. onActivityCreated sets it to app_name and setTitleText can replace
     * it.
     */
    private var title: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.frag_base_web, container, false)
        view.refresh_layout.setIsCustomStyle(true)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = common_webview
    }

    @SuppressLint("AddJavascriptInterface")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        shareEnabled = PreferencesManager.getInstance().isShareOn
        title = getString(R.string.app_name)

        topBar.hideRightIcon()
        // getWebViewClient and getWebChromeClient return these lateinit fields, so calling them
        // before this point throws.
        webViewClient = AppWebViewClient(mActivity)
        webChromeClient = AppWebChromeClient()
        common_webview.webViewClient = webViewClient
        common_webview.webChromeClient = webChromeClient
        jsHandler = JSHandler()
        jsHandler.setmWebView(common_webview, mActivity, this)
        // Ties jsHandler to the view's lifecycle rather than the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(jsHandler)
        AppHelper.appendUserAgent(common_webview)
        // Pages call jsHandler's exposed methods under the global name WebViewJavascriptBridge.
        common_webview.addJavascriptInterface(jsHandler, "WebViewJavascriptBridge")
        val mr = refresh_layout
        mr.setMaterialRefreshListener(object : RefreshListener {
            override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout) {
                if (!isRefreshBlocked()) {
                    loadUrl(currentUrl())
                }
                // The spinner closes after 500 ms whether or not the page has loaded. The null
                // check covers the case where the view is gone by then.
                refresh_layout.postDelayed({
                    if (refresh_layout != null) {
                        refresh_layout.finishRefresh()
                    }
                }, 500)
            }
        })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            StatusBarUtil.setStatusBar(mActivity.window, 0, true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    protected fun updateTitle() {
        val topBar = topBar
        topBar?.setTitle(resolveTitle())
    }

    protected fun setTitleText(firstTitle: String) {
        this.title = firstTitle
        updateTitle()
    }

    /**
     * Once the web view has history, the page title is used. On the first page, the stored title
     * is used unless it is empty, in which case the page title is used. If the result is still
     * empty, app_name is returned: a first page with an empty stored title and an empty page title
     * shows app_name.
     */
    protected open fun resolveTitle(): String {
        val title: String = if (common_webview.canGoBack()) {
            common_webview.title
        } else {
            val t = this.title
            if (TextUtils.isEmpty(t)) {
                common_webview.title
            } else {
                t
            }
        }
        return if (TextUtils.isEmpty(title) && mActivity != null) {
            mActivity.resources.getString(R.string.app_name)
        } else title
    }

    protected fun addLayerView(layer: View) {
        refresh_layout.addView(layer)
    }

    protected fun removeLayerView(layer: View) {
        refresh_layout.removeView(layer)
    }

    protected open fun getWebViewClient(): WebViewClient {
        return webViewClient
    }

    protected fun getWebChromeClient(): WebChromeClient {
        return webChromeClient
    }

    protected open fun isRefreshBlocked(): Boolean {
        return false
    }

    private fun currentUrl(): String {
        return url
    }

    protected fun loadUrl(url: String) {
        // Empty URLs are ignored and leave the stored url unchanged.
        if (common_webview != null && !TextUtils.isEmpty(url)) {
            this.url = url
            common_webview.loadWebUrl(url)
        }
    }


    /**
     * Returns true only when a back step inside the web view was taken.
     */
    open fun goBackIfPossible(): Boolean {
        if (common_webview != null && common_webview.canGoBack()) {
            common_webview.goBack()
            return true
        }
        return false
    }

    protected inner class AppWebViewClient(context: Context) : BaseWebViewClient(context) {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Logger.logDebug("zoz", "CWA shouldOverrideUrlLoading -- url=$url")
            // URLs that start with neither "http" nor "umeng" are consumed and not loaded. All
            // other URLs go to the base client.
            return if (!url.startsWith("http") && !url.startsWith("umeng")) {
                true
            } else super.shouldOverrideUrlLoading(view, url)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            updateTitle()
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Any SSL error cancels the load.
            handler.cancel()
        }

    }

    protected inner class AppWebChromeClient : BaseWebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            if (progress_bar != null) {
                progress_bar?.visibility = View.VISIBLE
            }
            if (progress_bar != null) {
                progress_bar?.progress = newProgress
            }
            // The bar is shown and updated on every progress step and hidden when progress reaches
            // 100.
            if (newProgress == 100) {
                if (progress_bar != null) {
                    progress_bar?.visibility = View.GONE
                }
            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: BottomChangeEvent) {
        onBottomChanged(event)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(eventUserIdentity: EventUserIdentity) {
        // Only loginSatus 1 or 2 marks a reload as pending. Nothing reloads until a script calls
        // jsRefreshIfNeed.
        if (eventUserIdentity.loginSatus == 1 || eventUserIdentity.loginSatus == 2) {
            needRefresh = true
        }
    }

    open fun onBottomChanged(event: BottomChangeEvent) {
    }

    private fun refreshIfNeeded(refreshByJS: Boolean) {
        if (refreshByJS || needRefresh) {
            loadUrl(currentUrl())
        }
        // The flag is cleared on every call, so one pending event causes at most one reload.
        needRefresh = false
    }

    override fun jsStartActivityForResult(intent: Intent, requestCode: Int) {
        this.startActivityForResult(intent, requestCode)
    }

    override fun jsOpenShare(info: ShareInfo?) {
        // The icon appears only when sharing is enabled. The dialog opens only if shareImg,
        // share_new_url and shareContent are all non-empty. Otherwise the icon does nothing when
        // tapped.
        if (topBar != null && shareEnabled) {
            topBar.showRightIcon()
            topBar.setRightIconClick(View.OnClickListener {
                if (info != null && !TextUtils.isEmpty(info.shareImg) && !TextUtils.isEmpty(info.share_new_url) && !TextUtils.isEmpty(info.shareContent)) {
                    ShareDialog(mActivity, null, info, info.share_type, info.shareMethod).show()
                }
            })
        }
    }

    override fun jsSetTitle(title: String) {
        if (topBar != null) {
            // The stored title is not updated, so the next onPageFinished replaces this title with
            // the result of resolveTitle.
            topBar.setTitle(title)
        }
    }

    override fun jsRefreshIfNeed(refreshByJS: Boolean) {
        this.refreshIfNeeded(refreshByJS)
    }

    override fun jsHideNavBar(hide: Boolean) {
        if (topBar != null) {
            topBar.visibility = if (hide) View.GONE else View.VISIBLE
        }
        if (topBar != null && topBar.parent != null) {
            // Asking the parent to lay out again lets the other views use the space left when the
            // bar becomes GONE.
            topBar.parent.requestLayout()
        }
    }

    override fun jsCloseNativeRefresh(isClose: Boolean) {
        if (refresh_layout != null) {
            refresh_layout.setRefreshEnable(!isClose)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from activities started through jsStartActivityForResult are passed to jsHandler
        // after the base handling.
        jsHandler.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
