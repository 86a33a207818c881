/*
 * RecyclerView adapter that shows a fixed list of GroupItem cards, each with two Glide-loaded
 * images, a title and a yuan price. The adapter is the click listener for every inflated row root.
 * bind stores the holder in the root's tag, so onClick can get the holder back, read its current
 * position and report the matching item. Every click is wrapped in trace engine enter and exit
 * calls.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.fenmera.cpc.R
import com.fenmera.cpc.model.GroupItem
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.item_group_item.view.*

@NBSInstrumented
class GroupAdapter(val context: Context, private val items: List<GroupItem>, private val clickListener: OnItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with a null parent means the layout_ attributes of the XML root are not
        // applied.
        val root = LayoutInflater.from(context).inflate(R.layout.item_group_item, null)
        root.setOnClickListener(this)
        return GroupItemHolder(root)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val groupItem = items[position]
        if (holder is GroupItemHolder) {
            holder.bind(groupItem)
        }
    }

    override fun onClick(v: View) {
        NBSEventTraceEngine.onClickEventEnter(v, this)
        // The holder comes from the tag that bind writes.
        val holder = v.tag as GroupItemHolder
        val position = holder.adapterPosition
        // While a layout is pending or the holder is detached, adapterPosition is -1. The range
        // check drops those clicks, along with any index past the end of the list.
        if (position >= 0 && position < items.size) {
            val item = items[position]
            clickListener.onItemClick(item, position)
        }
        NBSEventTraceEngine.onClickEventExit()
    }

    inner class GroupItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(groupItem: GroupItem) {
            itemView.tag = this
            Glide.with(context)
                .load(groupItem.image)
                .into(itemView.mainImg)
            Glide.with(context)
                .load(groupItem.corner_img)
                .into(itemView.cornerImg)
            itemView.titleTv.text = groupItem.title
            // The price string is parsed to a Float, formatted with formatFloatDropZero and then
            // put into the unit_yuan_y template.
            val price = SystemUtil.formatFloatDropZero(groupItem.price.toFloat())
            itemView.priceTv.text = String.format(context.getString(R.string.unit_yuan_y), price)
        }
    }

    class GroupItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Adds 10 pixels of right spacing after every item, including the last.
            outRect.right = 10
        }
    }
}
