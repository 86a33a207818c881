/*
 * Dagger factory that supplies a FavoritePresenter by calling FavModule.createPresenter on every
 * get(), rejecting a null result with the given message. Whether calls share an instance depends
 * on that module method.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory<FavoritePresenter> {
    private final FavModule module;

    public RepositoryFactory(FavModule module) {
        assert module != null;
        this.module = module;
    }

    public Object provide() {
        return get();
    }

    public FavoritePresenter get() {
        return Preconditions.checkNotNull(
                module.createPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FavoritePresenter> create(FavModule module) {
        return new RepositoryFactory(module);
    }
}
