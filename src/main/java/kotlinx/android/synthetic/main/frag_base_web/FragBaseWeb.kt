package kotlinx.android.synthetic.main.frag_base_web

import android.support.v4.app.Fragment
import android.widget.ProgressBar
import com.fenmera.cpc.R
import com.fenmera.cpc.h5.webview.CommonWebView
import com.fenmera.cpc.view.TopBar
import com.fenmera.cpc.view.materialRefresh.MaterialRefreshLayout

/** The views of layout frag_base_web that WebFragment reads, looked up in the fragment's view. */
val Fragment.common_webview get() = view.findViewById<CommonWebView>(R.id.common_webview)
val Fragment.topBar get() = view.findViewById<TopBar>(R.id.topBar)
val Fragment.refresh_layout get() = view.findViewById<MaterialRefreshLayout>(R.id.refresh_layout)
val Fragment.progress_bar get() = view.findViewById<ProgressBar>(R.id.progress_bar)
