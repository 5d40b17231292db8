/*
 * Shows a remote's background image, chosen by its type, and two buttons that pass the stored
 * group and scene counts to the host activity. The counts come only from the three-argument
 * constructor. onResume loads the image and shows each button only when its count is above zero,
 * and initData wires the clicks.
 */
package cn.calvito.module.tuya.mvp.ui.device.leremote.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.mvp.ui.device.leremote.TuyaLeRemoteActivity3;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.GlideArms;

public class CommonLeRemoteFragment extends BaseLeRemoteFragment {
    @BindView(R.id.tuya_iv_remote_bg)
    ImageView tuyaIvRemoteBg;
    @BindView(R.id.tuya_btn_remote)
    Button tuyaBtnRemote;
    @BindView(R.id.tuya_btn_scene)
    Button tuyaBtnScene;
    /**
     * Group count passed to showGroup; zero or less hides the remote button in onResume.
     */
    private int groupSum;
    private int sceneSum;

    public CommonLeRemoteFragment() {
    }

    public CommonLeRemoteFragment(String type) {
        super(type);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tuyaBtnRemote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing unless the fragment is attached to a TuyaLeRemoteActivity3, so
                // the cast on the next line cannot fail.
                if (getActivity() != null&&getActivity()  instanceof TuyaLeRemoteActivity3){
                    ((TuyaLeRemoteActivity3)getActivity()).showGroup(groupSum);
                }
            }
        });
        tuyaBtnScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null&&getActivity()  instanceof TuyaLeRemoteActivity3){
                    ((TuyaLeRemoteActivity3)getActivity()).showScene(sceneSum);
                }
            }
        });
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tuya_fragment_leremote_common, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getActivity()==null){
            return;
        }
        // With a null or empty type nothing is loaded and both buttons keep their layout
        // visibility. Example: type "0304" with groupSum 2 and sceneSum 0 loads switch_0304.png,
        // shows the remote button and hides the scene button.
        if(!TextUtils.isEmpty(type)){
            GlideArms.with(getActivity()).load("http://static.switchpanel.example/native/app/v4/image/files/common/switch_" + type + ".png").into(tuyaIvRemoteBg);
            if (groupSum>0){
                tuyaBtnRemote.setVisibility(View.VISIBLE);
            }else {
                tuyaBtnRemote.setVisibility(View.GONE);
            }
            if (sceneSum>0){
                tuyaBtnScene.setVisibility(View.VISIBLE);
            }else {
                tuyaBtnScene.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Used when the counts are known at creation; the two shorter constructors leave both counts
     * at zero, which hides both buttons.
     */
    public CommonLeRemoteFragment(String type, int groupSum, int sceneSum) {
        super(type);
        this.groupSum= groupSum;
        this.sceneSum=sceneSum;
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }
}
