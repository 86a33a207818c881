package com.fenmera.cpc.main.activity.mine

import android.view.View

import com.fenmera.cpc.R
import com.fenmera.cpc.view.TopBar

/**
 * Toggles edit mode depending on the current title of the top bar's right button.
 */
internal class EditToggleClickListener(private val activity: FavActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val topBar = activity.findViewById<TopBar>(R.id.mTopBar)
        val rightTitle = topBar.rightTv
        // Passes true only while the right button's text equals the favorite_edit string; any
        // other text passes false.
        activity.toggleEditMode(rightTitle.text == activity.resources.getString(R.string.favorite_edit))
    }
}
