/*
 * Shows three on/off button pairs and sends each tap to the host TuyaLeRemoteActivity3 as a switch
 * code from 1 to 6. Views are injected by the matching ViewBinding class. On each resume, onResume
 * first sets the activity's group to 1 and then registers fresh listeners. The background image
 * and the three group layouts are bound but never changed here.
 */
package cn.calvito.module.tuya.mvp.ui.device.leremote.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.mvp.ui.device.leremote.TuyaLeRemoteActivity3;

import com.jess.arms.di.component.AppComponent;

public class LeRemote2004Fragment extends BaseLeRemoteFragment {


    @BindView(R.id.tuya_iv_remote_bg)
    ImageView tuyaIvRemoteBg;
    @BindView(R.id.tv_remote_1on)
    TextView ivRemote1on;
    @BindView(R.id.tv_remote_1off)
    TextView ivRemote1off;
    @BindView(R.id.ll_remote_g1)
    LinearLayout llRemoteG1;
    @BindView(R.id.tv_remote_2on)
    TextView ivRemote2on;
    @BindView(R.id.tv_remote_2off)
    TextView ivRemote2off;
    @BindView(R.id.ll_remote_g2)
    LinearLayout llRemoteG2;
    @BindView(R.id.tv_remote_3on)
    TextView ivRemote3on;
    @BindView(R.id.tv_remote_3off)
    TextView ivRemote3off;
    @BindView(R.id.ll_remote_g3)
    LinearLayout llRemoteG3;

    public LeRemote2004Fragment() {
    }

    public LeRemote2004Fragment(String type) {
        super(type);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so nothing is attached here and the root's XML
        // layout parameters are not resolved against a container.
        return inflater.inflate(R.layout.tuya_fragment_leremote_2004, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // With no host activity or an empty type, the method returns early: the group is not set
        // and the buttons get no listeners.
        if (getActivity() == null || TextUtils.isEmpty(type)) return;
        // Unlike the click handlers, this cast has no instanceof guard, so any other host activity
        // throws a ClassCastException here.
        TuyaLeRemoteActivity3 activity = (TuyaLeRemoteActivity3) getActivity();
        // The group is set on every resume, before any listener exists, so every tap arrives after
        // group 1 is in place.
        activity.setGroup(1);
        // Pair n sends 2n-1 for on and 2n for off. For example, pair 1 sends 1 and 2, and pair 3
        // off sends 6. The listeners are replaced on each resume.
        ivRemote1on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof TuyaLeRemoteActivity3) {
                    ((TuyaLeRemoteActivity3) getActivity()).onSwitchClick(1);
                }
            }
        });
        ivRemote1off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof TuyaLeRemoteActivity3) {
                    ((TuyaLeRemoteActivity3) getActivity()).onSwitchClick(2);
                }
            }
        });
        ivRemote2on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof TuyaLeRemoteActivity3) {
                    ((TuyaLeRemoteActivity3) getActivity()).onSwitchClick(3);
                }
            }
        });
        ivRemote2off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof TuyaLeRemoteActivity3) {
                    ((TuyaLeRemoteActivity3) getActivity()).onSwitchClick(4);
                }
            }
        });
        ivRemote3on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof TuyaLeRemoteActivity3) {
                    ((TuyaLeRemoteActivity3) getActivity()).onSwitchClick(5);
                }
            }
        });
        ivRemote3off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof TuyaLeRemoteActivity3) {
                    ((TuyaLeRemoteActivity3) getActivity()).onSwitchClick(6);
                }
            }
        });
    }
}
