package cn.calvito.v4.commonres.base;

import com.jess.arms.mvp.IPresenter;

/**
 * The app's screen without a presenter: the top bar, status bar and dialogs of {@link LeBaseActivity}.
 */
public abstract class LeNoMvpBaseActivity extends LeBaseActivity<IPresenter> {
}
