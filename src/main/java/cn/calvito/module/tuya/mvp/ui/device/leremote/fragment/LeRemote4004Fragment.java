/*
 * Shows a three-button remote page in which every button sends the same key code. initData tells
 * the hosting TuyaLeRemoteActivity3 to use remote type 1. Each onResume then attaches listeners
 * that call sendKeyCode(1), but only when the fragment has an activity and a non-empty type.
 * LeRemote4004Fragment_ViewBinding supplies the three TextView fields from the inflated layout.
 */
package cn.calvito.module.tuya.mvp.ui.device.leremote.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.mvp.ui.device.leremote.TuyaLeRemoteActivity3;

import com.jess.arms.di.component.AppComponent;

public class LeRemote4004Fragment extends BaseLeRemoteFragment {
    @BindView(14360)
    TextView tvRemote1;
    @BindView(14363)
    TextView tvRemote2;
    @BindView(14366)
    TextView tvRemote3;

    /**
     * Required so the platform can re-create the fragment. A fragment built this way leaves type
     * unset.
     */
    public LeRemote4004Fragment() {
    }

    /**
     * Stores type in the base class. onResume needs a non-empty type before it attaches any
     * listener.
     */
    public LeRemote4004Fragment(String type) {
        super(type);
    }

    /**
     * The cast is unchecked, so this needs an attached TuyaLeRemoteActivity3 host. A null or
     * different activity makes it throw.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ((TuyaLeRemoteActivity3) getActivity()).setRemoteType(1);
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle saveInstanceState) {
        // The null root means the container attaches the view, and the root's layout parameters
        // from XML are not applied here.
        return inflater.inflate(R.layout.tuya_fragment_leremote_4004, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a non-empty type no listener is attached, and the buttons ignore taps.
        if (getActivity() != null && !TextUtils.isEmpty(type)) {
            // All three buttons send key code 1. They differ only in position on the layout, not
            // in what reaches the activity.
            tvRemote1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-checking the host at tap time makes a click after detach a no-op.
                    if (getActivity() instanceof TuyaLeRemoteActivity3) {
                        ((TuyaLeRemoteActivity3) getActivity()).sendKeyCode(1);
                    }
                }
            });
            tvRemote2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() instanceof TuyaLeRemoteActivity3) {
                        ((TuyaLeRemoteActivity3) getActivity()).sendKeyCode(1);
                    }
                }
            });
            tvRemote3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() instanceof TuyaLeRemoteActivity3) {
                        ((TuyaLeRemoteActivity3) getActivity()).sendKeyCode(1);
                    }
                }
            });
        }
    }
}
