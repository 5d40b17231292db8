/*
 * Shows a remote page with one to four scene buttons, where the count comes from the second
 * character of type. On every onResume it parses that count and passes it to
 * TuyaLeRemoteActivity3.setRemoteType. It then hides all buttons and shows only those the count
 * needs. Finally it attaches listeners that send 1-based key codes through sendKeyCode. ivRemote33
 * is an alternative third button that sends the same code 3 as ivRemote3, and onResume never shows
 * both.
 */
package cn.calvito.module.tuya.mvp.ui.device.leremote.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.mvp.ui.device.leremote.TuyaLeRemoteActivity3;

import com.jess.arms.di.component.AppComponent;

public class LeRemote3X04Fragment extends BaseLeRemoteFragment {
    @BindView(11375)
    TextView ivRemote3;
    @BindView(11368)
    TextView ivRemote1;
    @BindView(11371)
    TextView ivRemote2;
    @BindView(11379)
    TextView ivRemote4;
    @BindView(11744)
    LinearLayout llSceneGroup2;
    @BindView(11376)
    TextView ivRemote33;

    /**
     * Needed for platform re-creation. Without a type, onResume does nothing.
     */
    public LeRemote3X04Fragment() {
    }

    public LeRemote3X04Fragment(String type) {
        super(type);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle saveInstanceState) {
        // Inflating without a parent ignores the XML root's layout parameters.
        return inflater.inflate(R.layout.tuya_fragment_leremote_3x04, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setup runs only when attached and typed. Because onResume repeats, visibility and
        // listeners are rebuilt on each return to the page.
        if (getActivity() != null && !TextUtils.isEmpty(type)) {
            // type must have at least two characters, with a digit in the second place. Otherwise
            // substring or parseInt throws. For a type whose second character is '3', sceneNum is
            // 3. The cast below also assumes the host is TuyaLeRemoteActivity3.
            int sceneNum = Integer.parseInt(type.substring(1, 2));
            ((TuyaLeRemoteActivity3) getActivity()).setRemoteType(sceneNum);
            // Hiding every button first lets each case only switch on what it needs. llSceneGroup2
            // is not reset here, so counts 1 and 2 keep its previous or layout visibility.
            ivRemote1.setVisibility(View.GONE);
            ivRemote2.setVisibility(View.GONE);
            ivRemote3.setVisibility(View.GONE);
            ivRemote33.setVisibility(View.GONE);
            ivRemote4.setVisibility(View.GONE);
            // For example, sceneNum 3 shows ivRemote1, ivRemote2 and ivRemote33 and hides the
            // group. Values outside 1 to 4 leave all five buttons hidden.
            switch (sceneNum) {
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
                    break;
                case 1:
                    ivRemote1.setVisibility(View.VISIBLE);
                    break;
            }
            // Setting a listener replaces the previous one, so re-attaching on each resume does
            // not stack handlers.
            ivRemote1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() instanceof TuyaLeRemoteActivity3) {
                        ((TuyaLeRemoteActivity3) getActivity()).sendKeyCode(1);
                    }
                }
            });
            ivRemote2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() instanceof TuyaLeRemoteActivity3) {
                        ((TuyaLeRemoteActivity3) getActivity()).sendKeyCode(2);
                    }
                }
            });
            ivRemote3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() instanceof TuyaLeRemoteActivity3) {
                        ((TuyaLeRemoteActivity3) getActivity()).sendKeyCode(3);
                    }
                }
            });
            // Sends 3 like ivRemote3, because only one of the two is visible for a given count.
            ivRemote33.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() instanceof TuyaLeRemoteActivity3) {
                        ((TuyaLeRemoteActivity3) getActivity()).sendKeyCode(3);
                    }
                }
            });
            ivRemote4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() instanceof TuyaLeRemoteActivity3) {
                        ((TuyaLeRemoteActivity3) getActivity()).sendKeyCode(4);
                    }
                }
            });
        }
    }

    /**
     * All setup happens in onResume, where the host and type are checked.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }
}
