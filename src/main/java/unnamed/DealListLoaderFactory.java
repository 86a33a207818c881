/*
 * Dagger factory that builds a new DealListLoader on each get(), taking the context from the
 * provider at that moment.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Provides the home feed's DealListLoader for DaggerHomeComponent.
 */
public final class DealListLoaderFactory implements Factory<DealListLoader> {

    private final Provider<Context> contextProvider;

    public DealListLoaderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public DealListLoader get() {
        return new DealListLoader(contextProvider.get());
    }

    /**
     * Wraps a context provider in a new factory; no loader is built until get().
     */
    public static Factory<DealListLoader> create(Provider<Context> contextProvider) {
        return new DealListLoaderFactory(contextProvider);
    }
}
