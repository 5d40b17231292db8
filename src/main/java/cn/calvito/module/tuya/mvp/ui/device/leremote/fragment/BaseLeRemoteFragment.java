/*
 * Shared base for the remote-layout fragments. It holds the layout type string that subclasses use
 * to choose images and keys. The type survives fragment recreation because it is written to the
 * saved state and read back in onCreate.
 */
package cn.calvito.module.tuya.mvp.ui.device.leremote.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;

import cn.calvito.v4.commonres.base.BaseFragment2;

import com.jess.arms.di.component.AppComponent;

public abstract class BaseLeRemoteFragment extends BaseFragment2 {

    /**
     * Set by the one-argument constructor or restored from saved state; each subclass skips its
     * onResume setup when this is null or empty.
     */
    protected String type ;
    private static final String STATE_TYPE = "type";

    public BaseLeRemoteFragment() {
    }

    public BaseLeRemoteFragment(String type) {
        this. type=type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_TYPE)) {
            type = savedInstanceState.getString(STATE_TYPE);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_TYPE, type);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }


}
