package unnamed;

/**
 * Calls module.createPresenter() on every get(). A null presenter throws rather than being
 * injected.
 */
public final class SettingsFactory implements ValueFactory {
    private final ListModule module;

    public SettingsFactory(ListModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Object provide() {
        return get();
    }

    public MsgGroupContract.Presenter get() {
        return NullChecks.ensureNotNull(
                module.createPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ValueFactory<MsgGroupContract.Presenter> create(ListModule module) {
        return new SettingsFactory(module);
    }
}
