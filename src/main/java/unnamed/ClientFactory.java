package unnamed;

public final class ClientFactory implements ValueFactory {
    private final ClientModule module;

    public ClientFactory(ClientModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Object provide() {
        return get();
    }

    /**
     * Each get() creates a new presenter through newClient(), so two requests never share one
     * instance.
     */
    public DealGridContract.DealGridPresenter get() {
        return NullChecks.ensureNotNull(
                module.newClient(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ValueFactory<DealGridContract.DealGridPresenter> create(ClientModule module) {
        return new ClientFactory(module);
    }
}
