package unnamed;

import com.fenmera.cpc.main.activity.mine.FavActivity;

/**
 * Fills FavActivity's presenter and adapter fields. Both holders are fixed at construction and
 * read again on every injection.
 */
public final class FavActivityMembersInjector implements avp<FavActivity> {
  private final avw<FavoritePresenter> presenterProvider;

  private final avw<FavoriteDealAdapter> adapterProvider;

  public FavActivityMembersInjector(
      avw<FavoritePresenter> presenterProvider, avw<FavoriteDealAdapter> adapterProvider) {
    // These asserts only run with assertions enabled. Without them a null holder fails later, in
    // a().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  public static avp<FavActivity> create(
      avw<FavoritePresenter> presenterProvider, avw<FavoriteDealAdapter> adapterProvider) {
    return new FavActivityMembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void a(FavActivity instance) {
    // A null target is rejected before either holder is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.b();
    instance.adapter = adapterProvider.b();
  }
}
