/*
 * Fills a MsgGroupFragment's mPresenter and adapter fields from two Dagger providers. The
 * providers are stored at construction, and each injectMembers call asks each of them for a value.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class PresenterMembersInjector implements MembersInjector<MsgGroupFragment> {
  private final Provider<MsgGroupContract.Presenter> presenterProvider;
  private final Provider<MsgGroupAdapter> listProvider;

  public PresenterMembersInjector(
      Provider<MsgGroupContract.Presenter> presenterProvider,
      Provider<MsgGroupAdapter> listProvider) {
    // These asserts are checked only when assertions are enabled at run time; with them off, a
    // null provider is stored as it is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert listProvider != null;
    this.listProvider = listProvider;
  }

  public static MembersInjector<MsgGroupFragment> create(
      Provider<MsgGroupContract.Presenter> presenterProvider,
      Provider<MsgGroupAdapter> listProvider) {
    return new PresenterMembersInjector(presenterProvider, listProvider);
  }

  @Override
  public void injectMembers(MsgGroupFragment instance) {
    // A null fragment is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
    // listProvider supplies the adapter field.
    instance.adapter = listProvider.get();
  }
}
