/*
 * Shows either the shopping cart or a configured URL in a bottom-tab web page, choosing by the
 * action type inherited from OperateFragment. In cart mode, loadCart opens the cart page through
 * the AlibcTrade SDK when logged in, and otherwise attaches the unauthorisedLayer overlay, whose
 * button opens the cart directly or after a LoginGuard login. The same choice between loadCart and
 * loadUrl runs on activity creation, when the tab is shown again, on refresh and on a bottom-tab
 * change event. The inner CartWebViewClient is installed in onActivityCreated and decides which
 * URLs stay inside the web view.
 */
package unnamed

import android.content.Context
import android.net.http.SslError
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

import com.alibaba.baichuan.android.trade.AlibcTrade
import com.alibaba.baichuan.android.trade.model.AlibcShowParams
import com.alibaba.baichuan.android.trade.model.OpenType
import com.alibaba.baichuan.android.trade.page.AlibcBasePage
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.fenmera.cpc.R
import com.fenmera.cpc.h5.webview.BaseWebViewClient
import com.fenmera.cpc.model.BottomTab
import com.fenmera.cpc.model.event.BottomChangeEvent

@NBSInstrumented
class CartFragment : OperateFragment(), View.OnClickListener {

    /**
     * Inflated without a parent, so it starts detached; ensureUnauthorisedLayer checks its parent
     * to avoid adding it twice.
     */
    private lateinit var unauthorisedLayer: View

    /**
     * Assigned in onActivityCreated; as a lateinit, getWebViewClient throws if it is called
     * earlier.
     */
    private lateinit var webViewClient2: CartWebViewClient


    override fun onResume() {
        super.onResume()
        PageTracker.onPageStart("CartFragment")
    }

    override fun onPause() {
        super.onPause()
        PageTracker.onPageEnd("CartFragment")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        webViewClient2 = CartWebViewClient(mActivity)
        webView.setWebViewClient(webViewClient2)

        unauthorisedLayer = LayoutInflater.from(mActivity).inflate(R.layout.layer_unauthorited, null)
        unauthorisedLayer.findViewById<View>(R.id.tv_to_authorize).setOnClickListener(this)
        if (isCartAction()) {
            val title = getString(R.string.title_tab_cart)
            setTitleText(title)
            loadCart()
            trackCartPage()
        } else {
            setTitleText(getTitle2())
            loadUrl(getUrl())
        }
    }


    private fun isCartAction(): Boolean {
        return getActionType() == BottomTab.ACTION_TYPE_CART
    }

    private fun loadCart() {
        // Logged in: open the cart and remove the overlay; otherwise show the overlay instead of
        // the cart.
        if (TaoBaoUtil.isLoggedIn()) {
            openMyCartsPage()
            showUnauthorisedLayer()
        } else {
            ensureUnauthorisedLayer()
        }
    }

    /**
     * Removes the overlay view, reporting any failure to ErrorReporter instead of throwing.
     */
    private fun showUnauthorisedLayer() {
        try {
            removeLayerView(unauthorisedLayer)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }

    }

    private fun ensureUnauthorisedLayer() {
        try {
            if (unauthorisedLayer.parent == null) {
                addLayerView(unauthorisedLayer)
            }
        } catch (ex: Exception) {
            ErrorReporter.report(ex)
        }

    }

    private fun openMyCartsPage() {
        EventTracker.onEventCartH5(mActivity)
        val myCartsPage = AlibcMyCartsPage()
        showTradePage(myCartsPage)
    }

    private fun showTradePage(page: AlibcBasePage) {
        val showParams = AlibcShowParams(OpenType.H5, false)
        // Shows the page in this fragment's own web view in H5 mode, handing it the fragment's own
        // clients.
        AlibcTrade.show(mActivity, webView, getWebViewClient(),
                getWebChromeClient(), page, showParams, null, null, TaoBaoUtil.createTradeCallback())
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden && isCartAction()) {
            loadCart()
            trackCartPage()
        }
    }

    private fun trackCartPage() {
        ExposeTracker.trackPageView("kshopc", "kshopc", "", 0, "", 0)
    }

    /**
     * Reloads the current content itself, then returns true on every call.
     */
    override fun isRefreshBlocked(): Boolean {

        if (isCartAction()) {
            loadCart()
        } else {
            loadUrl(getUrl())
        }
        return true
    }

    override fun onBottomChanged(event: BottomChangeEvent) {

        // Since && binds tighter than ||, this reloads when the action type changed or when a
        // non-empty URL differs from the current one; e.g. same type with URL a changing to b
        // reloads, but same type with an empty URL does not.
        if (webView != null && event.tab == getPosition() && (getActionType() != event.type || !TextUtils.isEmpty(event.url) && event.url != getUrl())) {

            // A null URL is stored as an empty string.
            setUrl(event.url ?: "")
            setActionType(event.type)

            if (isCartAction()) {
                val title = getString(R.string.title_tab_cart)
                setTitleText(title)
                loadCart()
            } else {
                // Leaving cart mode removes the overlay before loading the URL.
                showUnauthorisedLayer()
                loadUrl(getUrl())
            }
        }
    }

    override fun getWebViewClient(): WebViewClient {
        return webViewClient2
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_to_authorize) {
            if (TaoBaoUtil.isTradeReady()) {
                openMyCartsPage()
                showUnauthorisedLayer()
            } else {
                val fragmentManager = (mActivity as FragmentActivity).supportFragmentManager
                val listener = object : LoginListener {
                    override fun onLoginSuccess(pop: Boolean) {
                        openMyCartsPage()
                        showUnauthorisedLayer()
                    }

                    override fun onLoginFail(code: Int) {
                        // Every failure code except 1 still opens the cart.
                        if (code != 1) {
                            openMyCartsPage()
                            showUnauthorisedLayer()
                        }
                    }
                }
                LoginGuard(fragmentManager, listener).login(true, false)
            }
        }

    }

    inner class CartWebViewClient(context: Context) : BaseWebViewClient(context) {

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

            Logger.logDebug("zoz", "CWA shouldOverrideUrlLoading -- url=$url")
            // Only URLs starting with http (which includes https) or umeng proceed; any other
            // scheme is consumed and never loaded.
            if (!url.startsWith("http") && !url.startsWith("umeng")) {
                return true
            } else {
                // In cart mode only cart and login pages stay in the web view; other links are
                // opened through TaoBaoUtil.openUrl instead.
                if (isCartAction()) {
                    if (url.contains("cart.html")
                            || url.contains("login.htm")) {
                        return super.shouldOverrideUrlLoading(view, url)
                    }

                    TaoBaoUtil.openUrl(mActivity, url)
                    return true
                }

                return super.shouldOverrideUrlLoading(view, url)
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            updateTitle()
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Any SSL error cancels the load.
            handler.cancel()
        }
    }
}
