/*
 * Shows one camera device's live view and recorded playback, and lets the user steer the camera,
 * change quality, mute, talk, record and take screenshots. The device is looked up by the "ID"
 * intent extra in the current family's device data, and the activity closes if it is missing or is
 * not a camera. Most video work goes through the shared CameraController singleton, which reports
 * back through the CameraCallback methods here. The preview and playback fragments sit in a
 * two-tab pager: choosing the playback tab starts playback and shows a time ruler whose release
 * point is turned into a seek. Steering commands are sent directly to the device as data points,
 * with no call to the controller.
 */
package cn.calvito.module.tuya.mvp.ui.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.device.LeTuyaCameraBean;
import cn.calvito.module.tuya.mvp.TuyaDeviceDetailActivity;
import cn.calvito.module.tuya.mvp.ui.camera.contract.CameraCallback;
import cn.calvito.module.tuya.mvp.ui.camera.fragment.TuyaCamerPlayBackFragment;
import cn.calvito.module.tuya.mvp.ui.camera.fragment.TuyaCamerPreviewFragment;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.pager.TabPagerAdapter;
import cn.calvito.v4.commonsdk.utils.SizeUtils2;
import cn.calvito.v4.commonsdk.utils.StatusBarUtils;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.android.material.tabs.TabLayout;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.camera.middleware.widget.TuyaCameraView;
import com.tuya.smart.sdk.api.IResultCallback;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zjun.widget.TimeRuleView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import logging.core.Logger2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Used as the CameraCallback for CameraController, so callbacks such as onConnected and
 * showTimeRules update this screen's labels, icons and ruler.
 */
public class TuyaCameraActivity extends TuyaNoMvpActivity implements CameraCallback {

    @BindView(R.id.camera_tutk_video_view_ll)
    RelativeLayout cameraTutkVideoViewLl;

    @BindView(R.id.tuya_camera_direction_layout)
    LinearLayout directionLayout;

    @BindView(R.id.tuya_camera_dir_top)
    ImageView up;
    @BindView(R.id.tuya_camera_dir_left)
    ImageView left;
    @BindView(R.id.tuya_camera_dir_right)
    ImageView right;
    @BindView(R.id.tuya_camera_dir_bottom)
    ImageView down;
    @BindView(R.id.tuya_camera_dir_center)
    ImageView center;

    @BindView(R.id.tuya_tv_camera_hd)
    TextView tuyaTvCameraHd;
    @BindView(R.id.tuya_iv_camera_reconnect)
    ImageView tuyaIvCameraReconnect;

    @BindView(R.id.tuya_tab_camera)
    TabLayout tuyaTabCamera;
    @BindView(R.id.tuya_iv_camera_full)
    ImageView tuyaIvCameraFull;
    @BindView(R.id.tuya_iv_camera_mute)
    ImageView tuyaIvCameraMute;

    @BindView(R.id.tuya_cameraVideoView)
    TuyaCameraView cameraVideoView;
    @BindView(R.id.tuya_vp_camera)
    ViewPager tuyaVpCamera;
    @BindView(R.id.tuya_tv_change_rule)
    TextView tuyaTvChangeRule;
    @BindView(R.id.tuya_rule_time_layout)
    FrameLayout tuyaRuleTimeLayout;
    @BindView(R.id.tuya_camera_trv)
    TimeRuleView tuyaCameraTrv;


    /**
     * The camera this screen controls, set once in initData; every click handler and data-point
     * command reads it, so they all depend on initData having got past its early finish().
     */
    private LeTuyaCameraBean cameraBean;
    /**
     * True while the landscape layout is shown; the full-screen button and the back key both read
     * it to decide which way to switch.
     */
    private boolean fullScreen;
    /**
     * Side length in pixels of the square centre pad (115 dp), used by getDirection as the far end
     * of the anti-diagonal.
     */
    private int centerOffsetPx;
    /**
     * Recording progress dialog, built on first use and reused later; also dismissed when starting
     * a recording fails.
     */
    private MaterialDialog recordDialog;
    /**
     * Recorded segments last reported by showTimeRules; the ruler touch handler searches them to
     * turn a ruler time into a segment index and offset.
     */
    private List<TimeRuleView.TimePart> timeParts;
    private TabPagerAdapter pagerAdapter;

    /**
     * Latest ruler time reported by the TimeRuleView while dragging; read when the finger lifts to
     * pick the playback seek target.
     */
    private int seekTime;

    /**
     * Labels for the ruler scale button, indexed 0 to 2 by the mapping in the change-rule click
     * handler.
     */
    private String[] ruleNames;
    private int ruleChangeCount;
    private TuyaCamerPreviewFragment previewFragment;
    private TuyaCamerPlayBackFragment playbackFragment;
    /**
     * Folder passed to the controller for recordings and shown in the recording dialog; null on
     * systems below KitKat.
     */
    private String videoSavePath;
    /**
     * Folder last passed to takeSnapshot; hideLoading shows it to the user as the save location.
     */
    private String screenshotPath;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_camera, null);
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_camare);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The device id arrives in the "ID" extra, and both lookup failure and a non-camera device
        // end the activity before any view is wired.
        String devId = getIntent().getStringExtra("ID");
        LeDevice leDevice = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(devId);
        if (leDevice == null) {
            finish();
            return;
        }
        // Loaded before the type check because the change-rule handler indexes this array later.
        ruleNames = getResources().getStringArray(R.array.tuya_camare_time_rule);
        if (leDevice instanceof LeTuyaCameraBean) {
            cameraBean = (LeTuyaCameraBean) leDevice;
            // The top-bar info icon opens the detail screen for the same device id.
            setImageView(cn.calvito.v4.commonres.R.id.public_iv_right, R.drawable.public_ic_info_64px, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TuyaCameraActivity.this, TuyaDeviceDetailActivity.class);
                    intent.putExtra("ID", (String) cameraBean.getDeviceId());
                    startActivity(intent);
                }
            });
            // An offline device still gets the full screen; the dialog only warns the user.
            if (!cameraBean.getDeviceBean().getIsOnline()) {
                showDeviceOfflineHintDialog(cameraBean);
            }
            setTitle(cameraBean.getName());
            // Gives the video area a 16:9 box filling the screen width; for example a width of
            // 1080 gives 1080 * 9 / 16 = 607 in integer math.
            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = width * 9 / 16;
            cameraTutkVideoViewLl.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            initTabs();
            // If the controller cannot build a view for this camera, a not-supported dialog is
            // shown and the callback is never registered, so later controller events do not reach
            // this activity; otherwise callbacks start flowing here.
            if (!CameraController.getInstance().generateCameraView(this, cameraBean, cameraVideoView)) {
                showNotSupportDialog();
                // A clarity of 4 is shown as HD and any other value as SD; onConnected applies the
                // same rule.
                tuyaTvCameraHd.setText(getString(CameraController.getInstance().getClarity() == 4 ? R.string.tuya_carmera_hd : R.string.tuya_carmera_sd));

            } else {
                CameraController.getInstance().setCallback(this);
            }

            tuyaTvCameraHd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Quality can only be changed while a live or playback stream is active;
                    // otherwise the user is told the camera is not connected.
                    if ((CameraController.getInstance().isPreviewing()) || (CameraController.getInstance().isPlayingBack())) {
                        CameraController.getInstance().toggleHd();
                    } else {
                        showNotConnectDialog();
                    }
                }
            });
            // 重连
            tuyaIvCameraReconnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reconnecting tears the session down, then runs the same controller resume
                    // path used in onResume to open it again.
                    CameraController.getInstance().disconnect();
                    ToastHelper.showToastResId(R.string.tuya_hint_connect_plz_wait);
                    CameraController.getInstance().onResume(TuyaCameraActivity.this);
                }
            });
            tuyaIvCameraMute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Muting has the same connection check as the quality button.
                    if ((CameraController.getInstance().isPreviewing()) || (CameraController.getInstance().isPlayingBack())) {
                        CameraController.getInstance().toggleMute();
                    } else {
                        showNotConnectDialog();
                    }
                }
            });
            findViewById(R.id.tuya_camera_dir_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    directionLayout.setVisibility(View.GONE);
                }
            });

            // 115 dp matches the centre pad size that getDirection splits into four triangles.
            centerOffsetPx = SizeUtils2.dp2px(this, 115.0F);
            // Each arrow sends its direction code on press and the stop command on release or on a
            // cancelled gesture, so the camera turns only while the finger is down. Returning true
            // keeps the gesture so ACTION_UP is received.
            up.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Data point 119 carries the direction code; this arrow sends "0", which the
                    // code list above getDirection gives as up.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            sendDirection("0");
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            stopPlayback();
                            break;
                    }
                    return true;
                }
            });
            left.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            sendDirection("6");
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            stopPlayback();
                            break;
                    }
                    return true;
                }
            });
            right.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            sendDirection("2");
                            break;

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            stopPlayback();
                            break;
                    }
                    return true;
                }
            });
            down.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            sendDirection("4");
                            break;

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            stopPlayback();
                            break;
                    }
                    return true;
                }
            });

            // The centre pad picks a direction from where the finger lands, so one view can steer
            // all four ways.
            center.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            sendDirection(getDirection(event.getX(), event.getY()));
                            Logger2.d("位置：" + event.getX() + "-" + event.getY());
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            stopPlayback();
                            break;
                    }

                    return true;
                }
            });

            tuyaIvCameraFull.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag and the argument are opposite here: when fullScreen is true,
                    // setFullScreen(true) goes back to portrait and the flag is cleared; otherwise
                    // setFullScreen(false) goes to landscape and the flag is set.
                    if (fullScreen) {
                        setFullScreen(true);
                        fullScreen = false;
                    } else {
                        setFullScreen(false);
                        fullScreen = true;
                    }
                }
            });
            tuyaTvChangeRule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After changeScale the ruler's scale index decides the label: index 8 maps to
                    // ruleNames[0], 7 to ruleNames[1] and 0 to ruleNames[2]; any other index
                    // leaves the label as it was.
                    tuyaCameraTrv.changeScale();
                    ruleChangeCount++;
                    int position = tuyaCameraTrv.getmPerTextCountIndex();
                    if (position == 8) {
                        tuyaTvChangeRule.setText(ruleNames[0]);
                    } else if (position == 7) {
                        tuyaTvChangeRule.setText(ruleNames[1]);
                    } else if (position == 0) {
                        tuyaTvChangeRule.setText(ruleNames[2]);
                    }
                }
            });

        } else {
            finish();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initTabs() {
        // Builds exactly two tabs in a fixed order, live view at position 0 and playback at
        // position 1, which the page listener below relies on.
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        previewFragment = new TuyaCamerPreviewFragment();

        // The preview fragment's direction controls are enabled only when the camera reports
        // pan-tilt support.
        previewFragment.setDirectionEnabled(cameraBean.isSupportPtz());

        fragmentList.add(previewFragment);
        titles.add(getString(R.string.tuya_inview));
        playbackFragment = new TuyaCamerPlayBackFragment();
        fragmentList.add(playbackFragment);
        titles.add(getString(R.string.tuya_playback));

        FragmentManager fragmentManager = getSupportFragmentManager();
        tuyaTabCamera.setTabMode(TabLayout.MODE_FIXED);
        tuyaTabCamera.setTabGravity(TabLayout.GRAVITY_FILL);
        // The first call creates the adapter and links the tabs to the pager; a later call only
        // swaps the fragment and title lists in the existing adapter.
        if (pagerAdapter == null) {
            try {
                pagerAdapter = new TabPagerAdapter(fragmentManager, titles, fragmentList);
                tuyaVpCamera.setAdapter(pagerAdapter);
                tuyaVpCamera.setCurrentItem(0);
                tuyaTabCamera.setupWithViewPager(tuyaVpCamera, true);
            } catch (Exception e) {
                // A failure here is only printed, so the pager can be left without an adapter.
                e.printStackTrace();
            }

        } else {
            pagerAdapter.setDataAndUpdate(titles, fragmentList);
        }


        // Each call adds another listener, so calling initTabs more than once would run the page
        // logic more than once per swipe.
        tuyaVpCamera.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Logger2.d("onPageSelected:" + position);
                // Leaving playback hides the ruler and stops playback; entering it shows the
                // ruler, starts playback and hides the steering pad, which is not used in
                // playback.
                if (position == 0) {
                    tuyaRuleTimeLayout.setVisibility(View.GONE);
                    CameraController.getInstance().stopPlayback();
                } else if (position == 1) {
                    tuyaRuleTimeLayout.setVisibility(View.VISIBLE);
                    CameraController.getInstance().startPlayback();
                    //隐藏掉方向
                    directionLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tuyaCameraTrv.setOnTimeChangedListener(new TimeRuleView.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(int time) {
                // Only stores the time; the seek itself waits until the finger lifts so a drag
                // does not trigger many seeks.
                seekTime = time;
            }
        });
        tuyaCameraTrv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on lift or cancel; returning false for other events lets the ruler
                // handle its own dragging, and returning true here keeps the ruler from also
                // handling the lift.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    Logger2.d("onTouch:" + seekTime);
                    // With no recorded segments yet, the lift does nothing and shows no toast.
                    if (timeParts != null && timeParts.size() > 0) {
                        boolean onTime = false;
                        int findIndex = -1;
                        for (int i = 0; i < timeParts.size(); i++) {
                            TimeRuleView.TimePart time = timeParts.get(i);
                            // Segments are treated as half-open [start, end), and the first match
                            // wins; for example with a segment from 3600 to 5400, a seekTime of
                            // 4000 selects that index and seeks 400 into it, while 5400 falls
                            // outside it.
                            if (seekTime >= time.startTime && seekTime < time.endTime) {
                                onTime = true;
                                findIndex = i;
                                break;
                            }
                        }
                        if (onTime) {
                            Logger2.d("在时间内");
                            CameraController.getInstance().seekPlayback(findIndex, seekTime - timeParts.get(findIndex).startTime);
                        } else {
                            //显示没找到的录像
                            ToastHelper.showToastResId(R.string.tuya_no_record_in_this_time);
                        }
                    }
                    return true;
                }
                return false;
            }
        });

    }

    /* *
     * 方向代码
     * <p>
     * 0 |上北
     * 2 |右东
     * 4 |下南
     * 6 |左西
     * */
    private String getDirection(float x, float y) {
        // Splits the centre pad with its two diagonals, y = x and y = centerOffsetPx - x; with
        // centerOffsetPx 300, a touch at (150, 40) has right = 150 and lies above both lines, so
        // it gives "0" (up), while (20, 150) has right = 280, y > x and y < right, so it gives "6"
        // (left). A touch exactly on a diagonal matches no branch and keeps the default "0".
        String direction = "0";
        float right = centerOffsetPx - x;
        if (y < x && y < right) {
            direction = "0";
            Logger2.d("上");
        } else if (y > x && y > right) {
            direction = "4";
            Logger2.d("下");
        } else if (y > x && y < right) {
            direction = "6";
            Logger2.d("左");
        } else if (y < x && y > right) {
            direction = "2";
            Logger2.d("右");
        }
        return direction;
    }


    @SuppressLint("WrongConstant")
    @Override
    public void permission() {
        /**
         * 权限
         */
        Logger2.d("permission");
        // Asks for RECORD_AUDIO at runtime; talking starts only on grant, and a denial shows a
        // toast without starting.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.RECORD_AUDIO")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        CameraController.getInstance().startSpeaking();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ToastHelper.showToastResId(R.string.tuya_no_right_to_record);
                    }
                })
                .start();
    }

    private void sendDirection(String direction) {
        // Sends the direction code as data point 119 straight to the device; the result is only
        // logged, so the user sees no sign of a failure.
        cameraBean.sendDps("119", direction, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Logger2.d("转向 " + error);
            }

            @Override
            public void onSuccess() {
                Logger2.d("转向  ok");
            }
        });
    }

    private void stopPlayback() {
        // Sends data point 116 with true, which the steering pads send on lift or cancel; as with
        // sendDirection, a failure is only logged.
        cameraBean.sendDps("116", true, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Logger2.d("停止 " + error);
            }

            @Override
            public void onSuccess() {
                Logger2.d("停止 ok");
            }
        });
    }

    private void setFullScreen(boolean isFull) {
        // true asks for portrait with the top bar, status icon and direction icon shown; false
        // asks for landscape with them hidden.
        setRequestedOrientation(isFull ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // Width and height are read right after the orientation request, so they may still reflect
        // the old orientation; the shorter and longer display sides are used for the target one.
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        int displayWidth = wm.getDefaultDisplay().getWidth();
        int displayHeight = wm.getDefaultDisplay().getHeight();
        // For landscape the box takes the long side by the short side; for example a 1080x2340
        // reading gives 2340x1080, and for portrait it gives 1080 wide and 1080 * 9 / 16 = 607
        // high, whichever orientation the reading came from.
        int width = isFull ? Math.min(displayWidth, displayHeight) : Math.max(displayWidth, displayHeight);
        int height = isFull ? width * 9 / 16 : Math.min(displayWidth, displayHeight);
        cameraTutkVideoViewLl.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        getTopBar().setVisibility(isFull ? View.VISIBLE : View.GONE);
        getStatusIv().setVisibility(isFull ? View.VISIBLE : View.GONE);

        getPublicIvDirTop().setVisibility(isFull?View.VISIBLE:View.GONE);

        // Status bar dark mode follows the same flag, so it is on in portrait and off in
        // landscape.
        StatusBarUtils.setStatusBarDarkMode(this, isFull);
    }

    @Override
    public void onConnected() {
        tuyaTvCameraHd.setText(getString(CameraController.getInstance().getClarity() == 4 ? R.string.tuya_carmera_hd : R.string.tuya_carmera_sd));
    }

    @Override
    public void setTalking(boolean isMute) {
        Logger2.d("isMute:" + isMute);
        tuyaIvCameraMute.setImageResource(isMute ? R.drawable.tuya_camera_preview_sound_btn_off : R.drawable.tuya_camera_preview_sound_btn_on);
    }

    @Override
    public void setRecording(boolean isHd) {
        Logger2.d("onHdChange:" + isHd);
        tuyaTvCameraHd.setText(getString(isHd ? R.string.tuya_carmera_hd : R.string.tuya_carmera_sd));
    }

    @Override
    public void setPlaying(boolean isPlaying) {
        Logger2.d("onSpeaking:" + isPlaying);
        //说话发生改变
        ToastHelper.showToast(new StringBuilder().append(getString(R.string.tuya_speech_state)).append(getString(isPlaying ? R.string.tuya_has_open : R.string.tuya_cloes)).toString());
        //刷新设置
        previewFragment.refreshData();
    }

    @Override
    public void showTimeRules(List<TimeRuleView.TimePart> timeParts) {
        Logger2.d("onGetTimeData:" + timeParts.size());
        this.timeParts = timeParts;
        tuyaCameraTrv.setTimePartList(timeParts);
        if (timeParts.size() > 0) {
            tuyaCameraTrv.setCurrentTime(timeParts.get(0).startTime);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastHelper.showToast(getString(R.string.tuya_connect_fail) + "：" + message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLeDataNotify(LeDataCenterNotifyMessage leDataCenterNotifyMessage) {
        switch (leDataCenterNotifyMessage.getWhat()) {
            case 3:
                Object object = leDataCenterNotifyMessage.getTarget();
                if (object instanceof LeTuyaBaseDevice) {
                    LeTuyaBaseDevice tuyaBaseDevice = (LeTuyaBaseDevice) object;
                    if (tuyaBaseDevice.getDeviceBean().getDevId().equals(cameraBean.getDeviceBean().getDevId())) {
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Releases the shared controller's session when the screen is destroyed; onResume and
        // onPause handle the shorter foreground cycle.
        CameraController.getInstance().destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CameraController.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        CameraController.getInstance().onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back first returns to portrait and is consumed; only a back press in
        // portrait reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && fullScreen) {
            setFullScreen(true);
            fullScreen = false;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showNotSupportDialog() {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        // Theme follows the dark-theme feature flag, like the recording dialog.
        dialogBuilder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
        dialogBuilder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
        dialogBuilder.title(R.string.tuya_sorry);
        dialogBuilder.content(getString(R.string.tuya_not_support_carmera_desc));
        dialogBuilder.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
        dialogBuilder.positiveText(R.string.public_i_kown);
        // Not cancelable and not closed by outside touches, so only the button dismisses it.
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        dialogBuilder.show();
    }

    public void takeScreenshot() {
        // Makes sure a CameraScreenshot folder exists in the external storage root; a failure to
        // create it is only logged.
        String fileUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/CameraScreenshot";
        File fileDir = new File(fileUrl);
        if (!fileDir.exists()) {
            Logger2.d("文件夹不存在");
            try {
                fileDir.mkdirs();//如果没有该文件夹就新建这个文件夹
            } catch (Exception e) {
                Logger2.d("创建文件异常：" + e.getMessage());
                e.printStackTrace();
            }
        } else {
            Logger2.d("文件夹已存在");
        }
        screenshotPath = null;
        // On systems below KitKat the path stays null and null is passed to takeSnapshot.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            screenshotPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/CameraScreenshot" + "/";
        }
        try {
            // Any exception from the snapshot is printed and swallowed; the save path is shown
            // later through hideLoading.
            CameraController.getInstance().takeSnapshot(this, screenshotPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void toggleDirectionLayout() {
        // Toggles only between GONE and VISIBLE, so a view made INVISIBLE elsewhere would be shown
        // on the next call.
        if (directionLayout.getVisibility() == View.GONE) {
            directionLayout.setVisibility(View.VISIBLE);
        } else {
            directionLayout.setVisibility(View.GONE);
        }
    }


    public void toggleRecord(boolean isRecord) {

        if (isRecord) {
            // Starting runs on a new thread, while stopping runs on the caller's thread; callbacks
            // that touch dialogs are posted to the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean isRecordSuccess = false;
                    try {

                        String fileUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/CameraVideo";
                        File fileDir = new File(fileUrl);
                        if (!fileDir.exists()) {
                            Logger2.d("文件夹不存在");
                            try {
                                fileDir.mkdirs();
                            } catch (Exception e) {
                                Logger2.d("创建文件异常：" + e.getMessage());
                                e.printStackTrace();
                            }
                        } else {
                            Logger2.d("文件夹已存在");
                        }
                        // Reset on each start so a failed start never keeps a folder from an
                        // earlier one; below KitKat it stays null.
                        videoSavePath = null;
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                            videoSavePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/CameraVideo" + "/";
                        }
                        // The current time in milliseconds gives each recording a different file
                        // name.
                        String fileName = "" + System.currentTimeMillis();
                        showLoading(getString(R.string.tuya_ready_record_plz_wait));
                        int recordResult = CameraController.getInstance().startRecording(videoSavePath, fileName, TuyaCameraActivity.this);
                        Logger2.d("开始录制结果 " + recordResult);
                        // A start result of 0 counts as success; any other value or an exception
                        // counts as failure.
                        if (recordResult == 0) {
                            isRecordSuccess = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The loading hint is dismissed whether or not recording started.
                    dismissDialog();
                    if (isRecordSuccess) {
                        showRecordingDialog();
                    } else {
                        // On failure, any recording dialog left from an earlier recording is
                        // dismissed before the retry toast.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //如果对话框已经显示出来了，停止它
                                if (recordDialog != null) {
                                    recordDialog.dismiss();
                                }

                            }
                        });
                        ToastHelper.showToastResId(R.string.tuya_record_fail_try_again);
                    }
                }
            }).start();
        } else {
            boolean isRecordSuccess = false;
            try {
                // A stop result of 0 counts as success and shows the success toast; any other
                // value or an exception shows the retry toast.
                int stopRecordResult = CameraController.getInstance().stopRecording();
                Logger2.d("stopRecordLocalMp4 结果 = " + stopRecordResult);
                if (stopRecordResult == 0) {
                    isRecordSuccess = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isRecordSuccess) {
                ToastHelper.showToastResId(R.string.tuya_record_success);

            } else {
                ToastHelper.showToastResId(R.string.tuya_record_fail_try_again);

            }
        }

    }

    @Override
    public void hideLoading() {
        ToastHelper.showToast(getString(R.string.tuya_pic_save_path) + "\n" + screenshotPath);

    }

    public void showPlaybackErrorDialog() {
        // Uses the shared one-button hint dialog; the button only dismisses it.
        showHintDialog(getString(R.string.tuya_sorry), getString(R.string.tuya_not_playback_cant_go_on), new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });
    }

    public void showNotConnectDialog() {
        showHintDialog(getString(R.string.tuya_sorry), getString(R.string.tuya_not_connect_camera), new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });
    }

    private void showRecordingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is built once and kept; later recordings only show it again, so its
                // content keeps the folder from the first build.
                if (recordDialog == null) {
                    MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(TuyaCameraActivity.this);
                    dialogBuilder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                    dialogBuilder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                    // An indeterminate progress bar signals an ongoing recording; the dialog
                    // cannot be cancelled, so its stop button is the way out.
                    dialogBuilder.progress(true, 0);
                    dialogBuilder.title(getString(R.string.tuya_hint_recording));
                    dialogBuilder.content(getString(R.string.tuya_video_save_path) + "\n" + videoSavePath);
                    dialogBuilder.positiveText(getString(R.string.tuya_stop_record));
                    dialogBuilder.cancelable(false);
                    dialogBuilder.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                    dialogBuilder.canceledOnTouchOutside(false);
                    dialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The stop button dismisses the dialog and stops recording on the UI
                            // thread.
                            dialog.dismiss();
                            toggleRecord(false);
                        }
                    });
                    recordDialog = dialogBuilder.show();
                } else {
                    recordDialog.show();
                }
            }
        });
    }

    public void openAlertActivity() {
        // Opens the alert screen for this camera, passing the same "ID" extra this activity reads.
        Intent intent = new Intent(this, TuyaCameraAlertActivity.class);
        intent.putExtra("ID", (String) cameraBean.getDeviceId());
        startActivity(intent);
    }

    public void connectCamera() {
        // Hands date selection to the controller, using this activity for the dialog.
        CameraController.getInstance().showDateDialog(TuyaCameraActivity.this);
    }
}
