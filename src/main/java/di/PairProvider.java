/*
 * Dagger factory for PairStorage built from two FeatureFlags instances.
 */
package di;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PairProvider implements Factory<PairStorage> {
    private final Provider<FeatureFlags> clientProvider;
    private final Provider<FeatureFlags> storageProvider;

    public PairProvider(Provider<FeatureFlags> provider, Provider<FeatureFlags> provider2) {
        this.clientProvider = provider;
        this.storageProvider = provider2;
    }

    public static PairProvider create(Provider<FeatureFlags> p0, Provider<FeatureFlags> p1) {
        return new PairProvider(p0, p1);
    }

    public static PairStorage createInstance(FeatureFlags p0, FeatureFlags p1) {
        return new PairStorage(p0, p1);
    }

    @Override
    public final PairStorage get() {
        // Both providers have the same type, so only position tells them apart: clientProvider's
        // value is always the first constructor argument and storageProvider's the second.
        return createInstance((FeatureFlags)this.clientProvider.get(), (FeatureFlags)this.storageProvider.get());
    }
}
