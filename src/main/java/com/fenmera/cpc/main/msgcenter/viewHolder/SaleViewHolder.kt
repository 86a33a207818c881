/*
 * Binds a sales message into one list row: title, large image, message text and time. One click
 * listener is attached to the whole row at construction, and bind stores the row's index in
 * itemView.tag so the listener can tell which item was tapped.
 */
package com.fenmera.cpc.main.msgcenter.viewHolder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.fenmera.cpc.R
import com.fenmera.cpc.main.msgcenter.model.SalesMsg

import com.bumptech.glide.Glide

class SaleViewHolder(itemView: View, listener: View.OnClickListener) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView

    @BindView(R.id.img_big)
    lateinit var imgBig: ImageView

    @BindView(R.id.tv_message)
    lateinit var tvMessage: TextView

    @BindView(R.id.tv_time)
    lateinit var tvTime: TextView

    init {
        ButterKnife.bind(this, itemView)
        itemView.setOnClickListener(listener)
    }

    fun bind(msg: SalesMsg, index: Int) {
        // The tag is set again on every bind because recycled rows are reused at new positions.
        itemView.tag = index
        tvTitle.text = msg.title
        // While the image loads, and if loading fails, the view shows the msg_default colour.
        Glide.with(itemView.context)
                .load(msg.image)
                .placeholder(R.color.msg_default)
                .error(R.color.msg_default)
                .into(imgBig)
        tvMessage.text = msg.message
        tvTime.text = msg.time
    }
}
