/*
 * Adapter for the message-centre group list: one row per MsgGroupItem showing title, time,
 * message, an unread badge and a type icon. Each row stores its position in its view tag during
 * binding. The adapter is the row click listener; it reads that tag back and passes the item and
 * position through its own onItemClick to the external listener.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.fenmera.cpc.R
import com.fenmera.cpc.main.msgcenter.model.MsgGroupItem

@NBSInstrumented
class MsgGroupAdapter(private val data: List<MsgGroupItem>, private val listener: OnItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), OnItemClickListener, View.OnClickListener {

    /**
     * Looks up the row's child views once per holder, so rebinding doesn't search for them again.
     */
    inner class MsgGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val imageIcon: ImageView = itemView.findViewById(R.id.img_icon) as ImageView

        val timeView: TextView = itemView.findViewById(R.id.tv_time) as TextView

        val titleView: TextView = itemView.findViewById(R.id.tv_title) as TextView

        val subtitleView: TextView = itemView.findViewById(R.id.tv_subtitle) as TextView

        val numView: TextView = itemView.findViewById(R.id.tv_num) as TextView
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates MsgGroupViewHolder.
        this.bindItemView(holder as MsgGroupViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    fun createHolder(parent: ViewGroup, i: Int): MsgGroupViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.item_msg_group, parent, false)
        itemView.setOnClickListener(this)
        return MsgGroupViewHolder(itemView)
    }


    fun bindItemView(h: MsgGroupViewHolder, position: Int) {

        // The tag is set on every bind because recycled rows change position, and onClick depends
        // on it.
        h.itemView.tag = position
        val item = data[position]
        h.titleView.text = item.title
        h.timeView.text = item.time
        h.subtitleView.text = item.message
        val count = formatCount(item.num)
        if (!TextUtils.isEmpty(count)) {
            h.numView.text = count
            h.numView.visibility = View.VISIBLE
        } else {
            h.numView.visibility = View.GONE
        }
        val type = item.message_type
        if (type == MsgGroupItem.TYPE_SYS) {
            h.imageIcon.setImageResource(R.drawable.ic_sys)
        } else if (type == MsgGroupItem.TYPE_SALE) {
            h.imageIcon.setImageResource(R.drawable.ic_sale)

        } else if (type == MsgGroupItem.TYPE_ORDER) {
            h.imageIcon.setImageResource(R.drawable.ic_order)

        } else if (type == MsgGroupItem.TYPE_RECOMM) {
            h.imageIcon.setImageResource(R.drawable.ic_recomm)

        } else if (type == MsgGroupItem.TYPE_EARN) {
            h.imageIcon.setImageResource(R.drawable.ic_earn_much)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onClick(v: View) {
        val tag = v.tag as Int
        // Looks up data by the tag, so it uses the position from the row's last bind.
        onItemClick(data[tag], tag)

    }

    private fun formatCount(num: Int): String {
        var numStr = ""
        // Zero or negative gives an empty string, which hides the badge; 1 to 9 gives the digits;
        // e.g. 12 gives "9+".
        if (num > 0) {
            numStr = if (num > 9) "9+" else num.toString()
        }

        return numStr
    }

    override fun onItemClick(data: Any, position: Int) {
        listener.onItemClick(data, position)
    }


}
