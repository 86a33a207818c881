/*
 * Dagger component that injects a message-group presenter and adapter into a MsgGroupFragment.
 * From a ListModule, it builds a cached presenter provider and then a cached adapter provider that
 * is given that presenter. The fragment injector receives both.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerMsgGroupComponent implements MsgGroupFragmentInjection {
  private Provider<MsgGroupContract.Presenter> settingsProvider;

  private Provider<MsgGroupAdapter> repositoryProvider;

  private MembersInjector<MsgGroupFragment> msgGroupFragmentMembersInjector;

  private DaggerMsgGroupComponent(MsgGroupComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static MsgGroupComponentBuilder builder() {
    return new MsgGroupComponentBuilder();
  }

  private void initialize(final MsgGroupComponentBuilder builder) {

    // The presenter provider is built first because SessionFactory takes it as an input.
    // DoubleCheck makes the presenter a single instance within this component.
    this.settingsProvider = DoubleCheck.provider(SettingsFactory.create(builder.module));
    // The adapter provider is also cached with DoubleCheck, so the fragment and anything else that
    // uses this component share one adapter.
    this.repositoryProvider =
        DoubleCheck.provider(SessionFactory.create(builder.module, settingsProvider));
    this.msgGroupFragmentMembersInjector =
        PresenterMembersInjector.create(settingsProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(MsgGroupFragment fragment) {
    msgGroupFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class MsgGroupComponentBuilder {
    private ListModule module;

    private MsgGroupComponentBuilder() {}

    /**
     * build() throws IllegalStateException when no ListModule has been set.
     */
    public MsgGroupFragmentInjection build() {
      if (module == null) {
        throw new IllegalStateException(ListModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMsgGroupComponent(this);
    }

    public MsgGroupComponentBuilder module(ListModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
