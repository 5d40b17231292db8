/*
 * Two-key remote page built from text views. initData tells the host activity that this is page
 * type 1. When type is non-empty, onResume wires tvRemote1 to send key 0 and tvRemote2 to send key
 * 1 through sendRemoteKey. This page loads no background image.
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

public class LeRemote0450Fragment extends BaseLeRemoteFragment {


    @BindView(R.id.tv_remote_1)
    TextView tvRemote1;
    @BindView(R.id.tv_remote_2)
    TextView tvRemote2;
    @BindView(R.id.tv_remote_3)
    TextView tvRemote3;

    public LeRemote0450Fragment() {
    }

    public LeRemote0450Fragment(String type) {
        super(type);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ((TuyaLeRemoteActivity3)getActivity()).setPageType(1);

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        // This page inflates the layout named 5004, whose digits differ from the class name's
        // 0450, so edit that layout to change this page.
        return inflater.inflate(R.layout.tuya_fragment_leremote_5004, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getActivity()==null){
            return;
        }
        if(!TextUtils.isEmpty(type)){
            // Key codes start at 0 here, while the 0304 page starts at 0x01.
            tvRemote1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast runs only when the activity is attached and of the expected type;
                    // otherwise the click is ignored.
                    if(getActivity() instanceof TuyaLeRemoteActivity3){
                        ((TuyaLeRemoteActivity3) getActivity()).sendRemoteKey(0);
                    }
                }
            });
            // Sends code 1, the next key after the first.
            tvRemote2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getActivity() instanceof TuyaLeRemoteActivity3){
                        ((TuyaLeRemoteActivity3) getActivity()).sendRemoteKey(1);
                    }
                }
            });
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }
}
