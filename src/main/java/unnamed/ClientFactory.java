/*
 * Dagger factory that produces the deal-grid presenter by calling ClientModule.newClient on each
 * get(), so every call yields a freshly built presenter. A null result fails with the given
 * message.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientFactory implements Factory<DealGridContract.DealGridPresenter> {
    private final ClientModule module;

    public ClientFactory(ClientModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public DealGridContract.DealGridPresenter get() {
        return Preconditions.checkNotNull(
                module.newClient(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DealGridContract.DealGridPresenter> create(ClientModule module) {
        return new ClientFactory(module);
    }
}
