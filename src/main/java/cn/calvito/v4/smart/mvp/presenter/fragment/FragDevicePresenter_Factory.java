/*
 * Builds FragDevicePresenter instances for Dagger from two stored providers, one for the
 * FamilyWeatherModel and one for the FamilyPageView. Each get() call takes one value from each
 * provider and passes them to the presenter constructor.
 */
package cn.calvito.v4.smart.mvp.presenter.fragment;

import cn.calvito.v4.smart.home.contract.FamilyPageView;
import cn.calvito.v4.smart.home.contract.FamilyWeatherModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragDevicePresenter_Factory implements Factory<FragDevicePresenter> {
    private final Provider<FamilyWeatherModel> modelProvider;
    private final Provider<FamilyPageView> viewProvider;

    public FragDevicePresenter_Factory(Provider<FamilyWeatherModel> provider, Provider<FamilyPageView> provider2) {
        this.modelProvider = provider;
        this.viewProvider = provider2;
    }

    public static FragDevicePresenter_Factory create(Provider<FamilyWeatherModel> provider, Provider<FamilyPageView> provider2) {
        return new FragDevicePresenter_Factory(provider, provider2);
    }

    @Override
    public FragDevicePresenter get() {
        // No instance is kept here, so each call asks both providers again and constructs a new
        // presenter.
        return new FragDevicePresenter(this.modelProvider.get(), this.viewProvider.get());
    }
}
