/*
 * Declares a component that injects DeviceFragment, built from the app-wide component and a
 * FamilyPageView supplied through its nested builder.
 */
package cn.calvito.v4.smart.di.activity;

import cn.calvito.v4.smart.home.contract.FamilyPageView;
import cn.calvito.v4.smart.mvp.ui.fragment.main.DeviceFragment;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public interface DeviceComponent {
  void inject(DeviceFragment fragment);

  /**
   * Both setters are required, and build rejects a builder missing either one.
   */
  interface Builder {
    Builder appComponent(AppComponent appComponent);

    Builder module(FamilyPageView module);

    DeviceComponent build();
  }
}
