package unnamed;

public final class EnabledFlagFactory implements ValueFactory {
    private final ConfigModule module;

    public EnabledFlagFactory(ConfigModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Object provide() {
        return get();
    }

    public Boolean get() {
        // isEnabled() returns a primitive boolean, so the boxed value is never null and this check
        // cannot throw.
        return NullChecks.ensureNotNull(
                module.isEnabled(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ValueFactory<Boolean> create(ConfigModule module) {
        return new EnabledFlagFactory(module);
    }
}
