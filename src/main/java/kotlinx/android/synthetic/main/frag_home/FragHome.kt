// The views of layout frag_home, as the Kotlin Android Extensions plugin would have generated them.
package kotlinx.android.synthetic.main.frag_home

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.fenmera.cpc.R
import com.fenmera.cpc.view.ErrorView
import com.fenmera.cpc.view.materialRefresh.MaterialRefreshLayout

/**
 * Each read searches the fragment's current view afresh; with no view, the safe call yields null,
 * which Class.cast passes through.
 */
val Fragment.material_layout get() = MaterialRefreshLayout::class.java.cast(view?.findViewById(R.id.material_layout))
val Fragment.recycler_view get() = RecyclerView::class.java.cast(view?.findViewById(R.id.recycler_view))
val Fragment.error_view get() = ErrorView::class.java.cast(view?.findViewById(R.id.error_view))
/**
 * Cast only to View, so any view with this id passes; the other getters throw ClassCastException
 * if the view has another type.
 */
val Fragment.loading_view_large get() = View::class.java.cast(view?.findViewById(R.id.loading_view_large))
val Fragment.switch_list_grid get() = ImageView::class.java.cast(view?.findViewById(R.id.switch_list_grid))
val Fragment.back_top get() = ImageView::class.java.cast(view?.findViewById(R.id.back_top))
