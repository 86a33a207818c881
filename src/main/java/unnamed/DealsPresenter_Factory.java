/*
 * Dagger factory for DealsPresenter. Each get() builds a new presenter from the context, view, tab
 * id and home-tab flag providers. It then runs the members injector so that repository is set
 * before the instance is returned. createFactory builds the factory from the same five
 * dependencies.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import android.content.Context;

public final class DealsPresenter_Factory implements Factory<DealsPresenter> {
  private final MembersInjector<DealsPresenter> presenterInjector;
  private final Provider<Context> contextProvider;
  private final Provider<HomeFeedContract.HomeFeedView> viewProvider;
  private final Provider<String> tabIdProvider;
  private final Provider<Boolean> isHomeTabProvider;

  public DealsPresenter_Factory(
      MembersInjector<DealsPresenter> presenterInjector,
      Provider<Context> contextProvider,
      Provider<HomeFeedContract.HomeFeedView> viewProvider,
      Provider<String> tabIdProvider,
      Provider<Boolean> isHomeTabProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider fails
    // later, inside createPresenter.
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert tabIdProvider != null;
    this.tabIdProvider = tabIdProvider;
    assert isHomeTabProvider != null;
    this.isHomeTabProvider = isHomeTabProvider;
  }

  @Override
  public DealsPresenter get() {
    return createPresenter();
  }

  public DealsPresenter createPresenter() {
    // injectMembers fills the new presenter's injected fields and returns that same instance.
    return MembersInjectors.injectMembers(
        presenterInjector,
        new DealsPresenter(
            contextProvider.get(), viewProvider.get(), tabIdProvider.get(), isHomeTabProvider.get()));
  }

  public static Factory<DealsPresenter> createFactory(
      MembersInjector<DealsPresenter> presenterInjector,
      Provider<Context> contextProvider,
      Provider<HomeFeedContract.HomeFeedView> viewProvider,
      Provider<String> tabIdProvider,
      Provider<Boolean> isHomeTabProvider) {
    return new DealsPresenter_Factory(
        presenterInjector, contextProvider, viewProvider, tabIdProvider, isHomeTabProvider);
  }
}
