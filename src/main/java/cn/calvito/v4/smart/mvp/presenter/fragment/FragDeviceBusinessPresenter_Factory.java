package cn.calvito.v4.smart.mvp.presenter.fragment;

import cn.calvito.v4.smart.home.contract.DeviceBusinessModel;
import cn.calvito.v4.smart.home.contract.DeviceBusinessView;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a FragDeviceBusinessPresenter from the device business model and view
 * providers on every get() call.
 */
public final class FragDeviceBusinessPresenter_Factory implements Factory<FragDeviceBusinessPresenter> {
    private final Provider<DeviceBusinessModel> modelProvider;
    private final Provider<DeviceBusinessView> viewProvider;

    public FragDeviceBusinessPresenter_Factory(Provider<DeviceBusinessModel> provider, Provider<DeviceBusinessView> provider2) {
        this.modelProvider = provider;
        this.viewProvider = provider2;
    }

    public static FragDeviceBusinessPresenter_Factory create(Provider<DeviceBusinessModel> provider, Provider<DeviceBusinessView> provider2) {
        return new FragDeviceBusinessPresenter_Factory(provider, provider2);
    }

    @Override
    public FragDeviceBusinessPresenter get() {
        // Each call to get() creates a new presenter; any reuse of the model or view comes from
        // how the providers are scoped.
        return new FragDeviceBusinessPresenter(this.modelProvider.get(), this.viewProvider.get());
    }
}
