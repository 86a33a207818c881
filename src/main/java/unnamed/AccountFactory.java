/*
 * Dagger factory that supplies a FavoriteDealAdapter by asking the FavModule to build one on each
 * get() call. If the module returns null, get() fails with the given message.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountFactory implements Factory<FavoriteDealAdapter> {
    private final FavModule module;

    public AccountFactory(FavModule module) {
        assert module != null;
        this.module = module;
    }

    public Object provide() {
        return get();
    }

    public FavoriteDealAdapter get() {
        return Preconditions.checkNotNull(
                module.createAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FavoriteDealAdapter> create(FavModule module) {
        return new AccountFactory(module);
    }
}
