package kotlinx.android.synthetic.main.frag_base_web.view

import android.view.View
import com.fenmera.cpc.R
import com.fenmera.cpc.view.materialRefresh.MaterialRefreshLayout

/** The views of layout frag_base_web read from its inflated root. */
val View.refresh_layout get() = findViewById<MaterialRefreshLayout>(R.id.refresh_layout)
