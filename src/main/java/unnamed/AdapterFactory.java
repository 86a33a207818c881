/*
 * Dagger factory that builds the message-flow adapter. Each get() first pulls a presenter from the
 * injected provider, then hands it to MsgListFactory.createAdapter, and rejects a null result with
 * the message shown.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.support.v7.widget.RecyclerView;

public final class AdapterFactory implements Factory<MsgFlowAdapter<Object, RecyclerView.ViewHolder>> {
    private final MsgListFactory module;
    private final Provider<MsgTypeContract.Presenter> provider;

    public AdapterFactory(MsgListFactory module, Provider<MsgTypeContract.Presenter> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public Object provide() {
        return get();
    }

    public MsgFlowAdapter<Object, RecyclerView.ViewHolder> get() {
        // The provider is queried on every call, so whether adapters share a presenter depends on
        // how that provider is scoped.
        return Preconditions.checkNotNull(
                module.createAdapter(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MsgFlowAdapter<Object, RecyclerView.ViewHolder>> create(
            MsgListFactory module, Provider<MsgTypeContract.Presenter> provider) {
        return new AdapterFactory(module, provider);
    }
}
