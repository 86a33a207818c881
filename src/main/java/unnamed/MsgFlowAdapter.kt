/*
 * Adapter for a paged message list built on RefreshAdapter, holding either system or sale
 * messages. The holder type is fixed by the msgType given at construction, while binding checks
 * each item's runtime class, so the two must agree. Item clicks come back to this adapter and are
 * forwarded to the external listener.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.fenmera.cpc.R
import com.fenmera.cpc.main.msgcenter.model.SalesMsg
import com.fenmera.cpc.main.msgcenter.model.SysMsg
import com.fenmera.cpc.main.msgcenter.model.resp.MsgFlowResp
import com.fenmera.cpc.main.msgcenter.viewHolder.SaleViewHolder
import com.fenmera.cpc.main.msgcenter.viewHolder.SysViewHolder

@NBSInstrumented
class MsgFlowAdapter<T, VH : RecyclerView.ViewHolder>(mContext: Context, mData: List<T>, private val listener: OnItemClickListener, private val msgType: Int, onErrListener: LoadMoreView.OnErrListener) : RefreshAdapter<T, VH>(mContext, mData, onErrListener), View.OnClickListener {


    override fun onCreateItemHolder(parent: ViewGroup, viewType: Int): VH {
        var holder: RecyclerView.ViewHolder? = null

        val type = msgType
        // Branches on msgType, not viewType, so every row of one adapter uses the same layout.
        if (type == MsgFlowResp.TYPE_SYS) {
            val inflater = LayoutInflater.from(parent.context)
            val itemView = inflater.inflate(R.layout.item_msg_sys, parent, false)
            holder = SysViewHolder(itemView, this)
        } else if (type == MsgFlowResp.TYPE_SALE) {
            val inflater = LayoutInflater.from(parent.context)
            val itemView = inflater.inflate(R.layout.item_msg_sale, parent, false)
            holder = SaleViewHolder(itemView, this)
        }

        return holder as VH
    }


    override fun onBindItemHolder(h: VH, position: Int) {
        val item = getItem(position)
        if (item is SysMsg) {
            (h as SysViewHolder).bind(item as SysMsg, position)
        } else if (item is SalesMsg) {
            (h as SaleViewHolder).bind(item as SalesMsg, position)
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.item_layout) {
            // The tag is read as an adapter position that includes headers; e.g. tag 3 with one
            // header reports position 2 for the item at 3.
            val tag = v.tag as Int
            listener.onItemClick(getItem(tag) as Any, tag - getHeaderCount())
        }
    }


}
