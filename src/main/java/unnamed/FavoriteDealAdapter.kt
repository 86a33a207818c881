/*
 * Shows a user's favorited deals in a RecyclerView, driven by a list that may contain one header
 * item (view_type 1). Items before the header get one full-width swipeable row each, the header
 * gets a static row, and items after it are shown two per row. The shared field headerPosition
 * links the row count, the view types, the index mapping, selection and removal, and it is found
 * lazily by getDataItemCount or getItemType and cleared by reset. Edit mode, check marks and
 * removal by id only touch the rows before the header, except getCheckedCount and uncheckAll,
 * which span the whole list.
 */
package unnamed

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import com.guanaj.easyswipemenulibrary.SwipeState
import com.fenmera.cpc.R
import com.fenmera.cpc.model.ItemDeal
import com.fenmera.cpc.model.resp.FavoriteDealListResp
import com.fenmera.cpc.view.materialRefresh.MaterialRefreshLayout

/**
 * @Description: 收藏
 */
class FavoriteDealAdapter(val mContext: Context) : DealAdapter<FavoriteDealListResp.Result.FavoriteDeal, RecyclerView.ViewHolder>(),
    RefreshLayoutListener {

    /**
     * View-type codes returned by getItemType and matched in onCreateItemHolder to pick the holder
     * class.
     */
    companion object {
        private const val ITEM_DEAL: Int = 0
        private const val ITEM_HEADER: Int = 1
        private const val ITEM_DOUBLE_DEAL: Int = 2
    }

    /**
     * Receives item and delete taps from single-column rows only; paired rows report through
     * selectionCallback instead.
     */
    var actionListener: OnItemActionListener? = null

    /**
     * Handed to each DoubleDealHolder when it is created, so replacing it later does not reach
     * holders already built.
     */
    var selectionCallback: DealListener? = null //gird布局 子布局item的监听

    /**
     * Read only inside DealViewHolder.bind, so a change shows only after rows are rebound.
     */
    var editMode: Boolean = false

    /**
     * List index of the header item, or -1 when none is known. Rows before it map one-to-one to
     * list items, so this is also the header's row index.
     */
    var headerPosition: Int = -1
        private set

    /**
     * 选择数量
     */
    fun getCheckedCount(): Int {
        // Counts checked items across the whole list, including those after the header.
        var count = 0
        list?.filter { it.isCheck }?.forEach {
            count++
        }
        return count
    }

    /**
     * Returns [ids, viewTypes] as comma-joined strings of the checked items before the header (or
     * of all items when there is none). For example, checked items 5 and 9 with view_type 0 give
     * ["5,9", "0,0"].
     */
    fun getCheckedInfo(): Array<String> {
        val ids = ""
        val viewTypes = ""
        // The array holds the two strings, and each += below replaces the string stored in its
        // slot.
        val result = arrayOf(ids, viewTypes)
        list?.filterIndexed { index, _ ->
            if (headerPosition == -1) {
                index < list.size
            } else {
                index < headerPosition
            }
        }?.forEachIndexed { _, item ->
            if (item.isCheck) {
                // The comma is added only once the slot already holds an entry, so the result has
                // no leading comma.
                if (result[0].isEmpty()) {
                    result[0] += item.id
                } else {
                    result[0] += ",${item.id}"
                }

                if (result[1].isEmpty()) {
                    result[1] += item.view_type
                } else {
                    result[1] += ",${item.view_type}"
                }
            }
        }
        return result
    }

    /**
     * Offset between adapter positions and the positions reported to actionListener.
     */
    fun toDataIndexBase(): Int = headerCount

    fun getItemAt(index: Int): FavoriteDealListResp.Result.FavoriteDeal = list[index]

    /**
     * Clears every check mark in the list without notifying; rows show it only after a rebind.
     */
    fun uncheckAll() {
        list?.filter { it.isCheck }?.forEach {
            it.isCheck = false
        }
    }

    /**
     * Sets the check mark on the rows before the header, or on every item when no header is known.
     */
    fun selectAll(checked: Boolean) {
        list?.forEachIndexed { index, item ->
            if (headerPosition == -1) {
                if (index < list.size) {
                    item.isCheck = checked
                }
            } else {
                if (index < headerPosition) {
                    item.isCheck = checked
                }
            }
        }
    }

    /**
     * Takes a comma-separated id list such as getCheckedInfo()[0] and removes matching items from
     * the part before the header.
     */
    fun removeByIds(ids: String) {
        // A blank id string or an empty list leaves everything unchanged.
        if (ids.isBlank() || list == null || list.isEmpty()) {
            return
        }
        list?.filterIndexed { index, _ ->
            if (headerPosition == -1) {
                index < list.size
            } else {
                index < headerPosition
            }
        }?.let {
            // Walks the prefix snapshot from the end, so removing an item never shifts the indices
            // still to be visited and each notifyItemRemoved index matches the list at that
            // moment.
            for (index in it.size - 1 downTo 0) {
                val item = it[index]
                if (ids.split(",").contains(item.id.toString())) {
                    list.remove(item)
                    notifyItemRemoved(index)

                    if (headerPosition == -1) {
                        if (list.size == 0) {
                            list.clear()
                        }
                    } else {
                        // Each removal before the header moves the header one slot left. At 0 no
                        // favorites remain, so the whole list, header and later items included, is
                        // cleared and the header is forgotten.
                        headerPosition--
                        if (headerPosition == 0) {
                            headerPosition = -1
                            list.clear()
                        }
                    }
                }
            }
        }
    }

    override fun onCreateItemHolder(
        parent: ViewGroup?,
        viewType: Int,
    ): RecyclerView.ViewHolder? {
        // Unknown view types yield null.
        return when (viewType) {
            ITEM_DEAL -> DealViewHolder(
                LayoutInflater.from(parent?.context).inflate(R.layout.item_favorit_deal, parent, false)
            )

            ITEM_HEADER -> HeaderViewHolder(
                LayoutInflater.from(parent?.context).inflate(R.layout.item_fav_related_header, parent, false)
            )

            ITEM_DOUBLE_DEAL -> DoubleDealHolder(
                parent?.context,
                LayoutInflater.from(parent?.context).inflate(R.layout.item_grid_two_deal, parent, false),
                this,
                selectionCallback
            )
            else -> {
                null
            }
        }
    }

    override fun onBindItemHolder(
        holder: RecyclerView.ViewHolder?,
        position: Int,
    ) {
        when (holder) {
            is DealViewHolder -> {
                val deal = getItem(position)
                holder.bind(position, deal)
            }

            is DoubleDealHolder -> {
                // Maps the paired row to the list index of its left item.
                var index = toDataIndex(position)
                val deal1 = list[index] as ItemDeal
                var deal2: ItemDeal? = null
                // An odd item count leaves the last row with a null right-hand item.
                if (index + 1 < list.size) {
                    deal2 = list[index + 1]
                }
                holder.bind(position, deal1, deal2)
            }

            is HeaderViewHolder -> {}
            else -> {}
        }
    }

    /**
     * Has the side effect of recording the header index when the header row is asked for.
     */
    override fun getItemType(dataListIndex: Int): Int {
        val item = list[dataListIndex]
        if (item.view_type == 1) {
            headerPosition = dataListIndex
            return ITEM_HEADER
        } else if (headerPosition != -1 && dataListIndex > headerPosition) {
            return ITEM_DOUBLE_DEAL
        } else {
            return ITEM_DEAL
        }
    }

    /**
     * Counts rows: one per item up to and including the header, then one per pair after it.
     */
    override fun getDataItemCount(): Int {
        if (headerPosition == -1) {
            // Only scans while the header is unknown; the last view_type 1 item wins, and the
            // result is kept until reset or removeByIds changes it.
            list.forEachIndexed { index, item ->
                if (item.view_type == 1) {
                    headerPosition = index
                }
            }
        }
        if (headerPosition == -1) {
            return list.size
        }
        // With 11 items and the header at 3, there are 7 items after it and 3 + 1 + 8/2 = 8 rows,
        // the last pair holding one item.
        return headerPosition + 1 + (list.size - headerPosition) / 2
    }

    override fun reset() {
        super.reset()
        // Forces the next row count to search the list for the header again.
        headerPosition = -1
    }

    /**
     * Installs a load-more footer that reports load errors to the given listener.
     */
    fun addErrorFooter(onErrListener: LoadMoreView.OnErrListener) {
        val loadMoreView = LoadMoreFooter(mContext).also {
            it.setOnErrListener(onErrListener)
        }
        setLoadMoreView(loadMoreView)
    }

    override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout) {
        refresh()
    }

    override fun onLoadMore(materialRefreshLayout: MaterialRefreshLayout) {
        // Only sets the footer to LOADING; fetching the next page is left to other code.
        setLoadState(LoadMoreView.LoadState.LOADING)
    }

    override fun onPullDown(materialRefreshLayout: MaterialRefreshLayout) {}

    /*双列时  由于添加了头部  要将真实位置 转换为  数据 对应的 位置*/
    fun toDataIndex(index: Int): Int {
        // Row r after the header holds list items 2r − headerPosition − 1 and the one after. With
        // the header at 3, row 4 maps to items 4 and 5, and row 5 to items 6 and 7.
        return index + index - headerPosition - 1
    }

    inner class DealViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Listeners are attached once per holder and read adapterPosition at tap time, so they
         * follow whichever item the holder is bound to.
         */
        init {
            val tvRemind = itemView.findViewById<TextView>(R.id.tv_remind)
           itemView.findViewById<ConstraintLayout>(R.id.content).setOnClickListener {
               // A tap is ignored while the cached swipe state is RIGHTOPEN, so tapping an open
               // menu's row does not open the item.
               if (EasySwipeMenuLayout.getStateCache() != SwipeState.RIGHTOPEN) {
                   actionListener?.onItemClick(getItem(adapterPosition), adapterPosition - toDataIndexBase())
               }
           }
            itemView.findViewById<TextView>(R.id.delete).setOnClickListener {
                actionListener?.onDeleteClick(getItem(adapterPosition), adapterPosition - toDataIndexBase())
            }
        }

        /**
         * Recycled holders keep earlier view states, so every visibility, margin and padding that
         * either branch changes is set again in the other.
         */
        fun bind(position: Int, deal: FavoriteDealListResp.Result.FavoriteDeal) {
            itemView.tag = position
            if (editMode) {
                itemView.findViewById<EasySwipeMenuLayout>(R.id.swipeMenuLayout).setPadding(0, 0, 0, 0)

                //编辑状态时，编辑区域变大
                val params = itemView.findViewById<TextView>(R.id.title).layoutParams as ConstraintLayout.LayoutParams
                params.rightMargin = 0
                itemView.findViewById<TextView>(R.id.title).layoutParams = params

                itemView.findViewById<TextView>(R.id.link).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.chooseIv).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.chooseIv).setBackgroundResource(if (deal.isCheck) R.mipmap.favorite_check else R.mipmap.favorite)
                itemView.findViewById<EasySwipeMenuLayout>(R.id.swipeMenuLayout).setCanLeftSwipe(false)
            } else {
                itemView.findViewById<EasySwipeMenuLayout>(R.id.swipeMenuLayout)
                    .setPadding(0, 0, ScreenUtil.dp2px(mContext, 10f), 0)

                //非编辑状态时，编辑区域变小
                val params = itemView.findViewById<TextView>(R.id.title).layoutParams as ConstraintLayout.LayoutParams
                params.rightMargin = ScreenUtil.dp2px(mContext, 18f)
                itemView.findViewById<TextView>(R.id.title).layoutParams = params

                val spManager = PreferencesManager.getInstance()
                if (spManager.isDetailMiddlePageOn()) {
                    itemView.findViewById<TextView>(R.id.link).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<TextView>(R.id.link).visibility = View.GONE
                }
                itemView.findViewById<ImageView>(R.id.chooseIv).visibility = View.GONE
                itemView.findViewById<EasySwipeMenuLayout>(R.id.swipeMenuLayout).setCanLeftSwipe(true)
            }

            //************************部分无关信息
            ImageLoadManager.getInstance().loadWithRandomColor(mContext, deal.deal_image_url, itemView.findViewById(R.id.icon))
            itemView.findViewById<TextView>(R.id.title).text = deal.short_title ?: ""

            //优惠券信息
            if (TextUtils.isEmpty(deal.show_text)) {
                itemView.findViewById<TextView>(R.id.tvCouponPrice).visibility = View.INVISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.tvCouponPrice).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvCouponPrice).text = deal.show_text
            }

            //进行价格样式设置
            val priceText = mContext.getString(R.string.price_value, SystemUtil.formatFloatDropZero(deal.price.toFloat()))
            val pointIndex = priceText.indexOf(".")
            val spannableString = SpannableString(priceText).apply {
                if (pointIndex == -1) {
                    this.setSpan(AbsoluteSizeSpan(20, true), 1, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    this.setSpan(AbsoluteSizeSpan(20, true), 1, pointIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    this.setSpan(AbsoluteSizeSpan(14, true), pointIndex, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            //折扣信息
            itemView.findViewById<TextView>(R.id.price).text = spannableString
            // Turned back on for every bind because a blank discount below hides them.
            itemView.findViewById<ImageView>(R.id.ivDiscountTypeBg).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvDiscountTypeTitle).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvDiscountType).visibility = View.VISIBLE
            if ("coupon" == deal.activity_key || "hidden_coupon" == deal.activity_key) {
                itemView.findViewById<TextView>(R.id.tvDiscountTypeTitle).text = mContext.getString(R.string.coupon)
                itemView.findViewById<TextView>(R.id.tvDiscountType).text = mContext.getString(R.string.coupon_type_coupon)
                itemView.findViewById<TextView>(R.id.tvCouponPrice).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvDiscount).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvCouponPrice).text = mContext.getString(R.string.coupon_price, SystemUtil.formatFloatDropZero(deal.discount_price.toFloat()))
                itemView.findViewById<ImageView>(R.id.ivDiscountTypeBg).background = mContext.resources.getDrawable(R.mipmap.fav_coupon)
            } else {
                itemView.findViewById<TextView>(R.id.tvDiscountTypeTitle).text = mContext.getString(R.string.discount)
                itemView.findViewById<TextView>(R.id.tvDiscountType).text = mContext.getString(R.string.coupon_type_discount)
                itemView.findViewById<TextView>(R.id.tvDiscount).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvCouponPrice).visibility = View.GONE
                val dealDiscount = deal.discount
                // A null or blank discount hides the whole discount badge.
                if (dealDiscount == null || dealDiscount.isBlank()) {
                    itemView.findViewById<TextView>(R.id.tvDiscount).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tvDiscountTypeTitle).visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.ivDiscountTypeBg).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tvDiscountType).visibility = View.GONE
                } else {
                    itemView.findViewById<TextView>(R.id.tvDiscount).text = mContext.getString(R.string.discount_rebate, deal.discount?.trim())
                }
                itemView.findViewById<ImageView>(R.id.ivDiscountTypeBg).background = mContext.resources.getDrawable(R.mipmap.fav_discount)

            }

            //************************商品状态(正常、卖完、下架)
            itemView.findViewById<TextView>(R.id.tvStatusSellOut).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tvStatusPreSell).visibility = View.GONE

            if (deal.deal_status == 0) {//预售中 显示(距离开售时间)
                itemView.findViewById<TextView>(R.id.tvStatusPreSell).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvStatusPreSell).text = deal.begin_time?.let { DateUtil.format(it) }
            } else if (deal.deal_status == 1) {//商品正常
                if ("coupon" == deal.activity_key || "hidden_coupon" == deal.activity_key) {
                    if (deal.coupon_remain_count == 0) {//优惠券已经领取完毕
                        itemView.findViewById<TextView>(R.id.tvStatusSellOut).visibility = View.VISIBLE
                    }
                }
            } else if (deal.deal_status == 2) {//商品下架
                itemView.findViewById<TextView>(R.id.tvStatusSellOut).visibility = View.VISIBLE
            }

            //************************中转页
            itemView.findViewById<TextView>(R.id.link).setOnClickListener {
                val target = "${UrlConfig.mainUrl}/p/detail?dealid=${deal.id}&taobaoid=${deal.taobao_id}&view_type=${deal.view_type}&scroll_to_similar=1"
                SchemeRouter.open(mContext, target)
            }

        }

    }


    /**
     * Holds the header layout as inflated, with nothing to bind.
     */
    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * The position passed is the adapter position minus headerCount.
     */
    interface OnItemActionListener {
        fun onItemClick(favoriteDeal: FavoriteDealListResp.Result.FavoriteDeal?, position: Int)
        fun onDeleteClick(favoriteDeal: FavoriteDealListResp.Result.FavoriteDeal?, position: Int)
    }
}
