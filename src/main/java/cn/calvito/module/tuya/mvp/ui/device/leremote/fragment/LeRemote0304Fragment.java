/*
 * Six-key remote page. onResume tells the host activity that this is page type 3, loads the
 * background image named after the type, and attaches a listener to each of six key images. The
 * listeners send key codes 0x01 to 0x06 through sendRemoteKey. initData does nothing, so all
 * wiring happens on each resume, and each new listener replaces the previous one rather than
 * adding to it.
 */
package cn.calvito.module.tuya.mvp.ui.device.leremote.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.mvp.ui.device.leremote.TuyaLeRemoteActivity3;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.GlideArms;

public class LeRemote0304Fragment extends BaseLeRemoteFragment {

    @BindView(R.id.tuya_iv_remote_bg)
    ImageView tuyaIvRemoteBg;
    @BindView(R.id.iv_remote_1)
    ImageView ivRemote1;
    @BindView(R.id.iv_remote_2)
    ImageView ivRemote2;
    @BindView(R.id.iv_remote_3)
    ImageView ivRemote3;
    @BindView(R.id.iv_remote_4)
    ImageView ivRemote4;
    @BindView(R.id.iv_remote_5)
    ImageView ivRemote5;
    @BindView(R.id.iv_remote_6)
    ImageView ivRemote6;
    public LeRemote0304Fragment() {
    }

    public LeRemote0304Fragment(String type) {
        super(type);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {


    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tuya_fragment_leremote_0304, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips all setup when the fragment is detached, since the image load and the page-type
        // call both need the activity.
        if(getActivity()==null){
            return;
        }
        // A null or empty type leaves the page with no image, no page type and no listeners;
        // otherwise, for type "0304", switch_0304.png is loaded.
        if(!TextUtils.isEmpty(type)){
            ((TuyaLeRemoteActivity3) getActivity()).setPageType(3);
            GlideArms.with(getActivity()).load("http://static.switchpanel.example/native/app/v4/image/files/common/switch_" + type + ".png").into(tuyaIvRemoteBg);
            // Keys are numbered from 1 here: ivRemote1 sends 0x01 up to ivRemote6, which sends
            // 0x06. The 0680 page instead sends 0 to 5 through sendKey.
            ivRemote1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity is read again and checked on each click, so a click after
                    // detaching sends nothing.
                    if(getActivity() instanceof TuyaLeRemoteActivity3){
                        ((TuyaLeRemoteActivity3) getActivity()).sendRemoteKey(0x01);
                    }
                }
            });
            ivRemote2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getActivity() instanceof TuyaLeRemoteActivity3){
                        ((TuyaLeRemoteActivity3) getActivity()).sendRemoteKey(0x02);
                    }
                }
            });
            ivRemote3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getActivity() instanceof TuyaLeRemoteActivity3){
                        ((TuyaLeRemoteActivity3) getActivity()).sendRemoteKey(0x03);
                    }
                }
            });
            ivRemote4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getActivity() instanceof TuyaLeRemoteActivity3){
                        ((TuyaLeRemoteActivity3) getActivity()).sendRemoteKey(0x04);
                    }
                }
            });
            ivRemote5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getActivity() instanceof TuyaLeRemoteActivity3){
                        ((TuyaLeRemoteActivity3) getActivity()).sendRemoteKey(0x05);
                    }
                }
            });
            // Last key; ivRemote6 sends 0x06, the highest code on this page.
            ivRemote6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getActivity() instanceof TuyaLeRemoteActivity3){
                        ((TuyaLeRemoteActivity3) getActivity()).sendRemoteKey(0x06);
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
