package cn.calvito.v4.commonres.base;

import com.jess.arms.mvp.IPresenter;

/**
 * The members injector of BaseFragment2, in the form Dagger writes it: hands a fragment its
 * presenter.
 */
public final class PresenterMembersInjector {
    private PresenterMembersInjector() {
    }

    public static <P extends IPresenter> void injectPresenter(BaseFragment2<P> instance, P presenter) {
        instance.mPresenter = presenter;
    }
}
