package unnamed;

import com.fenmera.cpc.main.fragment.HomeFragment;

public final class HomeFragmentInjector implements FieldInjector<HomeFragment> {
    private final ValueSource<HomeFeedContract.HomeFeedPresenter> presenterProvider;

    public HomeFragmentInjector(ValueSource<HomeFeedContract.HomeFeedPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static FieldInjector<HomeFragment> create(
            ValueSource<HomeFeedContract.HomeFeedPresenter> presenterProvider) {
        return new HomeFragmentInjector(presenterProvider);
    }

    @Override
    public void inject(HomeFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.obtain();
    }
}
