/*
 * Dagger factory for FragDeviceModel: get builds a fresh model on each call and asks the provider
 * for the repository manager at that point, so nothing is cached here.
 */
package cn.calvito.v4.smart.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragDeviceModelFactory implements Factory<FragDeviceModel> {
    private final Provider<IRepositoryManager> mRepositoryManagerProvider;

    public FragDeviceModelFactory(Provider<IRepositoryManager> repositoryManagerProvider) {
        this.mRepositoryManagerProvider = repositoryManagerProvider;
    }

    /**
     * Static equivalent of the constructor.
     */
    public static FragDeviceModelFactory create(
            Provider<IRepositoryManager> repositoryManagerProvider) {
        return new FragDeviceModelFactory(repositoryManagerProvider);
    }

    @Override
    public FragDeviceModel get() {
        return new FragDeviceModel(mRepositoryManagerProvider.get());
    }
}
