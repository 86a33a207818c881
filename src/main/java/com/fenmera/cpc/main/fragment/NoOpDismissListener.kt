/*
 * Dismiss listener that ignores every dismissal; showPoster gives it to the poster builder.
 */
package com.fenmera.cpc.main.fragment

import android.content.DialogInterface

internal object NoOpDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
    }
}
