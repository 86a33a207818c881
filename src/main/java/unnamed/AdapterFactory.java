package unnamed;

import android.support.v7.widget.RecyclerView;

public final class AdapterFactory implements ValueFactory {
    private final MsgListFactory module;
    private final ValueSource<MsgTypeContract.Presenter> provider;

    public AdapterFactory(MsgListFactory module, ValueSource<MsgTypeContract.Presenter> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public Object provide() {
        return get();
    }

    /**
     * The presenter is obtained from the source before createAdapter runs. If the source throws,
     * no adapter is built, and a null adapter throws here.
     */
    public MsgFlowAdapter<Object, RecyclerView.ViewHolder> get() {
        return NullChecks.ensureNotNull(
                module.createAdapter(provider.obtain()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ValueFactory<MsgFlowAdapter<Object, RecyclerView.ViewHolder>> create(
            MsgListFactory module, ValueSource<MsgTypeContract.Presenter> provider) {
        return new AdapterFactory(module, provider);
    }
}
