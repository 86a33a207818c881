package unnamed;

/**
 * Sets the protected repository field from its provider, once for each injected instance.
 */
public final class DealsPresenter_MembersInjector implements FieldInjector<DealsPresenter> {
  private final ContextProvider<DealListLoader> repositoryProvider;

  public DealsPresenter_MembersInjector(ContextProvider<DealListLoader> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static FieldInjector<DealsPresenter> create(
      ContextProvider<DealListLoader> repositoryProvider) {
    return new DealsPresenter_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(DealsPresenter instance) {
    // A null instance fails with a NullPointerException rather than being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
