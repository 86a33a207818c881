// The views of layout item_group_item, as the Kotlin Android Extensions plugin would have generated them.
package kotlinx.android.synthetic.main.item_group_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenmera.cpc.R

val View.mainImg get() = ImageView::class.java.cast(findViewById(R.id.mainImg))
val View.cornerImg get() = ImageView::class.java.cast(findViewById(R.id.cornerImg))
val View.titleTv get() = TextView::class.java.cast(findViewById(R.id.titleTv))
val View.priceTv get() = TextView::class.java.cast(findViewById(R.id.priceTv))
