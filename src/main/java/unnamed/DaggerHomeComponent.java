package unnamed;

import android.content.Context;

import com.fenmera.cpc.main.fragment.HomeFragment;

/**
 * Builds HomeFragment's presenter from ConfigModule values and a Context taken from a
 * ContextComponent.
 */
public final class DaggerHomeComponent implements HomeFragmentInjection {
  private avw<Context> contextProvider;

  private avw<DealListLoader> repositoryProvider;

  private avp<DealsPresenter> dealsPresenterMembersInjector;

  private avw<HomeFeedContract.HomeFeedView> viewProvider;

  private avw<String> tagProvider;

  private avw<Boolean> flagProvider;

  private avw<DealsPresenter> dealsPresenterProvider;

  private avw<HomeFeedContract.HomeFeedPresenter> providerProvider;

  private avp<HomeFragment> homeFragmentMembersInjector;

  private DaggerHomeComponent(HomeComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static HomeComponentBuilder builder() {
    return new HomeComponentBuilder();
  }

  private void initialize(final HomeComponentBuilder builder) {

    // Order follows the dependencies: context, then loader, then the presenter's members injector,
    // then the presenter factory that takes them all.
    this.contextProvider = new HomeContextProvider(builder.contextComponent);
    this.repositoryProvider = DealListLoaderFactory.create(contextProvider);
    this.dealsPresenterMembersInjector =
        DealsPresenter_MembersInjector.create(repositoryProvider);
    this.viewProvider = ConfigFactory.create(builder.homeModule);
    this.tagProvider = NameFactory.create(builder.homeModule);
    this.flagProvider = EnabledFlagFactory.create(builder.homeModule);
    // None of these holders go through avq.a, unlike those in the other components here.
    this.dealsPresenterProvider =
        DealsPresenter_Factory.create(
            dealsPresenterMembersInjector, contextProvider, viewProvider, tagProvider, flagProvider);
    // Raw cast: the DealsPresenter holder is handed out as a HomeFeedPresenter holder, so
    // DealsPresenter must be usable as one.
    this.providerProvider = (avw) dealsPresenterProvider;
    this.homeFragmentMembersInjector = HomeFragmentInjector.create(providerProvider);
  }

  @Override
  public void injectMembers(HomeFragment fragment) {
    homeFragmentMembersInjector.a(fragment);
  }

  public static final class HomeComponentBuilder {
    private ConfigModule homeModule;

    private ContextComponent contextComponent;

    private HomeComponentBuilder() {}

    public HomeFragmentInjection build() {
      // Both the module and the context component are required.
      if (homeModule == null) {
        throw new IllegalStateException(ConfigModule.class.getCanonicalName() + " must be set");
      }
      if (contextComponent == null) {
        throw new IllegalStateException(
            ContextComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }

    public HomeComponentBuilder homeModule(ConfigModule homeModule) {
      this.homeModule = avt.a(homeModule);
      return this;
    }

    public HomeComponentBuilder contextComponent(ContextComponent contextComponent) {
      this.contextComponent = avt.a(contextComponent);
      return this;
    }
  }

  static class HomeContextProvider implements avw<Context> {
    private final ContextComponent contextComponent;

    HomeContextProvider(ContextComponent contextComponent) {
      this.contextComponent = contextComponent;
    }

    @Override
    public Context b() {
      // The message covers a null Context returned by the component.
      return avt.a(
          contextComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
