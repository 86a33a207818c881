package unnamed;

/**
 * Returns the view stored in ConfigModule. A module built with a null view fails only when get()
 * runs.
 */
public final class ConfigFactory implements ValueFactory {
    private final ConfigModule module;

    public ConfigFactory(ConfigModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Object provide() {
        return get();
    }

    public HomeFeedContract.HomeFeedView get() {
        return NullChecks.ensureNotNull(
                module.getConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ValueFactory<HomeFeedContract.HomeFeedView> create(ConfigModule module) {
        return new ConfigFactory(module);
    }
}
