package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * Sets adapter and presenter on a MsgFlowFragment from the two providers.
 */
public final class AdapterMembersInjector implements MembersInjector<MsgFlowFragment> {
  private final ContextProvider<MsgFlowAdapter<Object, RecyclerView.ViewHolder>> adapterProvider;
  private final ContextProvider<MsgTypeContract.Presenter> viewHolderProvider;

  public AdapterMembersInjector(
      ContextProvider<MsgFlowAdapter<Object, RecyclerView.ViewHolder>> adapterProvider,
      ContextProvider<MsgTypeContract.Presenter> viewHolderProvider) {
    // Asserts run only with assertions enabled. Otherwise a null provider fails in injectMembers
    // instead.
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert viewHolderProvider != null;
    this.viewHolderProvider = viewHolderProvider;
  }

  public static MembersInjector<MsgFlowFragment> create(
      ContextProvider<MsgFlowAdapter<Object, RecyclerView.ViewHolder>> adapterProvider,
      ContextProvider<MsgTypeContract.Presenter> viewHolderProvider) {
    return new AdapterMembersInjector(adapterProvider, viewHolderProvider);
  }

  @Override
  public void injectMembers(MsgFlowFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.adapter = adapterProvider.get();
    // viewHolderProvider supplies the MsgTypeContract.Presenter that is assigned to presenter.
    instance.presenter = viewHolderProvider.get();
  }
}
