/*
 * Shows an eight-button remote page and forwards each tap to the hosting TuyaLeRemoteActivity3 as
 * a zero-based key index. LeRemote2880Fragment_ViewBinding fills the view fields from the inflated
 * layout. initData then attaches one click listener per button, mapping ivRemote1 to ivRemote8
 * onto sendKey(0) to sendKey(7). A tap does nothing unless the fragment is attached to that
 * activity. This page sends key indices through sendKey, unlike the 3X04 and 4004 pages, which
 * send key codes through sendKeyCode.
 */
package cn.calvito.module.tuya.mvp.ui.device.leremote.fragment;

import android.os.Bundle;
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

public class LeRemote2880Fragment extends BaseLeRemoteFragment {
    @BindView(13335)
    ImageView tuyaIvRemoteBg;
    @BindView(11368)
    TextView ivRemote1;
    @BindView(11371)
    TextView ivRemote2;
    @BindView(11375)
    TextView ivRemote3;
    @BindView(11379)
    TextView ivRemote4;
    @BindView(11744)
    LinearLayout llSceneGroup2;
    @BindView(11381)
    TextView ivRemote5;
    @BindView(11382)
    TextView ivRemote6;
    @BindView(11745)
    LinearLayout llSceneGroup3;
    @BindView(11383)
    TextView ivRemote7;
    @BindView(11384)
    TextView ivRemote8;
    @BindView(11746)
    LinearLayout llSceneGroup4;

    /**
     * The platform re-creates fragments through a public no-argument constructor, so this one must
     * stay even though it sets no type.
     */
    public LeRemote2880Fragment() {
    }

    /**
     * Passes the remote type string to the base class, which keeps it in the type field.
     */
    public LeRemote2880Fragment(String type) {
        super(type);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // With a null root the layout's own root layout parameters are ignored, and the host
        // container attaches the returned view later.
        return inflater.inflate(R.layout.tuya_fragment_leremote_2880, null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Each button passes its position minus one, so the first button sends index 0 and the
        // eighth sends index 7. Reordering or adding buttons means keeping this mapping in step
        // with the layout.
        ivRemote1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is null once the fragment is detached, and instanceof is false for
                // null. A late click or a different host therefore does nothing instead of
                // throwing.
                if (getActivity() instanceof TuyaLeRemoteActivity3) {
                    ((TuyaLeRemoteActivity3) getActivity()).sendKey(0);
                }
            }
        });
        ivRemote2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof TuyaLeRemoteActivity3) {
                    ((TuyaLeRemoteActivity3) getActivity()).sendKey(1);
                }
            }
        });
        ivRemote3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof TuyaLeRemoteActivity3) {
                    ((TuyaLeRemoteActivity3) getActivity()).sendKey(2);
                }
            }
        });
        ivRemote4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof TuyaLeRemoteActivity3) {
                    ((TuyaLeRemoteActivity3) getActivity()).sendKey(3);
                }
            }
        });
        ivRemote5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof TuyaLeRemoteActivity3) {
                    ((TuyaLeRemoteActivity3) getActivity()).sendKey(4);
                }
            }
        });
        ivRemote6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof TuyaLeRemoteActivity3) {
                    ((TuyaLeRemoteActivity3) getActivity()).sendKey(5);
                }
            }
        });
        ivRemote7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof TuyaLeRemoteActivity3) {
                    ((TuyaLeRemoteActivity3) getActivity()).sendKey(6);
                }
            }
        });
        ivRemote8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof TuyaLeRemoteActivity3) {
                    ((TuyaLeRemoteActivity3) getActivity()).sendKey(7);
                }
            }
        });
    }
}
