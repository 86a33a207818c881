package com.fenmera.cpc.main.activity

import android.view.View

/**
 * Closes the web page when clicked.
 */
internal class CloseClickListener(private val activity: CommonWebActivity) : View.OnClickListener {

    /**
     * Ends the activity outright, with no confirmation or prior step.
     */
    override fun onClick(v: View) {
        activity.finish()
    }
}
