/*
 * Dagger component that injects a message-flow presenter and adapter into a MsgFlowFragment. From
 * the MsgListFactory module, it builds a cached presenter provider and then a cached adapter
 * provider that depends on that presenter. A members injector sets both on the fragment.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import android.support.v7.widget.RecyclerView;

public final class DaggerListComponent implements MsgFlowFragmentInjection {
  private Provider<MsgTypeContract.Presenter> listenerProvider;

  private Provider<MsgFlowAdapter<Object, RecyclerView.ViewHolder>> adapterProvider;

  private MembersInjector<MsgFlowFragment> msgFlowFragmentMembersInjector;

  private DaggerListComponent(ListComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static ListComponentBuilder builder() {
    return new ListComponentBuilder();
  }

  private void initialize(final ListComponentBuilder builder) {

    // The presenter provider is created first, because the adapter factory takes it as an input.
    // DoubleCheck makes one presenter per component, so the adapter and the fragment get the same
    // instance.
    this.listenerProvider = DoubleCheck.provider(ListenerFactory.create(builder.module));
    this.adapterProvider =
        DoubleCheck.provider(AdapterFactory.create(builder.module, listenerProvider));
    // Note the order of the arguments here: the adapter provider comes first and the presenter
    // provider second.
    this.msgFlowFragmentMembersInjector =
        AdapterMembersInjector.create(adapterProvider, listenerProvider);
  }

  @Override
  public void injectMembers(MsgFlowFragment fragment) {
    msgFlowFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class ListComponentBuilder {
    private MsgListFactory module;

    private ListComponentBuilder() {}

    /**
     * module(...) must be called before build(), or build() throws IllegalStateException.
     */
    public MsgFlowFragmentInjection build() {
      if (module == null) {
        throw new IllegalStateException(MsgListFactory.class.getCanonicalName() + " must be set");
      }
      return new DaggerListComponent(this);
    }

    public ListComponentBuilder module(MsgListFactory module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
