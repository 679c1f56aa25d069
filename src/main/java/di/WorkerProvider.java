/*
 * Dagger factory that assembles a Worker from five injected dependencies: a ConfigStore, a
 * TokenTaskSource, an ApiClient, a Migration and SessionSettings. get() resolves each provider in
 * that order and calls createInstance, which builds a new Worker every time with the same argument
 * order.
 */
package di;

import core.ApiClient;
import core.ConfigStore;
import app.tasks.source.TokenTaskSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkerProvider implements Factory<Worker> {
    private final Provider<ConfigStore> sourceProvider;
    private final Provider<TokenTaskSource> configProvider;
    private final Provider<ApiClient> repositoryProvider;
    private final Provider<Migration> validatorProvider;
    private final Provider<SessionSettings> resolverProvider;

    /**
     * Fields are assigned by position, so provider through provider5 must arrive in the order
     * ConfigStore, TokenTaskSource, ApiClient, Migration, SessionSettings.
     */
    public WorkerProvider(Provider<ConfigStore> provider, Provider<TokenTaskSource> provider2, Provider<ApiClient> provider3, Provider<Migration> provider4, Provider<SessionSettings> provider5) {
        this.sourceProvider = provider;
        this.configProvider = provider2;
        this.repositoryProvider = provider3;
        this.validatorProvider = provider4;
        this.resolverProvider = provider5;
    }

    public static WorkerProvider create(Provider<ConfigStore> p0, Provider<TokenTaskSource> p1, Provider<ApiClient> p2, Provider<Migration> p3, Provider<SessionSettings> p4) {
        return new WorkerProvider(p0, p1, p2, p3, p4);
    }

    public static Worker createInstance(ConfigStore p0, TokenTaskSource p1, ApiClient p2, Migration p3, SessionSettings p4) {
        return new Worker(p0, p1, p2, p3, p4);
    }

    @Override
    public final Worker get() {
        return createInstance((ConfigStore)this.sourceProvider.get(), (TokenTaskSource)this.configProvider.get(), (ApiClient)this.repositoryProvider.get(), (Migration)this.validatorProvider.get(), (SessionSettings)this.resolverProvider.get());
    }
}
