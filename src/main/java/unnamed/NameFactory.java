/*
 * Dagger factory returning the name string stored in ConfigModule. get() hands back the same value
 * on each call and throws with the given message when the name is null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NameFactory implements Factory<String> {
    private final ConfigModule module;

    public NameFactory(ConfigModule module) {
        assert module != null;
        this.module = module;
    }

    public Object provide() {
        return get();
    }

    public String get() {
        return Preconditions.checkNotNull(
                module.getName(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(ConfigModule module) {
        return new NameFactory(module);
    }
}
