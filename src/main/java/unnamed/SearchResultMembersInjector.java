/*
 * Dagger MembersInjector that fills SearchResultActivity's dealGridPresenter field from the
 * provider on each injectMembers call.
 */
package unnamed;

import com.fenmera.cpc.main.activity.SearchResultActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SearchResultMembersInjector implements MembersInjector<SearchResultActivity> {
  private final Provider<DealGridContract.DealGridPresenter> provider;

  public SearchResultMembersInjector(Provider<DealGridContract.DealGridPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<SearchResultActivity> create(Provider<DealGridContract.DealGridPresenter> provider) {
    return new SearchResultMembersInjector(provider);
  }

  @Override
  public void injectMembers(SearchResultActivity instance) {
    // A null activity fails at once with NullPointerException; the provider's null check is an
    // assert, which is active only when assertions are enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dealGridPresenter = provider.get();
  }
}
