package unnamed;

import android.content.Context;

public final class ContextFactory implements ValueFactory {
    private final ContextModule module;

    public ContextFactory(ContextModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Object provide() {
        return get();
    }

    /**
     * A null Context throws here on each call rather than reaching the code that requested it.
     */
    public Context get() {
        return NullChecks.ensureNotNull(
                module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ValueFactory<Context> create(ContextModule module) {
        return new ContextFactory(module);
    }
}
