/*
 * Callback that hands over a FavActivity instance.
 */
package unnamed

import com.fenmera.cpc.main.activity.mine.FavActivity

interface FavActivityListener {
    fun attachFavActivity(activity: FavActivity)
}
