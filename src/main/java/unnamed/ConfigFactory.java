/*
 * Dagger factory exposing the home-feed view stored in ConfigModule. get() returns the same
 * instance that was passed to the module's constructor on every call, and fails with the given
 * message if that instance was null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory<HomeFeedContract.HomeFeedView> {
    private final ConfigModule module;

    public ConfigFactory(ConfigModule module) {
        assert module != null;
        this.module = module;
    }

    public Object provide() {
        return get();
    }

    public HomeFeedContract.HomeFeedView get() {
        return Preconditions.checkNotNull(
                module.getConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HomeFeedContract.HomeFeedView> create(ConfigModule module) {
        return new ConfigFactory(module);
    }
}
