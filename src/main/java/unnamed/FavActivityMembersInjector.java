/*
 * Dagger members injector that sets FavActivity's presenter and adapter fields from two providers.
 * The fields are set directly, so they must be visible to this package.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

import com.fenmera.cpc.main.activity.mine.FavActivity;

public final class FavActivityMembersInjector implements MembersInjector<FavActivity> {
  private final Provider<FavoritePresenter> presenterProvider;

  private final Provider<FavoriteDealAdapter> adapterProvider;

  public FavActivityMembersInjector(
      Provider<FavoritePresenter> presenterProvider, Provider<FavoriteDealAdapter> adapterProvider) {
    // The asserts run only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails later, at the first get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<FavActivity> create(
      Provider<FavoritePresenter> presenterProvider, Provider<FavoriteDealAdapter> adapterProvider) {
    return new FavActivityMembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(FavActivity instance) {
    if (instance == null) {
      // Injecting into null fails with a NullPointerException that carries this message.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call to injectMembers fetches from both providers. Whether the same instance comes back
    // depends on how the providers were made.
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
  }
}
