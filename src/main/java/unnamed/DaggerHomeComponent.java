/*
 * Dagger component that gives HomeFragment its feed presenter. The builder needs a ConfigModule
 * and a ContextComponent. From them, initialize wires a chain of providers. The Context comes from
 * the ContextComponent and feeds the DealListLoader provider. The module supplies the view, a tag
 * string and a boolean flag. The DealsPresenter factory combines all of these, and the fragment
 * injector receives the result as a HomeFeedPresenter provider. None of these providers is wrapped
 * in DoubleCheck.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Preconditions;

import android.content.Context;

import com.fenmera.cpc.main.fragment.HomeFragment;

public final class DaggerHomeComponent implements HomeFragmentInjection {
  private Provider<Context> contextProvider;

  private Provider<DealListLoader> repositoryProvider;

  private MembersInjector<DealsPresenter> dealsPresenterMembersInjector;

  private Provider<HomeFeedContract.HomeFeedView> viewProvider;

  private Provider<String> tagProvider;

  private Provider<Boolean> flagProvider;

  private Provider<DealsPresenter> dealsPresenterProvider;

  private Provider<HomeFeedContract.HomeFeedPresenter> providerProvider;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private DaggerHomeComponent(HomeComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static HomeComponentBuilder builder() {
    return new HomeComponentBuilder();
  }

  private void initialize(final HomeComponentBuilder builder) {

    // Reads the Context from the parent ContextComponent on each get, so this component shares the
    // context of the parent component.
    this.contextProvider = new HomeContextProvider(builder.contextComponent);
    this.repositoryProvider = DealListLoaderFactory.create(contextProvider);
    // This injector fills DealsPresenter's injected members from the DealListLoader provider. It
    // is handed to the presenter factory so that each new presenter also gets its loader.
    this.dealsPresenterMembersInjector =
        DealsPresenter_MembersInjector.create(repositoryProvider);
    this.viewProvider = ConfigFactory.create(builder.homeModule);
    this.tagProvider = NameFactory.create(builder.homeModule);
    this.flagProvider = EnabledFlagFactory.create(builder.homeModule);
    // The providers are built in dependency order: the members injector, the context and the three
    // module values must exist before this factory receives them.
    this.dealsPresenterProvider =
        DealsPresenter_Factory.createFactory(
            dealsPresenterMembersInjector, contextProvider, viewProvider, tagProvider, flagProvider);
    // A raw cast re-types the DealsPresenter provider as a HomeFeedPresenter provider, which the
    // fragment injector expects.
    this.providerProvider = (Provider) dealsPresenterProvider;
    this.homeFragmentMembersInjector = HomeFragmentInjector.create(providerProvider);
  }

  @Override
  public void injectMembers(HomeFragment fragment) {
    homeFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class HomeComponentBuilder {
    private ConfigModule homeModule;

    private ContextComponent contextComponent;

    private HomeComponentBuilder() {}

    /**
     * Both the module and the parent component are required. A missing one is reported by its
     * class name.
     */
    public HomeFragmentInjection build() {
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
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    public HomeComponentBuilder contextComponent(ContextComponent contextComponent) {
      this.contextComponent = Preconditions.checkNotNull(contextComponent);
      return this;
    }
  }

  static class HomeContextProvider implements Provider<Context> {
    private final ContextComponent contextComponent;

    HomeContextProvider(ContextComponent contextComponent) {
      this.contextComponent = contextComponent;
    }

    @Override
    public Context get() {
      // A null context from the parent component fails here with a NullPointerException that has
      // this message. It does not get passed on into the presenter.
      return Preconditions.checkNotNull(
          contextComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
