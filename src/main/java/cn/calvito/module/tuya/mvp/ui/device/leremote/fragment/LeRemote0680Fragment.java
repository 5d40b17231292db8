/*
 * Six-key remote page. onResume loads the background image named after the type, tells the host
 * activity through setKeyCount(6) that there are six keys, and wires six key images to sendKey
 * with indexes 0 to 5. Unlike the 0304 page, it uses sendKey and setKeyCount rather than
 * sendRemoteKey and setPageType. Listeners are attached again on each resume and replace the
 * earlier ones.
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

public class LeRemote0680Fragment extends BaseLeRemoteFragment {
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

    public LeRemote0680Fragment() {
    }

    public LeRemote0680Fragment(String type) {
        super(type);
    }

    /**
     * Nothing is set up here; all wiring waits for onResume, which runs again after every pause.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {


    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tuya_fragment_leremote_0680, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A detached fragment returns early because the image load and the setKeyCount cast both
        // need the activity.
        if(getActivity()==null){
            return;
        }
        // Example: type "0680" loads switch_0680.png and reports six keys. An empty type leaves
        // the image blank and the keys without listeners.
        if(!TextUtils.isEmpty(type)){
            GlideArms.with(getActivity()).load("http://static.switchpanel.example/native/app/v4/image/files/common/switch_" + type + ".png").into(tuyaIvRemoteBg);
            ((TuyaLeRemoteActivity3) getActivity()).setKeyCount(6);
            // Indexes are zero-based: ivRemote1 sends 0 and ivRemote6 sends 5, which covers the
            // six keys reported above.
            ivRemote1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked on each click because the fragment may have detached since onResume.
                    if(getActivity() instanceof TuyaLeRemoteActivity3){
                        ((TuyaLeRemoteActivity3) getActivity()).sendKey(0);
                    }
                }
            });
            ivRemote2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getActivity() instanceof TuyaLeRemoteActivity3){
                        ((TuyaLeRemoteActivity3) getActivity()).sendKey(1);
                    }
                }
            });
            ivRemote3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getActivity() instanceof TuyaLeRemoteActivity3){
                        ((TuyaLeRemoteActivity3) getActivity()).sendKey(2);
                    }
                }
            });
            ivRemote4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getActivity() instanceof TuyaLeRemoteActivity3){
                        ((TuyaLeRemoteActivity3) getActivity()).sendKey(3);
                    }
                }
            });
            ivRemote5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getActivity() instanceof TuyaLeRemoteActivity3){
                        ((TuyaLeRemoteActivity3) getActivity()).sendKey(4);
                    }
                }
            });
            // Sixth and last key; index 5 is the highest that fits the key count of six.
            ivRemote6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getActivity() instanceof TuyaLeRemoteActivity3){
                        ((TuyaLeRemoteActivity3) getActivity()).sendKey(5);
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
