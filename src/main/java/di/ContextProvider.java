/*
 * Dagger factory that builds a ContextHolder from an injected Context; create wraps the provider,
 * and createInstance builds the holder directly.
 */
package di;

import android.content.Context;

import app.util.ContextHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextProvider implements Factory<ContextHolder> {

    private final Provider<Context> contextProvider;

    public ContextProvider(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static ContextProvider create(Provider<Context> provider) {
        return new ContextProvider(provider);
    }

    public static ContextHolder createInstance(Context context) {
        return new ContextHolder(context);
    }

    @Override
    public final ContextHolder get() {
        // Each get() asks the Context provider again and returns a new ContextHolder; nothing is
        // cached here.
        return createInstance(this.contextProvider.get());
    }
}
