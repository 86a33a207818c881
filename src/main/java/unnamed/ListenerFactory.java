package unnamed;

public final class ListenerFactory implements ValueFactory {
    private final MsgListFactory module;

    public ListenerFactory(MsgListFactory module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Object provide() {
        return get();
    }

    /**
     * Returns module.getPresenter() on each call. Whether the same instance comes back is decided
     * by MsgListFactory.
     */
    public MsgTypeContract.Presenter get() {
        return NullChecks.ensureNotNull(
                module.getPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ValueFactory<MsgTypeContract.Presenter> create(MsgListFactory module) {
        return new ListenerFactory(module);
    }
}
