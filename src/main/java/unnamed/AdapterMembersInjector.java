/*
 * Fills the adapter and mPresenter fields of a MsgFlowFragment from two Dagger providers. The
 * providers are stored once, through create or the constructor, and each injectMembers call then
 * asks each provider for a new value. Whether fragments share instances therefore depends on how
 * the providers are scoped.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

import android.support.v7.widget.RecyclerView;

public final class AdapterMembersInjector implements MembersInjector<MsgFlowFragment> {
  private final Provider<MsgFlowAdapter<Object, RecyclerView.ViewHolder>> adapterProvider;
  private final Provider<MsgTypeContract.Presenter> viewHolderProvider;

  public AdapterMembersInjector(
      Provider<MsgFlowAdapter<Object, RecyclerView.ViewHolder>> adapterProvider,
      Provider<MsgTypeContract.Presenter> viewHolderProvider) {
    // These asserts are checked only when assertions are enabled at run time; with them off, a
    // null provider is stored as it is.
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert viewHolderProvider != null;
    this.viewHolderProvider = viewHolderProvider;
  }

  public static MembersInjector<MsgFlowFragment> create(
      Provider<MsgFlowAdapter<Object, RecyclerView.ViewHolder>> adapterProvider,
      Provider<MsgTypeContract.Presenter> viewHolderProvider) {
    return new AdapterMembersInjector(adapterProvider, viewHolderProvider);
  }

  @Override
  public void injectMembers(MsgFlowFragment instance) {
    // A null fragment is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.adapter = adapterProvider.get();
    // The provider named viewHolderProvider supplies the presenter field.
    instance.mPresenter = viewHolderProvider.get();
  }
}
