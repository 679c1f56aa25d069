/*
 * Dagger factory for Coordinator: it keeps providers for an ApiClient and a CoroutineContext and,
 * on each get(), resolves both and passes them to createInstance, which calls the Coordinator
 * constructor.
 */
package di;

import core.ApiClient;

import kotlin.coroutines.CoroutineContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoordinatorProvider implements Factory<Coordinator> {

    private final Provider<ApiClient> dependencyProvider;
    private final Provider<CoroutineContext> dispatcherProvider;

    public CoordinatorProvider(Provider<ApiClient> dependencyProvider, Provider<CoroutineContext> dispatcherProvider) {
        this.dependencyProvider = dependencyProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static CoordinatorProvider create(Provider<ApiClient> dependencyProvider, Provider<CoroutineContext> dispatcherProvider) {
        return new CoordinatorProvider(dependencyProvider, dispatcherProvider);
    }

    public static Coordinator createInstance(ApiClient repository, CoroutineContext coroutineScope) {
        return new Coordinator(repository, coroutineScope);
    }

    @Override
    public final Coordinator get() {
        // The ApiClient provider is resolved before the CoroutineContext provider, and a new
        // Coordinator is built on every call.
        return createInstance((ApiClient)this.dependencyProvider.get(), (CoroutineContext)this.dispatcherProvider.get());
    }
}
