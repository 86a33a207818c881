package unnamed;

/**
 * Returns ConfigModule's name unchanged. A null name passes construction but throws on every
 * get().
 */
public final class NameFactory implements ValueFactory {
    private final ConfigModule module;

    public NameFactory(ConfigModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Object provide() {
        return get();
    }

    public String get() {
        return NullChecks.ensureNotNull(
                module.getName(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ValueFactory<String> create(ConfigModule module) {
        return new NameFactory(module);
    }
}
