/*
 * Dagger members injector that sets DealsPresenter's repository field from a DealListLoader
 * provider after construction; it rejects a null instance with a NullPointerException.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class DealsPresenter_MembersInjector implements MembersInjector<DealsPresenter> {
  private final Provider<DealListLoader> repositoryProvider;

  public DealsPresenter_MembersInjector(Provider<DealListLoader> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<DealsPresenter> create(
      Provider<DealListLoader> repositoryProvider) {
    return new DealsPresenter_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(DealsPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is read on every call, so each presenter gets whatever instance the provider
    // returns at that time.
    instance.repository = repositoryProvider.get();
  }
}
