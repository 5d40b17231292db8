/*
 * Shows a remote-control screen with up to three button groups and sends a tap on a group to the
 * host activity. The type string is passed to the base class by the second constructor. Each time
 * the fragment resumes, onResume reads the group count from type, passes it to the host activity,
 * hides the group rows that are not needed and attaches a click listener to each of the three
 * group containers. The bound container fields must be set before onResume runs, because it uses
 * them directly.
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

public class LeRemote0X04Fragment extends BaseLeRemoteFragment {

    @BindView(R.id.tuya_iv_remote_bg)
    ImageView tuyaIvRemoteBg;
    @BindView(R.id.iv_remote_1on)
    TextView ivRemote1on;
    @BindView(R.id.iv_remote_1off)
    TextView ivRemote1off;
    @BindView(R.id.ll_remote_g1)
    LinearLayout llRemoteG1;
    @BindView(R.id.iv_remote_2on)
    TextView ivRemote2on;
    @BindView(R.id.iv_remote_2off)
    TextView ivRemote2off;
    @BindView(R.id.ll_remote_g2)
    LinearLayout llRemoteG2;
    @BindView(R.id.iv_remote_3on)
    TextView ivRemote3on;
    @BindView(R.id.iv_remote_3off)
    TextView ivRemote3off;
    @BindView(R.id.ll_remote_g3)
    LinearLayout llRemoteG3;

    /**
     * The no-argument constructor leaves type unset, so onResume returns before doing any layout
     * work unless type is set some other way.
     */
    public LeRemote0X04Fragment() {
    }

    public LeRemote0X04Fragment(String type) {
        super(type);
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so the root view is not attached here and no layout params
        // from container are applied to it.
        return inflater.inflate(R.layout.tuya_fragment_leremote_0x04, null);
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
        // With no host activity or an empty type, this returns before parsing, so no rows are
        // hidden and no listeners are attached. Past these guards, type must have at least two
        // characters with a decimal digit at index 1, or parsing throws. The host must also be a
        // TuyaLeRemoteActivity3, or the unchecked cast throws.
        if (getActivity() == null) return;
        if (TextUtils.isEmpty(type)) return;
        // the digit at index 1 of the type gives the number of groups
        int group_size = Integer.parseInt(type.substring(1, 2));
        ((TuyaLeRemoteActivity3) getActivity()).setGroupLayout(group_size);
        // Rows are only hidden, never shown again. A count of 2 hides group 3, and 1 hides groups
        // 2 and 3. Any other digit, for example 3 from a type such as "03", leaves all three rows
        // as the layout defines them.
        if (group_size == 2) {
            llRemoteG3.setVisibility(View.GONE);
        } else if (group_size == 1) {
            llRemoteG3.setVisibility(View.GONE);
            llRemoteG2.setVisibility(View.GONE);
        }
        // Group numbers sent to the activity start at 1. Each listener checks the host type again
        // at click time, because getActivity() can be null after detach and instanceof is false
        // for null.
        llRemoteG1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof TuyaLeRemoteActivity3) {
                    ((TuyaLeRemoteActivity3) getActivity()).onGroupSelected(1);
                }
            }
        });
        llRemoteG2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof TuyaLeRemoteActivity3) {
                    ((TuyaLeRemoteActivity3) getActivity()).onGroupSelected(2);
                }
            }
        });
        llRemoteG3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof TuyaLeRemoteActivity3) {
                    ((TuyaLeRemoteActivity3) getActivity()).onGroupSelected(3);
                }
            }
        });
    }
}
