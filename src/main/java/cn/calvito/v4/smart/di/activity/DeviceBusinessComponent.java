/*
 * Declares how a DeviceBusinessFragment is injected: a builder takes the app-wide component plus a
 * FamilyView, and the built component injects the fragment.
 */
package cn.calvito.v4.smart.di.activity;

import cn.calvito.v4.smart.home.contract.FamilyView;
import cn.calvito.v4.smart.mvp.ui.fragment.main.DeviceBusinessFragment;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public interface DeviceBusinessComponent {
  void inject(DeviceBusinessFragment fragment);

  /**
   * Both setters must be called before build, or build fails.
   */
  interface Builder {
    Builder appComponent(AppComponent appComponent);

    Builder module(FamilyView module);

    DeviceBusinessComponent build();
  }
}
