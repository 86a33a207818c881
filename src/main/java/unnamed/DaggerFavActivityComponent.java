/*
 * Dagger component that injects a presenter and an adapter into a FavActivity. build() needs a
 * FavModule. From that module, the component creates one provider for the presenter and one for
 * the adapter, each cached with DoubleCheck. A members injector then sets both on the activity
 * when attachFavActivity is called.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.fenmera.cpc.main.activity.mine.FavActivity;

public final class DaggerFavActivityComponent implements FavActivityListener {
  private Provider<FavoritePresenter> dataSourceProvider;

  private Provider<FavoriteDealAdapter> apiProvider;

  private MembersInjector<FavActivity> favActivityMembersInjector;

  private DaggerFavActivityComponent(FavActivityComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static FavActivityComponentBuilder builder() {
    return new FavActivityComponentBuilder();
  }

  private void initialize(final FavActivityComponentBuilder builder) {

    // DoubleCheck.provider makes the presenter lazily and then returns that same instance on every
    // later get, so all injections from this component share one presenter. The adapter provider
    // on the next line works the same way.
    this.dataSourceProvider =
        DoubleCheck.provider(RepositoryFactory.create(builder.favModule));
    this.apiProvider = DoubleCheck.provider(AccountFactory.create(builder.favModule));
    this.favActivityMembersInjector =
        FavActivityMembersInjector.create(dataSourceProvider, apiProvider);
  }

  @Override
  public void attachFavActivity(FavActivity activity) {
    favActivityMembersInjector.injectMembers(activity);
  }

  public static final class FavActivityComponentBuilder {
    private FavModule favModule;

    private FavActivityComponentBuilder() {}

    /**
     * favModule(...) must be called before build(), or build() throws IllegalStateException.
     */
    public FavActivityListener build() {
      if (favModule == null) {
        throw new IllegalStateException(FavModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerFavActivityComponent(this);
    }

    @Deprecated
    public FavActivityComponentBuilder appModule(ActivityModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    public FavActivityComponentBuilder favModule(FavModule favModule) {
      this.favModule = Preconditions.checkNotNull(favModule);
      return this;
    }
  }
}
