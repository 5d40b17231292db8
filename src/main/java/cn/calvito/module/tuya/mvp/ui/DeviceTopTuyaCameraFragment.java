/*
 * Shows a live stream from one online camera of the current family and drives the shared
 * CameraController singleton, which reports playback state back through the CameraCallback
 * methods. initData picks the first online camera and starts it, and the toolbar buttons
 * reconnect, switch camera, open camera details, toggle full screen, quality and sound. Hiding the
 * fragment stops the stream and showing it restarts it, while onStop tears the stream down and the
 * next onResume restarts it after a one-second delay. cameraStopped records whether this fragment
 * already destroyed the controller, so onStop does not destroy it a second time. Page exit and
 * full-screen changes go out on EventBus as LeAppNotifyMessage with codes 4 and 5.
 */
package cn.calvito.module.tuya.mvp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.device.LeTuyaCameraBean;
import cn.calvito.module.tuya.mvp.ui.camera.CameraController;
import cn.calvito.module.tuya.mvp.ui.camera.contract.CameraCallback;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.BaseFragment2;
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.camera.middleware.widget.TuyaCameraView;
import com.zjun.widget.TimeRuleView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import logging.core.Logger2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceTopTuyaCameraFragment extends BaseFragment2 implements CameraCallback {

    @BindView(R.id.tuya_back_normal)
    ImageView tuyaBackNormal;
    @BindView(R.id.camera_video_view)
    TuyaCameraView cameraVideoView;
    @BindView(R.id.tuya_iv_camera_mute)
    ImageView tuyaIvCameraMute;
    @BindView(R.id.tuya_tv_camera_hd)
    TextView tuyaTvCameraHd;
    @BindView(R.id.tuya_iv_camera_info)
    ImageView tuyaIvCameraInfo;
    @BindView(R.id.tuya_iv_camera_select)
    ImageView tuyaIvCameraSelect;
    @BindView(R.id.tuya_iv_camera_full)
    ImageView tuyaIvCameraFull;
    @BindView(R.id.tuya_iv_camera_reconnect)
    ImageView tuyaIvCameraReconnect;

    /**
     * Camera being streamed; null until initData or startCamera picks one, and set back to null
     * when the camera is gone from the current family's device data.
     */
    private LeTuyaCameraBean selectedCamera;
    /**
     * Snapshot of online cameras taken when the select dialog opens; the dialog's item positions
     * index into this list.
     */
    private List<LeTuyaCameraBean> cameraList;
    /**
     * Stays false on the first resume, so the first start comes from initData rather than the
     * delayed timer.
     */
    private boolean needReload;
    /**
     * True after stopCamera destroyed the controller; startCamera clears it, which makes onStop
     * destroy the controller again.
     */
    private boolean cameraStopped;
    /**
     * Starts true and is written only by onHiddenChanged; the delayed restart checks isHidden()
     * instead.
     */
    private boolean hidden = true;
    /**
     * This fragment's own record of full screen, flipped by the full button and reset by the info
     * button; incoming code-5 events do not change it.
     */
    private boolean fullScreen;
    /**
     * Pending delayed restart from onResume, disposed in onStop.
     */
    private Disposable reloadTimer;

    /**
     * Destroys the stream first, then posts message code 4 with target 1 so a subscriber for that
     * code can close the page.
     */
    private void exitPage() {
        stopCamera();
        EventBus.getDefault().post(new LeAppNotifyMessage(4,1));

    }

    private void stopCamera() {
        // Set before destroy so a later onStop skips its own destroy call.
        cameraStopped = true;
        CameraController.getInstance().destroy();
    }

    /**
     * With no camera selected it falls back to the first online camera; an empty list, or a
     * selected camera missing from the current family's device data, closes the page instead.
     */
    private void startCamera() {
        if (selectedCamera == null) {
            List<LeTuyaCameraBean> tempList = CameraController.getOnlineCameras();
            if (tempList.size() > 0) {
                selectedCamera = tempList.get(0);
            } else {
                ToastHelper.showToastResId(R.string.tuya_no_used_camera);
                exitPage();
                return;
            }
        } else if (FamilyManager2.getInstance().getCurrentFamily() != null && FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(selectedCamera.getDeviceId())==null) {
            selectedCamera = null;
            //选中的摄像机已不在家庭设备中（摄像机已删除），关闭页面
            exitPage();
            return;
        }
        // Cleared before the view is built, so onStop destroys the controller if the page stops
        // while streaming.
        cameraStopped = false;
        // Binds the selected camera to cameraVideoView; a false result shows a "not supported"
        // toast and exits, and only on success is this fragment registered for callbacks.
        if (!CameraController.getInstance().generateCameraView(getActivity(), selectedCamera, cameraVideoView)) {
            ToastHelper.showToastResId(R.string.tuya_not_support_camera);
            exitPage();
        } else {
            CameraController.getInstance().setCallback(this);
        }
        CameraController.getInstance().onResume(getActivity());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appEvent(final LeAppNotifyMessage message) {
        if (message.getWhat() == 5) {
            // target true means leaving full screen
            boolean isFull = !(boolean) message.getTarget();
            tuyaBackNormal.setVisibility(isFull?View.GONE:View.VISIBLE);
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the camera layout with no parent view.
        return View.inflate(getActivity(), R.layout.tuya_fragment_top_camera,null);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field; calling it a second time throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger2.d("onHiddenChanged:" + hidden);
        this.hidden = hidden;
        if(hidden){
            stopCamera();
        }else{
            startCamera();
        }
    }

    @Override
    public void permission() {
    }


    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        new ArrayList<>();
        if (FamilyManager2.getInstance().getCurrentFamily() != null) {
            List<LeTuyaCameraBean> tempList = CameraController.getOnlineCameras();
            if (tempList.size() > 0) {
                selectedCamera = tempList.get(0);
                startCamera();
            } else {
                ToastHelper.showToastResId(R.string.tuya_no_used_camera);
                exitPage();
            }
        } else {
            ToastHelper.showToast("error family");
            exitPage();
        }
        tuyaBackNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPage();
            }
        });
        tuyaIvCameraReconnect.setOnClickListener(new View.OnClickListener() {
            // Destroys the controller without setting cameraStopped; startCamera then rebuilds the
            // view for the same camera.
            @Override
            public void onClick(View v) {
                CameraController.getInstance().destroy();
                ToastHelper.showToastResId(R.string.tuya_hint_connect_plz_wait);
                startCamera();
            }
        });
        tuyaIvCameraSelect.setOnClickListener(new View.OnClickListener() {
            // Names come from a fresh online list; the preselected entry is the last one whose
            // name equals the current camera's, so names [A, B, A] with A selected give choose =
            // 2.
            @Override
            public void onClick(View v) {
                if(getActivity()!=null) {
                    cameraList = CameraController.getOnlineCameras();
                    String[] tempNames = new String[cameraList.size()];
                    int choose = 0;
                    for (int i = 0; i < cameraList.size(); i++) {
                        tempNames[i] = cameraList.get(i).getName();
                        if(selectedCamera!=null){
                            if (tempNames[i].equals(selectedCamera.getName())) {
                                choose = i;
                            }
                        }
                    }

                    MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                    builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                    builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                    builder.title(getString(R.string.tuya_select_camera));
                    builder.content(getString(R.string.tuya_show_camera_list));
                    builder.items(tempNames);
                    // MaterialDialogs calls this single-choice callback when the positive button
                    // is pressed; cameras are compared by device id, so picking the current one
                    // changes nothing.
                    builder.itemsCallbackSingleChoice(choose, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            LeTuyaCameraBean tempCamera = cameraList.get(which);
                            if (!tempCamera.getDeviceId().equals(selectedCamera.getDeviceId())) {
                                selectedCamera = tempCamera;
                                // The old stream is destroyed before selectedCamera's new view is
                                // generated.
                                stopCamera();
                                ToastHelper.showToastResId(R.string.tuya_hint_change_plz_wait);
                                startCamera();
                            }
                            // Returning true accepts the chosen item.
                            return true;
                        }
                    });
                    builder.positiveText(R.string.tuya_ok);
                    builder.negativeText(R.string.tuya_cancel);
                    builder.positiveColor(getActivity().getResources().getColor(R.color.public_theme_select_text));
                    builder.negativeColor(getActivity().getResources().getColor(R.color.public_theme_del_color));
                    builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    });
                    // The dialog can be closed only through its OK and Cancel buttons.
                    builder.canceledOnTouchOutside(false);
                    builder.cancelable(false);
                    builder.show();
                }
            }
        });
        tuyaIvCameraInfo.setOnClickListener(new View.OnClickListener() {
            // Leaves full screen by posting code 5 with true, stops the stream, then passes the
            // activity to the selected camera's onClick.
            @Override
            public void onClick(View v) {
                if(selectedCamera!=null && getActivity() != null){
                    if(fullScreen){
                        EventBus.getDefault().post(new LeAppNotifyMessage(5, true));
                        fullScreen = false;
                    }
                    stopCamera();
                    selectedCamera.onClick(getActivity());
                }
            }
        });
        tuyaIvCameraFull.setOnClickListener(new View.OnClickListener() {
            // The posted target is the full-screen value before the toggle: true leaves full
            // screen, false enters it.
            @Override
            public void onClick(View v) {
                if(fullScreen){
                    EventBus.getDefault().post(new LeAppNotifyMessage(5, true));
                    fullScreen = false;
                }else{
                    EventBus.getDefault().post(new LeAppNotifyMessage(5, false));
                    fullScreen = true;
                }
            }
        });
        tuyaTvCameraHd.setOnClickListener(new View.OnClickListener() {
            // The label changes only when the controller calls setRecording, not here.
            @Override
            public void onClick(View v) {
                CameraController.getInstance().toggleHd();
            }
        });
        tuyaIvCameraMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraController.getInstance().toggleMute();
            }
        });
    }



    @Override
    public void onResume() {
        super.onResume();
        // needReload is set by onStop, so the camera is reconnected only after the fragment was
        // actually stopped, and only if the fragment is not hidden when the delay ends.
        Logger2.d("[onResume]"+ needReload +"_"+this.hidden);
            if(needReload){
                needReload = false;
                Logger2.d("重新显示：");
                // Waits one second on the main thread before restarting. The subscription is
                // kept, so onStop cancels it if the page is left within that second.
                reloadTimer = Observable
                        .timer(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                // Checked when the timer fires, so a fragment hidden during the
                                // delay stays stopped.
                                if (!isHidden()) {
                                    startCamera();
                                }
                            }
                        });
            }
    }

    @Override
    public void onStop() {
        Logger2.d("[onStop]");
        needReload = true;
        if (reloadTimer != null) {
            reloadTimer.dispose();
        }
        if(!cameraStopped){
            Logger2.d("[onStop2]");
            CameraController.getInstance().destroy();
        }
        super.onStop();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {
        ToastHelper.showToast(message);
    }

    @Override
    public void setPlaying(boolean playing) {

    }

    @Override
    public void setRecording(boolean recording) {
        // true shows the HD label, false the SD label.
        tuyaTvCameraHd.setText(getString(recording ? R.string.tuya_carmera_hd : R.string.tuya_carmera_sd));
    }

    @Override
    public void setTalking(boolean talking) {
        // true shows the sound-off icon, false the sound-on icon.
        tuyaIvCameraMute.setImageResource(talking ? R.drawable.tuya_camera_preview_sound_btn_off : R.drawable.tuya_camera_preview_sound_btn_on);
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void showTimeRules(List<TimeRuleView.TimePart> list) {
    }
}
