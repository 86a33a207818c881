/*
 * Extension properties that look up views of a fragment's current view by id through
 * FragBaseWebViews.find, afresh on each read.
 */
package kotlinx.android.synthetic.main.frag_base_web

import android.support.v4.app.Fragment
import android.widget.ProgressBar
import com.fenmera.cpc.R
import com.fenmera.cpc.h5.webview.CommonWebView
import com.fenmera.cpc.view.TopBar
import com.fenmera.cpc.view.materialRefresh.MaterialRefreshLayout

/** The views of layout frag_base_web that WebFragment reads, looked up in the fragment's view. */
val Fragment.common_webview get() = FragBaseWebViews.find<CommonWebView>(this, R.id.common_webview)
val Fragment.topBar get() = FragBaseWebViews.find<TopBar>(this, R.id.topBar)
/**
 * Reads null before the fragment's view exists or after it is gone.
 */
val Fragment.refresh_layout get() = FragBaseWebViews.find<MaterialRefreshLayout>(this, R.id.refresh_layout)
val Fragment.progress_bar get() = FragBaseWebViews.find<ProgressBar>(this, R.id.progress_bar)
