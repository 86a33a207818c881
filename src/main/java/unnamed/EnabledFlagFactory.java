/*
 * Dagger factory supplying the boolean flag fixed in ConfigModule. get() boxes the module's value
 * on each call, so it returns the same true or false every time.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EnabledFlagFactory implements Factory<Boolean> {
    private final ConfigModule module;

    public EnabledFlagFactory(ConfigModule module) {
        assert module != null;
        this.module = module;
    }

    public Object provide() {
        return get();
    }

    public Boolean get() {
        return Preconditions.checkNotNull(
                module.isEnabled(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Boolean> create(ConfigModule module) {
        return new EnabledFlagFactory(module);
    }
}
