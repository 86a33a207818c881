package unnamed;

/**
 * Calls module.createAdapter() on every get(), so each request gets what that call returns. A null
 * result throws.
 */
public final class AccountFactory implements ValueFactory {
    private final FavModule module;

    public AccountFactory(FavModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Object provide() {
        return get();
    }

    public FavoriteDealAdapter get() {
        return NullChecks.ensureNotNull(
                module.createAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ValueFactory<FavoriteDealAdapter> create(FavModule module) {
        return new AccountFactory(module);
    }
}
