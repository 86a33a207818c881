/*
 * Runs a looping vertical ticker: a left image beside two identical item views stacked in
 * flipContainer, one shown at offset 0 and the other parked slideDistance below. setFlipList loads
 * the items and shows the first; with two or more, each flip fills the hidden view, slides the
 * shown one up and out as the other rises in, and the slide-out's end posts the next flip five
 * seconds later. The host activity's destroy event stops the cycle.
 */
package com.fenmera.cpc.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.arch.lifecycle.DefaultLifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenmera.cpc.R
import com.fenmera.cpc.model.FlipData
import com.fenmera.cpc.model.FlipObject
import unnamed.AppHelper
import unnamed.NetworkUtils
import unnamed.ExposeTracker
import com.bumptech.glide.Glide
import unnamed.ScreenUtil
import unnamed.SchemeRouter

class FlipView(context: Context) : FrameLayout(context), DefaultLifecycleObserver, View.OnClickListener {
    private var jumpUrl: String? = null
    private val container: LinearLayout
    private val flipContainer: FrameLayout
    private val flipDataList = ArrayList<FlipData>()
    /**
     * Its value modulo the list size picks the next item; its parity tells which view is showing.
     */
    private var flipIndex = 0
    private var leftImgUrl: String? = null
    private val inView: View
    private val outView: View
    private val slideDistance: Float
    private val animDuration = 500
    private val flipIntervalMs = 5000
    /**
     * Stays false when no activity lifecycle is observed.
     */
    private var destroyed = false
    private val flipRunnable = Runnable { if (!destroyed) flipViews() }

    init {
        container = LayoutInflater.from(context).inflate(R.layout.item_flip_container, null) as LinearLayout
        flipContainer = container.findViewById<View>(R.id.flipContainer) as FrameLayout
        inView = LayoutInflater.from(context).inflate(R.layout.item_view_flip, null)
        outView = LayoutInflater.from(context).inflate(R.layout.item_view_flip, null)
        slideDistance = ScreenUtil.dpToPxFloat(context, 50f)
        addView(container)
        flipContainer.addView(inView)
        flipContainer.addView(outView)
        // inView waits below; outView, at 0, is the first visible slot.
        inView.translationY = slideDistance
        setOnClickListener(this)
        // With any other context nothing here stops the flip cycle.
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    fun setFlipList(flipObject: FlipObject) {
        // Null flip_data leaves the items, position and pending flip untouched.
        if (flipObject.flip_data != null) {
            this.jumpUrl = flipObject.jump_url
            this.leftImgUrl = flipObject.left_img
            this.flipIndex = 0
            this.flipDataList.clear()
            this.flipDataList.addAll(flipObject.flip_data!!)
            // Stop running slides first so they cannot move the views after they are placed.
            this.inView.animate().cancel()
            this.outView.animate().cancel()
            this.flipContainer.bringChildToFront(this.outView)
            this.outView.translationY = 0f
            this.inView.translationY = this.slideDistance
            Glide.with(context).load(leftImgUrl).into(container.findViewById<ImageView>(R.id.leftImg))
            showFlipContent(outView)
            // One item never animates; an empty list shows nothing and cancels any pending flip.
            if (this.flipDataList.size > 1) {
                scheduleNextFlip()
            } else {
                removeCallbacks(flipRunnable)
            }
        }
    }

    private fun showFlipContent(view: View) {
        val flip = getNextFlip()
        if (flip != null) {
            view.findViewById<TextView>(R.id.tagTv1).text = flip.tag1
            view.findViewById<TextView>(R.id.tagTv2).text = flip.tag2
            view.findViewById<TextView>(R.id.titleTv1).text = flip.title1
            view.findViewById<TextView>(R.id.titleTv2).text = flip.title2
            if (NetworkUtils.isNetworkConnected()) {
                Glide.with(context).load(flip.image).into(view.findViewById<ImageView>(R.id.rightImg))
            } else {
                view.findViewById<ImageView>(R.id.rightImg).setImageDrawable(null)
            }
        }
    }

    /**
     * With 3 items successive calls give 0, 1, 2, 0; an empty list returns null without advancing.
     */
    private fun getNextFlip(): FlipData? {
        return if (flipDataList.isEmpty()) null else flipDataList[flipIndex++ % flipDataList.size]
    }

    /**
     * When done it posts the next flip and drops back below, ready for its next turn.
     */
    private fun slideOutUp(view: View) {
        view.animate()
                .translationY(-slideDistance)
                .setDuration(animDuration.toLong())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        scheduleNextFlip()
                        view.translationY = slideDistance
                    }
                })
                .start()
    }

    /**
     * The no-op listener replaces the slide-out listener a ViewPropertyAnimator keeps on the view;
     * otherwise this slide-in's end would reschedule and snap the view below.
     */
    private fun slideIn(view: View) {
        view.animate()
                .translationY(0f)
                .setDuration(animDuration.toLong())
                .setListener(FlipAnimatorEndListener())
                .start()
    }

    /**
     * Removing first keeps at most one flip pending.
     */
    private fun scheduleNextFlip() {
        removeCallbacks(flipRunnable)
        postDelayed(flipRunnable, flipIntervalMs.toLong())
    }

    /**
     * Odd flipIndex means outView is showing: after setFlipList it is 1, so inView gets item 1 and
     * rises while outView leaves; then 2 swaps the roles.
     */
    private fun flipViews() {
        if (flipIndex % 2 == 0) {
            showFlipContent(outView)
            slideOutUp(inView)
            slideIn(outView)
            flipContainer.bringChildToFront(inView)
        } else {
            showFlipContent(inView)
            slideOutUp(outView)
            slideIn(inView)
            flipContainer.bringChildToFront(outView)
        }
    }

    class FlipAnimatorEndListener : AnimatorListenerAdapter()

    override fun onDestroy(owner: LifecycleOwner) {
        /**
         * Drop the pending flip so it never runs after the owner is destroyed. A detached view
         * (its header replaced) can no longer remove a flip queued while it was attached, so
         * that flip is skipped instead.
         */
        destroyed = true
        removeCallbacks(flipRunnable)
    }

    override fun onClick(v: View) {
        // jumpUrl stays null until setFlipList runs with flip_data.
        ExposeTracker.onPageExchange(AppHelper.buildExposeBean("khome", "khome", "ad", 0, jumpUrl, 8, " page_exchange"))
        SchemeRouter.open(context, jumpUrl)
    }

}
