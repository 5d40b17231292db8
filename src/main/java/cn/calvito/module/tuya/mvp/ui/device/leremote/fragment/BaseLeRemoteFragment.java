package cn.calvito.module.tuya.mvp.ui.device.leremote.fragment;

import androidx.annotation.NonNull;

import cn.calvito.v4.commonres.base.BaseFragment2;

import com.jess.arms.di.component.AppComponent;

/**
 * Base for the remote-page fragments; subclasses read type in onResume and skip their setup when
 * it is null or empty.
 */
public abstract class BaseLeRemoteFragment extends BaseFragment2 {

    protected String type ;
    public BaseLeRemoteFragment(String type) {
        this. type=type;
    }

    /**
     * Left empty so subclasses need no dependency injection component.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }


}
