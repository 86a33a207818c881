/*
 * Dagger factory for the message-group presenter. It calls ListModule.createPresenter on each
 * get() and throws with the given message if that returns null. This is the presenter type that
 * SessionFactory's provider hands to the adapter.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsFactory implements Factory<MsgGroupContract.Presenter> {
    private final ListModule module;

    public SettingsFactory(ListModule module) {
        assert module != null;
        this.module = module;
    }

    public Object provide() {
        return get();
    }

    public MsgGroupContract.Presenter get() {
        return Preconditions.checkNotNull(
                module.createPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MsgGroupContract.Presenter> create(ListModule module) {
        return new SettingsFactory(module);
    }
}
