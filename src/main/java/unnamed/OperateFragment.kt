/*
 * Base fragment for a configurable bottom tab that shows a web page. Its action type, URL, title
 * and tab position come first from the fragment arguments, then are overridden by the tab entry
 * stored as JSON in preferences. onActivityCreated shows the title and loads the URL only for H5
 * tabs, and later bottom-tab events reload when the URL changes.
 */
package unnamed

import android.os.Bundle
import android.text.TextUtils

import com.fenmera.cpc.R
import com.fenmera.cpc.model.BottomTab
import com.fenmera.cpc.model.BottomTabInfo
import com.fenmera.cpc.model.event.BottomChangeEvent

open class OperateFragment : WebFragment() {

    private var actionType: Int = 0
    private var url: String = ""
    private var title: String = ""
    private var position: Int = 0

    private val isH5Action: Boolean
        get() = actionType == BottomTab.ACTION_TYPE_H5


    protected fun setUrl(url: String) {
        this.url = url
    }

    protected fun getUrl() : String {
        return url
    }

    protected fun getTitle2() : String {
        return title
    }

    protected fun setActionType(actionType: Int) {
        this.actionType = actionType
    }

    protected fun getActionType(): Int {
        return actionType
    }

    protected fun getPosition(): Int {
        return position
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadArguments()

        // The stored tab config overrides the arguments; a parse failure is reported and the
        // argument values are kept.
        val tabs = PreferencesManager.getInstance().getString("bottom_tab_info")
        var tabInfo: BottomTabInfo? = null
        try {
            tabInfo = JsonParser().parse(tabs, BottomTabInfo::class.java)
        } catch (ex: Exception) {
            ErrorReporter.report(ex)
        }

        if (tabInfo != null) {
            val items = tabInfo.items
            // Bounds check: e.g. position 2 needs at least three items, otherwise the argument
            // values stand.
            if (items != null && items.size > this.position) {
                val tab = items[position]
                actionType = tab.action_type
                title = tab.text ?: ""
                url = tab.action ?: ""
            }
        }


    }

    override fun onResume() {
        super.onResume()
        PageTracker.onPageStart("OperateFragment")
    }

    override fun onPause() {
        super.onPause()
        PageTracker.onPageEnd("OperateFragment")
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setTitleText(title)
        if (!TextUtils.isEmpty(url) && isH5Action) {
            loadUrl(url)
        }
    }


    private fun loadArguments() {
        val bundle = this.arguments
        if (bundle != null) {
            // Missing keys give empty strings and 0.
            url = bundle.getString("extra_url", "")
            title = bundle.getString("extra_title", "")
            actionType = bundle.getInt("extra_operate_type")
            position = bundle.getInt("extra_operate_position")
        }
    }

    override fun goBackIfPossible(): Boolean {

        return false
    }

    override fun resolveTitle(): String {
        // Falls back from the page's title to the tab title, then to the app name.
        var resolvedTitle = webView.title
        if (TextUtils.isEmpty(resolvedTitle)) {
            resolvedTitle = title
        }

        if (TextUtils.isEmpty(resolvedTitle) && mActivity != null) {
            resolvedTitle = mActivity.resources.getString(R.string.app_name)
        }

        return resolvedTitle
    }

    override fun onBottomChanged(event: BottomChangeEvent) {

        // Reloads only for this tab, and only for a non-empty URL that differs from the current
        // one.
        if (webView != null && event.tab == position && !TextUtils.isEmpty(event.url) && !event.url.equals(this.url)) {

            url = event.url!!
            loadUrl(url)
        }

    }
}
