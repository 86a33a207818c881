/*
 * Shows the user's favorite deals in a RecyclerView and acts as the view of FavoritePresenter. The
 * adapter and presenter come from the Dagger component in onCreate. The presenter loads pages into
 * its own data list, which the adapter shares, and calls back here to redraw, set the footer's
 * load state and toggle the empty view. Scrolling near the end asks for the next page. Deletes,
 * single by swipe or batched from edit mode, go to the presenter and come back through
 * onFavoriteResult, which drops the rows. onCreate must wire the adapter before its first
 * reloadFavorites call.
 */
package com.fenmera.cpc.main.activity.mine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import com.fenmera.cpc.R
import com.fenmera.cpc.model.ItemDeal
import com.fenmera.cpc.model.resp.CommonFavoriteResp
import com.fenmera.cpc.model.resp.FavoriteDealListResp
import com.fenmera.cpc.view.TopBar
import unnamed.BaseActivity
import unnamed.DaggerFavActivityComponent
import unnamed.DealClickHandler
import unnamed.DealListener
import unnamed.FavModule
import unnamed.FavoriteDealAdapter
import unnamed.FavoritePresenter
import unnamed.ListContract
import unnamed.LoadMoreView

/**
 * My favorites: the user's favorite deals 10 a page, then related goods below a divider row.
 * Rows swipe to delete; the top bar's right text toggles edit mode (check, select all, delete).
 */
class FavActivity : BaseActivity(), ListContract.ContractView, FavoriteDealAdapter.OnItemActionListener {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, FavActivity::class.java)
            // Starting an activity from a non-activity context, such as the application, needs
            // FLAG_ACTIVITY_NEW_TASK or Android throws; an activity context starts it in the
            // caller's task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    lateinit var presenter: FavoritePresenter
    lateinit var adapter: FavoriteDealAdapter

    private lateinit var topBar: TopBar
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: View
    private lateinit var editLayout: View
    private lateinit var selectAll: CheckBox
    private var relatedMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fav)
        // presenter and adapter are lateinit, are not assigned in this class and are read just
        // below, so this component call has to run first or Kotlin throws
        // UninitializedPropertyAccessException.
        DaggerFavActivityComponent.builder().favModule(FavModule(this, this)).build().attachFavActivity(this)
        topBar = findViewById(R.id.mTopBar)
        recyclerView = findViewById(R.id.recyclerView)
        emptyView = findViewById(R.id.tvEmpty)
        editLayout = findViewById(R.id.editLayout)
        selectAll = findViewById(R.id.cbSelectAll)
        topBar.setRightTextClick(EditToggleClickListener(this))

        // The adapter shows the presenter's own list, so both see every page and every removal.
        adapter.setData(presenter.data)
        adapter.actionListener = this
        // Clicks reported through DealListener open the deal the same way a row tap does outside
        // edit mode; reminder clicks do nothing.
        adapter.selectionCallback = object : DealListener {
            override fun onDealSelected(deal: ItemDeal, positon: Int) {
                DealClickHandler(this@FavActivity).onDealClick(deal)
            }

            override fun onRemindClick(deal: ItemDeal, positon: Int) {}
        }
        // A tap on the error footer calls presenter.retry(); onLoadFailed is what puts the footer
        // into that ERR state.
        adapter.addErrorFooter(LoadMoreView.OnErrListener { presenter.retry() })
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                val last = (rv.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // Loads only while scrolling down, with no request in flight and more pages left,
                // once the last visible row is within the final two positions: with 12 items,
                // reaching position 10 triggers it. The loading check keeps the stream of scroll
                // events from firing duplicate requests.
                if (dy > 0 && !presenter.loading && presenter.isHasMore() && last >= adapter.itemCount - 2) {
                    presenter.loadNextPage()
                }
            }
        })
        selectAll.setOnClickListener {
            // Checks or unchecks every row to match the box, then redraws the whole list.
            adapter.selectAll(selectAll.isChecked)
            adapter.notifyDataSetChanged()
        }
        findViewById<View>(R.id.tvDelete).setOnClickListener {
            val info = adapter.getCheckedInfo()
            // The first entry goes where a single delete passes the deal id, and the second where
            // it passes view_type; an empty first entry sends no request.
            if (info[0].isNotEmpty()) {
                presenter.deleteFavorites(info[0], info[1])
            }
        }
        // The first page is requested only after the adapter, listeners and layout manager are
        // set, so the presenter's callbacks find them ready.
        presenter.reloadFavorites()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.run()
    }

    /** edit: whether to enter edit mode (the right text read "edit"). */
    fun toggleEditMode(edit: Boolean) {
        adapter.editMode = edit
        // Leaving edit mode clears every check so old selections don't return next time; the
        // select-all box is reset in both directions.
        if (!edit) {
            adapter.uncheckAll()
        }
        selectAll.isChecked = false
        topBar.setRightText(if (edit) R.string.favorite_done else R.string.favorite_edit)
        editLayout.visibility = if (edit) View.VISIBLE else View.GONE
        adapter.notifyDataSetChanged()
    }

    override fun onItemClick(favoriteDeal: FavoriteDealListResp.Result.FavoriteDeal?, position: Int) {
        if (favoriteDeal == null) {
            return
        }
        // In edit mode a tap toggles the row's check instead of opening the deal; a null deal is
        // ignored above.
        if (adapter.editMode) {
            favoriteDeal.isCheck = !favoriteDeal.isCheck
            adapter.notifyDataSetChanged()
        } else {
            DealClickHandler(this).onDealClick(favoriteDeal)
        }
    }

    override fun onDeleteClick(favoriteDeal: FavoriteDealListResp.Result.FavoriteDeal?, position: Int) {
        if (favoriteDeal != null) {
            // Id and view type go as strings, the same shape the batch delete sends from
            // getCheckedInfo.
            presenter.deleteFavorites(favoriteDeal.id.toString(), favoriteDeal.view_type.toString())
        }
    }

    override fun onFavoriteResult(result: Int, ids: String) {
        hideLoading()
        // Only success removes rows. removeByIds edits the list the presenter also holds, so
        // updateEmptyView then sees the shrunk data and shows the empty text once the last row is
        // gone.
        if (result == CommonFavoriteResp.SUCCESS) {
            adapter.removeByIds(ids)
            adapter.notifyDataSetChanged()
            updateEmptyView()
        } else {
            showToast(getString(R.string.error_happen))
        }
    }

    override fun showMessage(code: Int, message: String) {
        // The code is ignored; every message is shown as a toast.
        showToast(message)
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun refreshAdapter() {
        adapter.notifyDataSetChanged()
    }

    override fun showContent() {
        // showContent and showEmptyView both defer to the data itself, so the visible state
        // follows presenter.data whichever one the presenter calls.
        updateEmptyView()
    }

    override fun showEmptyView() {
        updateEmptyView()
    }

    override fun hideEmptyView() {
        // Unlike updateEmptyView, this shows the list without checking the data.
        emptyView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    override fun onLoadFailed() {
        adapter.setLoadState(LoadMoreView.LoadState.ERR)
    }

    override fun setRelatedMode(related: Boolean) {
        relatedMode = related
    }

    /** The favorites ran out: the related goods load at once below them. */
    override fun onEnterRelatedMode() {
        presenter.loadNextPage()
    }

    override fun showLoadMoreLoading() {
        adapter.setLoadState(LoadMoreView.LoadState.LOADING)
    }

    override fun setNoMoreData() {
        adapter.setLoadState(LoadMoreView.LoadState.NO_MORE)
    }

    private fun updateEmptyView() {
        // Exactly one of the empty text and the list is visible: empty data shows the text,
        // anything else shows the list.
        val empty = presenter.data.isEmpty()
        emptyView.visibility = if (empty) View.VISIBLE else View.GONE
        recyclerView.visibility = if (empty) View.GONE else View.VISIBLE
    }
}
