/*
 * Recycler row that shows two grid deal cards side by side, each drawn by its own GridDealHolder.
 * The click listeners are set once in init and read adapterPosition at click time, so a recycled
 * row reports its current items. The left card maps to adapter.toDataIndex(position) and the right
 * card to that index plus one, so each row covers two consecutive data items. The position sent to
 * the listener subtracts the adapter's headerPosition.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.fenmera.cpc.R
import com.fenmera.cpc.main.adapter.holder.GridDealHolder
import com.fenmera.cpc.model.ItemDeal

/**
 * The forced unwrap means a null itemView throws during construction.
 */
class DoubleDealHolder(context: Context?, itemView: View?, adapter: FavoriteDealAdapter, listener: DealListener?) : RecyclerView.ViewHolder(itemView!!) {

    private val leftHolder: GridDealHolder = GridDealHolder(context, itemView?.findViewById(R.id.leftDealLayout), adapter, listener)
    private val rightHolder: GridDealHolder = GridDealHolder(context, itemView?.findViewById(R.id.rightDealLayout), adapter, listener)


    init {
        itemView?.findViewById<View>(R.id.leftDealLayout)
        itemView?.findViewById<View>(R.id.leftDealLayout)?.setOnClickListener { _ ->
            if (listener != null) {
                // If toDataIndex returns 6 and headerPosition is 2, this reports the deal at data
                // index 6 as position 4.
                listener.onDealSelected(adapter.getItemAt(adapter.toDataIndex(adapterPosition)) as ItemDeal, adapter.toDataIndex(adapterPosition) - adapter.headerPosition)
            }
        }
        itemView?.findViewById<View>(R.id.rightDealLayout)?.setOnClickListener { _ ->
            if (listener != null) {
                // In the same example, the right card reports data index 7 as position 5.
                listener.onDealSelected(adapter.getItemAt(adapter.toDataIndex(adapterPosition) + 1) as ItemDeal, adapter.toDataIndex(adapterPosition) + 1 - adapter.headerPosition)
            }
        }
        // Each card's remind button reports the same item and position as a tap on that card, but
        // through onRemindClick.
        itemView?.findViewById<View>(R.id.leftDealLayout)?.findViewById<TextView>(R.id.tv_remind)?.setOnClickListener { _ ->
            if (listener != null) {
                listener.onRemindClick(adapter.getItemAt(adapter.toDataIndex(adapterPosition)) as ItemDeal, adapter.toDataIndex(adapterPosition) - adapter.headerPosition)
            }
        }
        itemView?.findViewById<View>(R.id.rightDealLayout)?.findViewById<TextView>(R.id.tv_remind)?.setOnClickListener { _ ->
            if (listener != null) {
                listener.onRemindClick(adapter.getItemAt(adapter.toDataIndex(adapterPosition) + 1) as ItemDeal, adapter.toDataIndex(adapterPosition) + 1 - adapter.headerPosition)
            }
        }
    }

    /**
     * Both cards receive the row's position, not their own data index.
     */
    fun bind(position: Int, leftItem: ItemDeal?, rightItem: ItemDeal?) {
        leftHolder.bind(leftItem, position)

        // A null right item hides the right card, so the row shows one card. VISIBLE is set again
        // on the next non-null bind because the holder can be reused.
        if (rightItem == null) {
            itemView?.findViewById<View>(R.id.rightDealLayout)?.visibility = View.GONE
        } else {
            itemView?.findViewById<View>(R.id.rightDealLayout)?.visibility = View.VISIBLE
            rightHolder.bind(rightItem, position)
        }
    }


}
