/*
 * Dagger module that keeps the Activity it is built with but declares no provider methods.
 */
package unnamed

import android.app.Activity
import dagger.Module

@Module
class ActivityModule(private val activity: Activity)
