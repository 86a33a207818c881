/*
 * Dagger component that gives out a Context taken from a ContextModule. A builder must receive the
 * module before build() is called. The component then creates a ContextFactory provider for that
 * module, and each call to getContext goes through that provider.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import android.content.Context;

public final class DaggerContextComponent implements ContextComponent {
  private Provider<Context> contextProvider;

  private DaggerContextComponent(ContextComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static ContextComponentBuilder builder() {
    return new ContextComponentBuilder();
  }

  private void initialize(final ContextComponentBuilder builder) {

    // The provider is not wrapped in DoubleCheck, so each getContext call asks ContextFactory's
    // provider again.
    this.contextProvider = ContextFactory.create(builder.contextModule);
  }

  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  public static final class ContextComponentBuilder {
    private ContextModule contextModule;

    private ContextComponentBuilder() {}

    /**
     * build() fails with IllegalStateException if contextModule(...) was never called.
     */
    public ContextComponent build() {
      if (contextModule == null) {
        throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerContextComponent(this);
    }

    public ContextComponentBuilder contextModule(ContextModule contextModule) {
      // checkNotNull rejects null at once, so a null module fails here and not later inside
      // build().
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }
  }
}
