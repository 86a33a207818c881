/*
 * Dagger module that provides a FavoritePresenter built from its context and list view, and a
 * FavoriteDealAdapter on the same context. Each call builds a new instance.
 */
package unnamed

import android.content.Context
import dagger.Module
import dagger.Provides

@Module
class FavModule(private val context: Context, private val view: ListContract.ContractView) {
    @Provides
    fun createPresenter(): FavoritePresenter = FavoritePresenter(context, view)

    @Provides
    fun createAdapter(): FavoriteDealAdapter {
        return FavoriteDealAdapter(context)
    }
}
