/*
 * Shows a remote panel with one to four buttons and sends each tap to the host
 * TuyaLeRemoteActivity3 as a zero-based remote index. The button count comes from the second
 * character of the inherited type string. Views are injected into the annotated fields by the
 * matching ViewBinding class. All the work happens in onResume, which runs again on every resume.
 * Each time it reports the parsed count to the activity, hides every button, shows the subset for
 * that count and registers fresh click listeners.
 */
package cn.calvito.module.tuya.mvp.ui.device.leremote.fragment;

import logging.core.Logger2;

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

public class LeRemote1X80Fragment extends BaseLeRemoteFragment {


    @BindView(R.id.tuya_iv_remote_bg)
    ImageView tuyaIvRemoteBg;
    @BindView(R.id.iv_remote_1)
    TextView ivRemote1;
    @BindView(R.id.iv_remote_2)
    TextView ivRemote2;
    @BindView(R.id.iv_remote_33)
    TextView ivRemote33;
    @BindView(R.id.iv_remote_3)
    TextView ivRemote3;
    @BindView(R.id.iv_remote_4)
    TextView ivRemote4;
    @BindView(R.id.ll_scene_group2)
    LinearLayout llSceneGroup2;

    public LeRemote1X80Fragment() {
    }

    public LeRemote1X80Fragment(String type) {
        super(type);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so nothing is attached here and the root's XML
        // layout parameters are not resolved against a container.
        return inflater.inflate(R.layout.tuya_fragment_leremote_1x80, null);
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
        Logger2.debug(type + "");
        // With no host activity or an empty type, the method returns early. The buttons then keep
        // their layout-defined visibility and get no click listeners.
        if (getActivity() == null || TextUtils.isEmpty(type)) return;
        // This default of 4 survives only when parsing fails. For example, a one-character type
        // makes substring throw, and a non-digit second character makes parseInt throw; in both
        // cases the count stays 4.
        int btnCount = 4;
        try {
            // the second character of the type holds the button count
            btnCount = Integer.parseInt(type.substring(1, 2));
            // The count is already parsed before this cast. If the host is some other activity,
            // the ClassCastException is caught, and both the activity report and the clamp below
            // are skipped.
            TuyaLeRemoteActivity3 activity = (TuyaLeRemoteActivity3) getActivity();
            // The activity receives the unclamped count, while the fragment shows at most 4
            // buttons. For example, a count of 6 is reported as 6 but displays four buttons.
            activity.setRemoteCount(btnCount);
            if (btnCount > 4) btnCount = 4;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every button is hidden first so that buttons shown on an earlier resume don't stay
        // visible when the count drops.
        ivRemote1.setVisibility(View.GONE);
        ivRemote2.setVisibility(View.GONE);
        ivRemote3.setVisibility(View.GONE);
        ivRemote33.setVisibility(View.GONE);
        ivRemote4.setVisibility(View.GONE);
        // A count of 0, or an unclamped value above 4, matches no case. All buttons then stay
        // hidden and llSceneGroup2 keeps whatever visibility it had. The three-button case shows
        // ivRemote33 in place of ivRemote3.
        switch (btnCount) {
            case 4:
                ivRemote1.setVisibility(View.VISIBLE);
                ivRemote2.setVisibility(View.VISIBLE);
                ivRemote3.setVisibility(View.VISIBLE);
                ivRemote4.setVisibility(View.VISIBLE);
                llSceneGroup2.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivRemote1.setVisibility(View.VISIBLE);
                ivRemote2.setVisibility(View.VISIBLE);
                ivRemote33.setVisibility(View.VISIBLE);
                llSceneGroup2.setVisibility(View.GONE);
                break;
            case 2:
                ivRemote1.setVisibility(View.VISIBLE);
                ivRemote2.setVisibility(View.VISIBLE);
                llSceneGroup2.setVisibility(View.GONE);
                break;
            case 1:
                ivRemote1.setVisibility(View.VISIBLE);
                llSceneGroup2.setVisibility(View.GONE);
                break;
        }
        // Listeners are replaced on every resume. The instanceof check at tap time also covers a
        // detached fragment, where getActivity() is null and the check fails.
        ivRemote1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof TuyaLeRemoteActivity3) {
                    ((TuyaLeRemoteActivity3) getActivity()).onRemoteClick(0);
                }
            }
        });
        ivRemote2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof TuyaLeRemoteActivity3) {
                    ((TuyaLeRemoteActivity3) getActivity()).onRemoteClick(1);
                }
            }
        });
        ivRemote3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof TuyaLeRemoteActivity3) {
                    ((TuyaLeRemoteActivity3) getActivity()).onRemoteClick(2);
                }
            }
        });
        // This button sends index 2, the same as ivRemote3, because it serves as the third button
        // in the three-button arrangement.
        ivRemote33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof TuyaLeRemoteActivity3) {
                    ((TuyaLeRemoteActivity3) getActivity()).onRemoteClick(2);
                }
            }
        });
        ivRemote4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof TuyaLeRemoteActivity3) {
                    ((TuyaLeRemoteActivity3) getActivity()).onRemoteClick(3);
                }
            }
        });
    }
}
