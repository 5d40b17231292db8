/*
 * Dagger factory that builds a new FragDevicBusinessModel on every get call and pulls the
 * repository manager from the stored provider at that moment, not at construction. create is a
 * static shortcut for the constructor.
 */
package cn.calvito.v4.smart.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragDevicBusinessModelFactory implements Factory<FragDevicBusinessModel> {
    private final Provider<IRepositoryManager> provider;

    public FragDevicBusinessModelFactory(Provider<IRepositoryManager> provider) {
        this.provider = provider;
    }

    public static FragDevicBusinessModelFactory create(Provider<IRepositoryManager> provider) {
        return new FragDevicBusinessModelFactory(provider);
    }

    @Override
    public FragDevicBusinessModel get() {
        return new FragDevicBusinessModel(provider.get());
    }
}
