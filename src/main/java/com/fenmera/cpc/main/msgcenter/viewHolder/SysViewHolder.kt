/*
 * Shows a system message whose body is cut to two lines when it runs longer, with a label that
 * toggles between the folded and full views. On each bind, updateFold looks up the message id in
 * foldStates. A known state is reapplied. An unseen id is measured once at full height and
 * recorded as collapsed or no-fold. The label's click handler flips between collapsed and expanded
 * for the id held in its tag, so bind must run before any click.
 */
package com.fenmera.cpc.main.msgcenter.viewHolder

import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.fenmera.cpc.R
import com.fenmera.cpc.main.msgcenter.model.SysMsg

import unnamed.ErrorReporter
import unnamed.ScreenUtil

class SysViewHolder(itemView: View, listener: View.OnClickListener) : RecyclerView.ViewHolder(itemView) {

    companion object {
        // Fold states of a message, kept per message id
        private var stateCollapsed = 0x1
        private var stateExpanded = 0x2
        private var stateNoFold = 0x3
        private var maxLinesExpanded = 1000
        private var maxLinesCollapsed = 2
    }

    /**
     * Lives on each holder instance, so the states are not shared between holders. A missing id
     * reads as 0, which matches no state constant.
     */
    private val foldStates = SparseIntArray()

    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView

    @BindView(R.id.tv_message)
    lateinit var tvMessage: TextView

    @BindView(R.id.tv_fold)
    lateinit var tvFold: TextView

    @BindView(R.id.tv_time)
    lateinit var tvTime: TextView

    init {
        ButterKnife.bind(this, itemView)
        itemView.setOnClickListener(listener)
        tvFold.setOnClickListener { v ->
            val id = v.tag as Int
            val state = foldStates.get(id)
            try {
                // Finds the message view through the label's parent; a failed cast or lookup is
                // caught and reported.
                val content = (v.parent as View).findViewById(R.id.tv_message) as TextView
                if (state == stateCollapsed) {
                    content.maxLines = maxLinesExpanded
                    // Setting the same text again makes the view lay out under the new maxLines.
                    content.text = content.text
                    foldStates.put(id, stateExpanded)
                    showFoldLabel(v as TextView)
                } else {
                    content.maxLines = maxLinesCollapsed
                    content.text = content.text
                    foldStates.put(id, stateCollapsed)
                    showUnfoldLabel(v as TextView)
                }
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }

    fun bind(msg: SysMsg, index: Int) {
        itemView.tag = index
        tvTime.text = msg.time
        tvTitle.text = msg.title

        itemView.tag = index
        updateFold(msg)
    }

    private fun updateFold(msg: SysMsg) {
        val id = msg.id
        val state = foldStates.get(id)
        tvFold.tag = id
        if (state == stateCollapsed) {
            tvMessage.maxLines = maxLinesCollapsed
            tvMessage.text = msg.message
            tvFold.visibility = View.VISIBLE
            showUnfoldLabel(tvFold)

        } else if (state == stateExpanded) {
            tvMessage.maxLines = maxLinesExpanded
            tvMessage.text = msg.message
            tvFold.visibility = View.VISIBLE
            showFoldLabel(tvFold)

        } else if (state == stateNoFold) {
            tvMessage.maxLines = maxLinesExpanded
            tvMessage.text = msg.message
            tvFold.visibility = View.GONE

        } else {
            // Not measured yet: decide whether the message needs folding
            tvMessage.maxLines = maxLinesExpanded
            // All lines are allowed before measuring, so lineCount reflects the full text.
            tvMessage.text = msg.message
            // A message measuring 5 lines exceeds 2, so it starts collapsed with the unfold label;
            // one of 2 lines is stored as no-fold and its label is hidden.
            if (measureLineCount(tvMessage) > maxLinesCollapsed) {
                foldStates.put(id, stateCollapsed)
                tvMessage.maxLines = maxLinesCollapsed
                tvMessage.text = msg.message
                tvFold.visibility = View.VISIBLE
                showUnfoldLabel(tvFold)
            } else {
                foldStates.put(id, stateNoFold)
                tvFold.visibility = View.GONE
            }
        }
    }

    private fun showFoldLabel(view: TextView) {
        view.setText(R.string.fold)
        val drawable: Drawable = view.context.resources.getDrawable(R.drawable.ic_arrow_up)
        // setCompoundDrawables draws nothing unless bounds are set, so the intrinsic size is
        // applied first; the arrow sits to the right of the text.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        view.setCompoundDrawables(null, null, drawable, null)
    }

    private fun showUnfoldLabel(view: TextView) {
        view.setText(R.string.unfold)
        val drawable: Drawable = view.context.resources.getDrawable(R.drawable.ic_arrow_down)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        view.setCompoundDrawables(null, null, drawable, null)
    }

    private fun measureLineCount(view: TextView): Int {
        // The width is capped at the screen width minus 28dp, for example 1080 − 84 = 996 px at
        // density 3. The height is unspecified, so the text may wrap across all its lines.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(view.context, 28f), View.MeasureSpec.AT_MOST)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, heightSpec)
        return view.lineCount
    }
}
