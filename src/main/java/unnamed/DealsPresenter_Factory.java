package unnamed;

import android.content.Context;

/**
 * Builds a new DealsPresenter on every get() and then runs the field injector. The Boolean
 * provider is unboxed, so a null value throws.
 */
public final class DealsPresenter_Factory implements BindingFactory {
  private final FieldInjector<DealsPresenter> presenterInjector;
  private final ContextProvider<Context> contextProvider;
  private final ContextProvider<HomeFeedContract.HomeFeedView> viewProvider;
  private final ContextProvider<String> tabIdProvider;
  private final ContextProvider<Boolean> isHomeTabProvider;

  public DealsPresenter_Factory(
      FieldInjector<DealsPresenter> presenterInjector,
      ContextProvider<Context> contextProvider,
      ContextProvider<HomeFeedContract.HomeFeedView> viewProvider,
      ContextProvider<String> tabIdProvider,
      ContextProvider<Boolean> isHomeTabProvider) {
    // These checks run only when Java assertions are enabled.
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
  public Object get() {
    return createPresenter();
  }

  public DealsPresenter createPresenter() {
    // The constructor runs before injection, so it registers on the bus and calls setPresenter
    // while repository is still null.
    return DaggerHelper.injectMembers(
        presenterInjector,
        new DealsPresenter(
            contextProvider.get(), viewProvider.get(), tabIdProvider.get(), isHomeTabProvider.get()));
  }

  public static BindingFactory<DealsPresenter> createFactory(
      FieldInjector<DealsPresenter> presenterInjector,
      ContextProvider<Context> contextProvider,
      ContextProvider<HomeFeedContract.HomeFeedView> viewProvider,
      ContextProvider<String> tabIdProvider,
      ContextProvider<Boolean> isHomeTabProvider) {
    return new DealsPresenter_Factory(
        presenterInjector, contextProvider, viewProvider, tabIdProvider, isHomeTabProvider);
  }
}
