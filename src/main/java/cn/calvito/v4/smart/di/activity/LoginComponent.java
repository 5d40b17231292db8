/*
 * Declares a component that injects LoginActivity, assembled through a builder from the app-wide
 * component and a PlainView.
 */
package cn.calvito.v4.smart.di.activity;

import cn.calvito.v4.smart.home.contract.PlainView;
import cn.calvito.v4.smart.mvp.ui.activity.LoginActivity;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

/**
 * 登录界面的dagger
 * 
 */
@ActivityScope
public interface LoginComponent {
  void inject(LoginActivity activity);

  /**
   * build is valid only after both appComponent and module have been provided.
   */
  interface Builder {
    Builder appComponent(AppComponent appComponent);

    Builder module(PlainView module);

    LoginComponent build();
  }
}
