/*
 * Dagger component that injects a deal-grid presenter into SearchResultActivity. A ClientModule
 * given to the builder is turned into a presenter provider, cached with DoubleCheck, and a members
 * injector copies that presenter into the activity on each injectMembers call.
 */
package unnamed;

import com.fenmera.cpc.main.activity.SearchResultActivity;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchResultComponent implements SearchResultInjection {
  private Provider<DealGridContract.DealGridPresenter> clientProvider;

  private MembersInjector<SearchResultActivity> searchResultActivityMembersInjector;

  private DaggerSearchResultComponent(SearchResultComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static SearchResultComponentBuilder builder() {
    return new SearchResultComponentBuilder();
  }

  private void initialize(final SearchResultComponentBuilder builder) {

    // With DoubleCheck, every activity injected by the same component gets the same presenter
    // instance. A new component is needed to get a new presenter.
    this.clientProvider = DoubleCheck.provider(ClientFactory.create(builder.module));
    this.searchResultActivityMembersInjector =
        SearchResultMembersInjector.create(clientProvider);
  }

  @Override
  public void injectMembers(SearchResultActivity activity) {
    searchResultActivityMembersInjector.injectMembers(activity);
  }

  public static final class SearchResultComponentBuilder {
    private ClientModule module;

    private SearchResultComponentBuilder() {}

    /**
     * module(...) must be called first, or build() throws IllegalStateException.
     */
    public SearchResultInjection build() {
      if (module == null) {
        throw new IllegalStateException(ClientModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchResultComponent(this);
    }

    public SearchResultComponentBuilder module(ClientModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
