/*
 * Builds the object graph for a DeviceFragment and injects its presenter. It is the same pattern
 * as the device-business wiring, but it is keyed on FamilyPageView and the device model and
 * presenter. The builder takes an AppComponent and a FamilyPageView. initialize turns them into a
 * provider chain: repository manager, then model, then presenter. inject sets the presenter on the
 * fragment. Because the presenter provider is memoized, one component instance yields one
 * presenter however many times inject runs.
 */
package cn.calvito.v4.smart.di.activity;

import cn.calvito.v4.commonres.base.PresenterMembersInjector;
import cn.calvito.v4.smart.home.contract.FamilyPageView;
import cn.calvito.v4.smart.mvp.model.FragDeviceModel;
import cn.calvito.v4.smart.mvp.model.FragDeviceModelFactory;
import cn.calvito.v4.smart.mvp.presenter.fragment.FragDevicePresenter;
import cn.calvito.v4.smart.mvp.presenter.fragment.FragDevicePresenter_Factory;
import cn.calvito.v4.smart.mvp.ui.fragment.main.DeviceFragment;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDeviceComponent implements DeviceComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<FragDeviceModel> deviceModelProvider;

  private Provider<FamilyPageView> moduleProvider;

  private Provider<FragDevicePresenter> presenterProvider;

  private DaggerDeviceComponent(AppComponent appComponent, FamilyPageView module) {
    initialize(appComponent, module);
  }

  public static DeviceComponent.Builder builder() {
    return new BuilderImpl();
  }

  private void initialize(final AppComponent appComponent, final FamilyPageView module) {
    // This provider re-queries appComponent on each get rather than holding the repository
    // manager.
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
    // Each model the factory creates gets its repository manager from the provider above.
    this.deviceModelProvider = FragDeviceModelFactory.create(repositoryManagerProvider);
    this.moduleProvider = InstanceFactory.create(module);
    // Wrapped in DoubleCheck so that only the first get runs the presenter factory. Later calls
    // reuse that presenter, model included.
    this.presenterProvider = DoubleCheck.provider(FragDevicePresenter_Factory.create((Provider) deviceModelProvider, moduleProvider));
  }

  @Override
  public void inject(DeviceFragment fragment) {
    injectDeviceFragment(fragment);
  }

  private DeviceFragment injectDeviceFragment(DeviceFragment instance) {
    // The first call here triggers construction of the whole chain: repository manager, model,
    // presenter.
    PresenterMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private static final class BuilderImpl implements DeviceComponent.Builder {
    private FamilyPageView module;

    private AppComponent appComponent;

    @Override
    public BuilderImpl module(FamilyPageView module) {
      // Null is rejected immediately with a NullPointerException.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public BuilderImpl appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public DeviceComponent build() {
      // If either setter was skipped, build throws IllegalStateException before any provider
      // exists.
      Preconditions.checkBuilderRequirement(module, FamilyPageView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDeviceComponent(appComponent, module);
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // A null repository manager is reported at model-creation time, with this message.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
