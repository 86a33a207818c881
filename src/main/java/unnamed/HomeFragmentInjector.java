/*
 * Dagger members injector that sets a HomeFragment's mPresenter field from the presenter provider
 * given at construction. A null fragment is rejected with NullPointerException before the provider
 * is touched. Each injection asks the provider again, so scoping of the provider decides whether
 * fragments share a presenter.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

import com.fenmera.cpc.main.fragment.HomeFragment;

public final class HomeFragmentInjector implements MembersInjector<HomeFragment> {
    private final Provider<HomeFeedContract.HomeFeedPresenter> presenterProvider;

    public HomeFragmentInjector(Provider<HomeFeedContract.HomeFeedPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<HomeFragment> create(
            Provider<HomeFeedContract.HomeFeedPresenter> presenterProvider) {
        return new HomeFragmentInjector(presenterProvider);
    }

    @Override
    public void injectMembers(HomeFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mPresenter = presenterProvider.get();
    }
}
