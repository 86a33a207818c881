/*
 * Dagger factory that builds a MsgGroupAdapter. get() takes a presenter from the injected provider
 * and passes it to ListModule.createAdapter, failing with the given message on a null adapter. The
 * provider is asked on each call, and its type matches what SettingsFactory supplies.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionFactory implements Factory<MsgGroupAdapter> {
    private final ListModule module;
    private final Provider<MsgGroupContract.Presenter> provider;

    public SessionFactory(ListModule module, Provider<MsgGroupContract.Presenter> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public Object provide() {
        return get();
    }

    public MsgGroupAdapter get() {
        return Preconditions.checkNotNull(
                module.createAdapter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MsgGroupAdapter> create(
            ListModule module, Provider<MsgGroupContract.Presenter> provider) {
        return new SessionFactory(module, provider);
    }
}
