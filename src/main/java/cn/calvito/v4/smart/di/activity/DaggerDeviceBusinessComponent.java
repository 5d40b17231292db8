/*
 * Wires a DeviceBusinessFragment to its presenter. The builder collects an AppComponent and a
 * FamilyView, and the constructor then chains providers: the app's repository manager feeds the
 * model factory, and the model and the FamilyView feed the presenter factory. inject pulls the
 * presenter from that chain and hands it to the fragment. The presenter provider is wrapped in
 * DoubleCheck, so every inject on one component instance receives the same presenter. Both builder
 * setters must be called before build.
 */
package cn.calvito.v4.smart.di.activity;

import cn.calvito.v4.commonres.base.PresenterMembersInjector;
import cn.calvito.v4.smart.home.contract.FamilyView;
import cn.calvito.v4.smart.mvp.model.FragDevicBusinessModel;
import cn.calvito.v4.smart.mvp.model.FragDevicBusinessModelFactory;
import cn.calvito.v4.smart.mvp.presenter.fragment.FragDeviceBusinessPresenter;
import cn.calvito.v4.smart.mvp.presenter.fragment.FragDeviceBusinessPresenter_Factory;
import cn.calvito.v4.smart.mvp.ui.fragment.main.DeviceBusinessFragment;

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
public final class DaggerDeviceBusinessComponent implements DeviceBusinessComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<FragDevicBusinessModel> deviceBusinessModelProvider;

  private Provider<FamilyView> moduleProvider;

  private Provider<FragDeviceBusinessPresenter> presenterProvider;

  private DaggerDeviceBusinessComponent(AppComponent appComponent, FamilyView module) {
    initialize(appComponent, module);
  }

  public static DeviceBusinessComponent.Builder builder() {
    return new BuilderImpl();
  }

  private void initialize(final AppComponent appComponent, final FamilyView module) {
    // Nothing is cached here: every get asks appComponent again for the repository manager.
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
    // The model factory reads the repository manager from the provider above each time it creates
    // a model.
    this.deviceBusinessModelProvider = FragDevicBusinessModelFactory.create(repositoryManagerProvider);
    this.moduleProvider = InstanceFactory.create(module);
    // DoubleCheck memoizes the result. The first get builds the presenter from a fresh model and
    // the FamilyView, and later gets return that same instance. The raw Provider cast is why
    // rawtypes and unchecked are suppressed on the class.
    this.presenterProvider = DoubleCheck.provider(FragDeviceBusinessPresenter_Factory.create((Provider) deviceBusinessModelProvider, moduleProvider));
  }

  @Override
  public void inject(DeviceBusinessFragment fragment) {
    injectDeviceBusinessFragment(fragment);
  }

  private DeviceBusinessFragment injectDeviceBusinessFragment(DeviceBusinessFragment instance) {
    // On the first inject this get is what actually constructs the model and the presenter.
    PresenterMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private static final class BuilderImpl implements DeviceBusinessComponent.Builder {
    private FamilyView module;

    private AppComponent appComponent;

    @Override
    public BuilderImpl module(FamilyView module) {
      // A null argument fails right here with a NullPointerException, not later in build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public BuilderImpl appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public DeviceBusinessComponent build() {
      // Throws IllegalStateException naming the missing type if module(...) was never called.
      Preconditions.checkBuilderRequirement(module, FamilyView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDeviceBusinessComponent(appComponent, module);
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // If repositoryManager() returns null, the NullPointerException surfaces only when a model
      // is created, not when the component is built.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
