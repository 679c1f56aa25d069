/*
 * Dagger factory for SessionManager that holds providers for a CoroutineContext, a ConfigStore and
 * a DataStore. get() resolves all three and hands them to createInstance, which builds a new
 * SessionManager each time.
 */
package di;

import androidx.datastore.core.DataStore;

import core.ConfigStore;

import kotlin.coroutines.CoroutineContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManagerProvider implements Factory<SessionManager> {

    private final Provider<CoroutineContext> configProvider;
    private final Provider<ConfigStore> stateProvider;
    private final Provider<DataStore> cacheProvider;

    /**
     * Parameters map by position: provider to configProvider, provider2 to stateProvider,
     * provider3 to cacheProvider, which is the argument order get() later passes to the
     * SessionManager constructor.
     */
    public ManagerProvider(Provider<CoroutineContext> provider, Provider<ConfigStore> provider2, Provider<DataStore> provider3) {
        this.configProvider = provider;
        this.stateProvider = provider2;
        this.cacheProvider = provider3;
    }

    public static ManagerProvider create(Provider<CoroutineContext> provider, Provider<ConfigStore> provider2, Provider<DataStore> provider3) {
        return new ManagerProvider(provider, provider2, provider3);
    }

    public static SessionManager createInstance(CoroutineContext source, ConfigStore config, DataStore defaultProvider) {
        return new SessionManager(source, config, defaultProvider);
    }

    @Override
    public final SessionManager get() {
        return createInstance((CoroutineContext)this.configProvider.get(), (ConfigStore)this.stateProvider.get(), (DataStore)this.cacheProvider.get());
    }
}
