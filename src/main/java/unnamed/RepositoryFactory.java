package unnamed;

/**
 * Calls module.createPresenter() on every get(). A null presenter throws instead of being handed
 * out.
 */
public final class RepositoryFactory implements ValueFactory {
    private final FavModule module;

    public RepositoryFactory(FavModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Object provide() {
        return get();
    }

    public FavoritePresenter get() {
        return NullChecks.ensureNotNull(
                module.createPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ValueFactory<FavoritePresenter> create(FavModule module) {
        return new RepositoryFactory(module);
    }
}
