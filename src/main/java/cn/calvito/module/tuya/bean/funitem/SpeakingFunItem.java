/*
 * Talk button for the camera screen whose icon and click behaviour follow the shared
 * CameraController singleton. On each bind it picks the icon from isSpeaking(). The click toggles
 * speaking only while a preview is running and otherwise shows a toast.
 */
package cn.calvito.module.tuya.bean.funitem;

import android.view.View;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.CameraFunItem;
import cn.calvito.module.tuya.mvp.ui.camera.CameraController;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;

import com.hjq.toast.ToastUtils;

public class SpeakingFunItem extends CameraFunItem {

    public SpeakingFunItem(String name) {
        super(name);
    }

    @Override
    public void convert(ViewFinder viewFinder) {
        // This icon is replaced a few lines below by the state-based choice, so the row shows the
        // normal icon only when not speaking.
        viewFinder.findImageView(R.id.tuya_iv_fun_icon).setImageResource(R.drawable.camera_tab_speak_btn_nomal);
        viewFinder.findTextView(R.id.tuya_tv_fun_name).setText(getName());
        viewFinder.findTextView(R.id.tuya_tv_fun_name).setTextColor(textColor);

        // The icon is picked once per bind, and the click handler does not change it, so a new
        // state shows only after convert runs again.
        viewFinder.findImageView(R.id.tuya_iv_fun_icon).setImageResource(CameraController.getInstance().isSpeaking() ? R.drawable.camera_tab_speak_btn_on : R.drawable.camera_tab_speak_btn_nomal);
        viewFinder.findView(R.id.tuya_ll_fun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speaking is toggled only during preview; otherwise the user gets the
                // tuya_no_connect_camera message.
                if (CameraController.getInstance().isPreviewing()) {
                    if (CameraController.getInstance().isSpeaking()) {
                        CameraController.getInstance().stopSpeaking();
                    } else {
                        CameraController.getInstance().startSpeaking();
                    }
                } else {
                    ToastUtils.show(R.string.tuya_no_connect_camera);
                }
            }
        });
    }
}
