/*
 * Builds FragDeviceBusinessPresenter instances for Dagger. The factory keeps one provider for the
 * FamilyWeatherRepository model and one for the FamilyView, and each get() call asks both
 * providers for a value and passes them to a new presenter.
 */
package cn.calvito.v4.smart.mvp.presenter.fragment;

import cn.calvito.v4.smart.home.contract.FamilyView;
import cn.calvito.v4.smart.home.contract.FamilyWeatherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragDeviceBusinessPresenter_Factory implements Factory<FragDeviceBusinessPresenter> {
    private final Provider<FamilyWeatherRepository> modelProvider;
    private final Provider<FamilyView> viewProvider;

    public FragDeviceBusinessPresenter_Factory(Provider<FamilyWeatherRepository> provider, Provider<FamilyView> provider2) {
        this.modelProvider = provider;
        this.viewProvider = provider2;
    }

    public static FragDeviceBusinessPresenter_Factory create(Provider<FamilyWeatherRepository> provider, Provider<FamilyView> provider2) {
        return new FragDeviceBusinessPresenter_Factory(provider, provider2);
    }

    @Override
    public FragDeviceBusinessPresenter get() {
        // Nothing is cached here, so every call asks each provider again and returns a fresh
        // presenter, in model-then-view constructor order.
        return new FragDeviceBusinessPresenter(this.modelProvider.get(), this.viewProvider.get());
    }
}
