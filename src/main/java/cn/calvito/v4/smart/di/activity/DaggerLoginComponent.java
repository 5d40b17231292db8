/*
 * Injects a LoginActivity with a LoginPresenter that is built directly, without providers. The
 * builder requires a PlainView and an AppComponent, and the component keeps both. Each inject call
 * creates a new LoginModel and a new LoginPresenter, so the presenter is never shared between
 * injections.
 */
package cn.calvito.v4.smart.di.activity;

import cn.calvito.v4.smart.home.contract.PlainView;
import cn.calvito.v4.smart.mvp.model.LoginModel;
import cn.calvito.v4.smart.mvp.presenter.activity.LoginPresenter;
import cn.calvito.v4.smart.mvp.ui.activity.LoginActivity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.Preconditions;

/**
 * 登录界面的dagger
 * 
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerLoginComponent implements LoginComponent {
  private final AppComponent appComponent;

  private final PlainView module;

  private DaggerLoginComponent(AppComponent appComponent, PlainView module) {
    this.appComponent = appComponent;
    this.module = module;
  }

  public static LoginComponent.Builder builder() {
    return new BuilderImpl();
  }

  private LoginPresenter createLoginPresenter() {
    // A new model is created for every presenter. The PlainView passed to the builder is the
    // second constructor argument.
    return new LoginPresenter(createLoginModel(), module);
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // The presenter is set through the base activity's injector, so it lands in the inherited
    // mPresenter member.
    BaseActivity_MembersInjector.injectMPresenter(instance, createLoginPresenter());
    return instance;
  }

  private LoginModel createLoginModel() {
    // The repository manager is fetched from appComponent on each call. A null result throws
    // NullPointerException at injection time.
    return new LoginModel(Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class BuilderImpl implements LoginComponent.Builder {
    private PlainView module;

    private AppComponent appComponent;

    @Override
    public BuilderImpl module(PlainView module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public BuilderImpl appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public LoginComponent build() {
      // build throws IllegalStateException if module or appComponent was never supplied.
      Preconditions.checkBuilderRequirement(module, PlainView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLoginComponent(appComponent, module);
    }
  }
}
