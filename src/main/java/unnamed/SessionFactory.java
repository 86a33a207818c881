package unnamed;

public final class SessionFactory implements ValueFactory {
    private final ListModule module;
    private final ValueSource<MsgGroupContract.Presenter> provider;

    public SessionFactory(ListModule module, ValueSource<MsgGroupContract.Presenter> provider) {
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
     * A presenter is obtained from the source on each call and passed to createAdapter. Whether
     * adapters share a presenter depends on how that source scopes its values.
     */
    public MsgGroupAdapter get() {
        return NullChecks.ensureNotNull(
                module.createAdapter(provider.obtain()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ValueFactory<MsgGroupAdapter> create(
            ListModule module, ValueSource<MsgGroupContract.Presenter> provider) {
        return new SessionFactory(module, provider);
    }
}
