/*
 * Shows a remote-control screen with two, four or six buttons, chosen by the type string, and
 * sends a tap on a button to the host activity as a zero-based button index. The second
 * constructor passes type to the base class. Each time the fragment resumes, onResume parses the
 * button count, passes it to the host activity, hides all eight button views and then shows only
 * the set for that count. After that it attaches one listener per view. The layout has eight
 * button views for six indexes because the two- and four-button layouts use alternate views in
 * some positions.
 */
package cn.calvito.module.tuya.mvp.ui.device.leremote.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.mvp.ui.device.leremote.TuyaLeRemoteActivity3;

import com.jess.arms.di.component.AppComponent;

public class LeRemote0X80Fragment extends BaseLeRemoteFragment {
    @BindView(R.id.tuya_iv_remote_bg)
    ImageView tuyaIvRemoteBg;
    @BindView(R.id.iv_remote_1)
    TextView ivRemote1;
    @BindView(R.id.iv_remote_2)
    TextView ivRemote2;
    /**
     * Alternate view for the second button, shown only in the two-button layout. It reports index
     * 1, the same as ivRemote2.
     */
    @BindView(R.id.iv_remote_22)
    TextView ivRemote22;
    @BindView(R.id.iv_remote_3)
    TextView ivRemote3;
    /**
     * Alternate view for the third button, shown only in the four-button layout. It reports index
     * 2, the same as ivRemote3.
     */
    @BindView(R.id.iv_remote_33)
    TextView ivRemote33;
    @BindView(R.id.iv_remote_4)
    TextView ivRemote4;
    @BindView(R.id.iv_remote_5)
    TextView ivRemote5;
    @BindView(R.id.iv_remote_6)
    TextView ivRemote6;
    /**
     * The no-argument constructor leaves type unset, so onResume stops at its guards unless type
     * is set some other way.
     */
    public LeRemote0X80Fragment() {
    }

    public LeRemote0X80Fragment(String type) {
        super(type);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so the root is not attached here and takes no layout params
        // from a container.
        return inflater.inflate(R.layout.tuya_fragment_leremote_0x80, null);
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
        // These guards skip parsing and all view work when there is no host or type is empty. Past
        // them, type needs a decimal digit at index 1, or parsing throws. The host must be a
        // TuyaLeRemoteActivity3, or the cast throws.
        if (getActivity() == null) return;
        if (TextUtils.isEmpty(type)) return;
        // the digit at index 1 of the type gives the number of buttons
        int i = Integer.parseInt(type.substring(1, 2));
        ((TuyaLeRemoteActivity3) getActivity()).setButtonLayout(i);
        // Every button is hidden first, so the switch below only has to turn on the views for the
        // chosen count. A later resume therefore starts again from all hidden.
        ivRemote1.setVisibility(View.GONE);
        ivRemote2.setVisibility(View.GONE);
        ivRemote22.setVisibility(View.GONE);
        ivRemote3.setVisibility(View.GONE);
        ivRemote33.setVisibility(View.GONE);
        ivRemote4.setVisibility(View.GONE);
        ivRemote5.setVisibility(View.GONE);
        ivRemote6.setVisibility(View.GONE);
        // Example: type "04" gives 4, which shows ivRemote1, ivRemote2, ivRemote33 and ivRemote4.
        // Taps on those report indexes 0, 1, 2 and 3. Type "02" shows only ivRemote1 and
        // ivRemote22, which report 0 and 1.
        switch (i) {
            case 2:
                ivRemote1.setVisibility(View.VISIBLE);
                ivRemote22.setVisibility(View.VISIBLE);
                break;
            case 4:
                ivRemote1.setVisibility(View.VISIBLE);
                ivRemote2.setVisibility(View.VISIBLE);
                ivRemote33.setVisibility(View.VISIBLE);
                ivRemote4.setVisibility(View.VISIBLE);
                break;
            // Case 6 shares this branch with every unmatched digit. Counts such as 1, 3 or 8
            // therefore also show all six standard buttons.
            case 6:
            default:
                ivRemote1.setVisibility(View.VISIBLE);
                ivRemote2.setVisibility(View.VISIBLE);
                ivRemote3.setVisibility(View.VISIBLE);
                ivRemote4.setVisibility(View.VISIBLE);
                ivRemote5.setVisibility(View.VISIBLE);
                ivRemote6.setVisibility(View.VISIBLE);
                break;
        }

        // Indexes sent to the activity start at 0. Listeners are attached even to hidden views,
        // which cannot receive taps while GONE. Each listener checks the host type again at click
        // time, because getActivity() can be null after detach.
        ivRemote1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof TuyaLeRemoteActivity3) {
                    ((TuyaLeRemoteActivity3) getActivity()).onButtonSelected(0);
                }
            }
        });
        ivRemote2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof TuyaLeRemoteActivity3) {
                    ((TuyaLeRemoteActivity3) getActivity()).onButtonSelected(1);
                }
            }
        });
        // Reports index 1, the same as ivRemote2, so the two-button layout and the six-button
        // layout map their second button to the same index.
        ivRemote22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof TuyaLeRemoteActivity3) {
                    ((TuyaLeRemoteActivity3) getActivity()).onButtonSelected(1);
                }
            }
        });
        ivRemote3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof TuyaLeRemoteActivity3) {
                    ((TuyaLeRemoteActivity3) getActivity()).onButtonSelected(2);
                }
            }
        });
        // Reports index 2, the same as ivRemote3, so the four-button layout's third button maps to
        // the same index as in the six-button layout.
        ivRemote33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof TuyaLeRemoteActivity3) {
                    ((TuyaLeRemoteActivity3) getActivity()).onButtonSelected(2);
                }
            }
        });
        ivRemote4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof TuyaLeRemoteActivity3) {
                    ((TuyaLeRemoteActivity3) getActivity()).onButtonSelected(3);
                }
            }
        });
        ivRemote5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof TuyaLeRemoteActivity3) {
                    ((TuyaLeRemoteActivity3) getActivity()).onButtonSelected(4);
                }
            }
        });
        ivRemote6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof TuyaLeRemoteActivity3) {
                    ((TuyaLeRemoteActivity3) getActivity()).onButtonSelected(5);
                }
            }
        });
    }
}
