/*
 * Dagger module for the message group list. It builds a MsgGroupPresenter from the given context
 * and view. The adapter provider takes that presenter and fills MsgGroupAdapter with
 * getMsgGroups() and the stored click listener.
 */
package unnamed

import android.content.Context
import dagger.Module
import dagger.Provides

@Module
class ListModule(private var context: Context, private var view: MsgGroupContract.View, private var listener: OnItemClickListener) {
    @Provides
    fun createPresenter(): MsgGroupContract.Presenter = MsgGroupPresenter(context, view)

    @Provides
    fun createAdapter(presenter: MsgGroupContract.Presenter): MsgGroupAdapter = MsgGroupAdapter(presenter.getMsgGroups(), listener)
}
