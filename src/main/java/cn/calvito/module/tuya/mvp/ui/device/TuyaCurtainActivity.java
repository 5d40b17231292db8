/*
 * Shows one curtain device's open percentage and lets the user change it. initData finds the
 * device in the current family using the "ID" extra. A seek bar and three preset buttons send new
 * percentages through changeProcess. Data-center events on the main thread replace curtainBean and
 * call refreshProgress to redraw the slider, label, highlighted preset and panel animation.
 * isUserSliding is shared by the seek-bar listener and the event handler, and stops incoming
 * updates from moving the slider while the user drags it. For the curtain product id, a "more
 * settings" icon appears once a module reports a high enough firmware version, rechecking every
 * second until upgrade info is cached.
 */
package cn.calvito.module.tuya.mvp.ui.device;

import logging.core.Logger2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.device.LeTuyaCurtainBean;
import cn.calvito.module.tuya.mvp.TuyaDeviceDetailActivity;
import cn.calvito.module.tuya.utils.TuyaGroupUtils;
import cn.calvito.module.tuya.utils.TuyaPid;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.city.DeviceSyncHelper;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import cn.calvito.v4.commonsdk.MyApplication;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TuyaCurtainActivity extends TuyaNoMvpActivity {
    @BindView(R.id.tuya_iv_curtain_left)
    ImageView tuyaIvCurtainLeft;
    @BindView(R.id.tuya_iv_curtain_right)
    ImageView tuyaIvCurtainRight;
    @BindView(R.id.tuya_btn_curtain_cloes_all)
    Button tuyaBtnCurtainCloesAll;
    @BindView(R.id.tuya_btn_curtain_open_half)
    Button tuyaBtnCurtainOpenHalf;
    @BindView(R.id.tuya_btn_curtain_open_all)
    Button tuyaBtnCurtainOpenAll;
    @BindView(R.id.tuya_tv_curtain_percent)
    TextView tuyaTvCurtainPercent;
    @BindView(R.id.tuya_sb_curtain_new)
    SeekBar tuyaSbCurtainNew;

    /**
     * Null until initData finds a matching curtain device; the event handler later swaps in newer
     * instances that have the same device id.
     */
    private LeTuyaCurtainBean curtainBean;


    @NonNull
    private SeekBar.OnSeekBarChangeListener createSeekBarListener() {
        return new SeekBar.OnSeekBarChangeListener() {
            private boolean isTouch;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                this.isTouch = fromUser;
                if (fromUser) isUserSliding = true;
                tuyaTvCurtainPercent.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // All preset highlights are cleared when a drag starts; refreshProgress highlights
                // one again if the device later reports exactly 0, 50 or 100.
                resetButtonBackgrounds();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tuyaTvCurtainPercent.setText(seekBar.getProgress() + "%");
                // Clearing the flag on release lets the next device report redraw the view again.
                isUserSliding = false;
                if (isTouch) {
                    isTouch = false;
                    float progress = (float) seekBar.getProgress();
                    curtainBean.changeProcess((int) progress);
                }
            }
        };

    }

    /**
     * Each preset change starts from this reset, so at most one button ends up highlighted.
     */
    private void resetButtonBackgrounds() {
        tuyaBtnCurtainOpenAll.setBackgroundResource(R.drawable.tuya_shape_curatin_switch_dis_select);
        tuyaBtnCurtainOpenHalf.setBackgroundResource(R.drawable.tuya_shape_curatin_switch_dis_select);
        tuyaBtnCurtainCloesAll.setBackgroundResource(R.drawable.tuya_shape_curatin_switch_dis_select);
    }

    /**
     * Does nothing while curtainBean is null. Only exactly 0, 50 or 100 highlights a button; for
     * example, 49 leaves all three unselected.
     */
    private void refreshProgress() {
        if (curtainBean != null) {
            int addressID = curtainBean.getProcess();
            Logger2.debug("upDateUpByDevice:" + addressID);
            tuyaSbCurtainNew.setProgress(addressID);
            tuyaTvCurtainPercent.setText(addressID + "%");
            // The animation is throttled, so a refresh within 800 ms of the previous one updates
            // the slider and label but not the panels.
            updateCurtainAnimation(addressID);
            resetButtonBackgrounds();
            switch (addressID) {
                case 0:
                    tuyaBtnCurtainCloesAll.setBackgroundResource(R.drawable.tuya_shape_curatin_switch_select);
                    break;
                case 50:
                    tuyaBtnCurtainOpenHalf.setBackgroundResource(R.drawable.tuya_shape_curatin_switch_select);
                    break;
                case 100:
                    tuyaBtnCurtainOpenAll.setBackgroundResource(R.drawable.tuya_shape_curatin_switch_select);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void eventLeDataNotify(LeDataCenterNotifyMessage msg) {
        Logger2.debug("[eventLeDataNotify]" + msg.getWhat());
        if (msg.getWhat() == 2) {
            if (msg.getDataType().equals(DataType.Device)) {
                if (msg.getTarget() != null
                        && msg.getTarget() instanceof LeTuyaCurtainBean) {
                    LeTuyaCurtainBean bean = (LeTuyaCurtainBean) msg.getTarget();
                    // Events arriving while curtainBean is not set are ignored.
                    if (curtainBean != null && bean.getDeviceBean().getDevId().equals(curtainBean.getDeviceBean().getDevId())) {
                        // The new instance is kept so later changeProcess calls go to the latest
                        // device object.
                        curtainBean = (LeTuyaCurtainBean) msg.getTarget();
                        // Skipping the redraw mid-drag stops the thumb from jumping under the
                        // finger; the bean is still replaced, and releasing the drag sends the
                        // user's value.
                        if (!isUserSliding) {
                            refreshProgress();
                        }
                    }
                }
            }
        } else if (msg.getWhat() == 3) {
            Object object = msg.getTarget();
            if ((object != null) && (object instanceof LeTuyaBaseDevice)) {
                LeTuyaBaseDevice device = (LeTuyaBaseDevice) object;
                if (curtainBean != null && device.getDeviceBean().getDevId().equals(curtainBean.getDeviceBean().getDevId())) {
                    finish();
                }
            }
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        String deviceId = getIntent().getStringExtra("ID");
        LeDevice deviceInfo = (LeDevice) FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(deviceId);
        if (deviceInfo == null) {
            finish();
            return;
        }
        if (deviceInfo instanceof LeTuyaCurtainBean) {
            curtainBean = (LeTuyaCurtainBean) deviceInfo;
            setTitle(curtainBean.getName());
            setRightTextViewText(getString(R.string.tuya_more), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(TuyaCurtainActivity.this, TuyaDeviceDetailActivity.class);
                            intent.putExtra("ID", (String) curtainBean.getDeviceId());
                            startActivity(intent);
                        }
                    }
            );
            // The first redraw runs before the seek-bar listener is attached, so its setProgress
            // cannot touch isTouch or isUserSliding.
            refreshProgress();
            tuyaSbCurtainNew.setOnSeekBarChangeListener(createSeekBarListener());
            DeviceSyncHelper.bind(curtainBean, mRootView);
            if (!curtainBean.getDeviceBean().getIsOnline()) {
                showDeviceOfflineHintDialog(curtainBean);
            }
            updateMoreEntry();
        } else {
            finish();
        }
    }




    /**
     * Returns early for any other product id. With cached upgrade info, it scans modules of type 5
     * or 10. Without it, a fetch is requested and this method runs again after 1000 ms, repeating
     * until the map holds this device id.
     */
    private void updateMoreEntry() {
        if(!TuyaPid.CURTAIN.getPid().equals(curtainBean.getDeviceBean().getProductId())){
            return;
        }
        if(TuyaGroupUtils.getInstance().getUpgradeInfoMap().containsKey(curtainBean.getDeviceBean().getDevId())){
            List<UpgradeInfoBean> upgradeInfoBeanList = (List<UpgradeInfoBean>)
                    TuyaGroupUtils.getInstance().getUpgradeInfoMap().get(curtainBean.getDeviceBean().getDevId());
            Logger2.debug("toJson:" + new Gson().toJson(upgradeInfoBeanList));
            if(upgradeInfoBeanList != null && upgradeInfoBeanList.size() > 0){
                try {
                    for (UpgradeInfoBean upgradeInfoBean : upgradeInfoBeanList) {
                        /**
                         * type 是 5或者10 的模组，版本最少需要 1.0.2 才支持更多设置
                         */
                        if (upgradeInfoBean.getType() == 5||upgradeInfoBean.getType()==10) {
                            // Dots are stripped before comparing: "1.0.2" becomes 102 and passes,
                            // while "1.0.1" becomes 101 and fails. A non-numeric version makes
                            // parseInt throw, which ends the scan in the catch below without
                            // showing the icon.
                            int version = Integer.parseInt(
                                    upgradeInfoBean.getCurrentVersion()
                                            .replaceAll("\\.", ""));
                            if (version >= 102) {
                                hasMoreSetting = true;
                                break;
                            }
                        }
                    }
                    if(hasMoreSetting){
                        findViewById(R.id.iv_curtain_more).setVisibility(View.VISIBLE);
                        findViewById(R.id.iv_curtain_more).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(TuyaCurtainActivity.this,TuyaCurtainMoreSettingActivity.class);
                                intent.putExtra("ID",curtainBean.getDeviceBean().getDevId());
                                startActivity(intent);
                            }
                        });
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }


            }
        }else{
            TuyaGroupUtils.getInstance().fetchUpgradeInfo(TuyaCurtainActivity.this,curtainBean,false);
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateMoreEntry();
                }
            },1000);
        }
    }

    /**
     * Set once a qualifying module is found and never cleared, so the icon stays once shown.
     */
    private boolean hasMoreSetting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the preset click handler through
        // TuyaCurtainActivity_ViewBinding.
        ButterKnife.bind(this);
        DeviceSyncHelper.bind(curtainBean, getContentView());
    }

    @Override
    public String getTopBarTitle() {
        return "";
    }

    @Override
    public View getContentView() {
        // A new view hierarchy is inflated on every call.
        return View.inflate(this, R.layout.tuya_activity_curtain, null);
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }


    @OnClick({R.id.tuya_btn_curtain_cloes_all, R.id.tuya_btn_curtain_open_half, R.id.tuya_btn_curtain_open_all})
    public void onViewClicked(View view) {
        int id = view.getId();
        resetButtonBackgrounds();
        if (id == R.id.tuya_btn_curtain_cloes_all) {
            curtainBean.changeProcess(0);
            tuyaSbCurtainNew.setProgress(0);
            tuyaBtnCurtainCloesAll.setBackgroundResource(R.drawable.tuya_shape_curatin_switch_select);
            MyApplication.getInstance().release();
        } else if (id == R.id.tuya_btn_curtain_open_half) {
            curtainBean.changeProcess(50);
            tuyaBtnCurtainOpenHalf.setBackgroundResource(R.drawable.tuya_shape_curatin_switch_select);
            tuyaSbCurtainNew.setProgress(50);
            MyApplication.getInstance().release();
        } else if (id == R.id.tuya_btn_curtain_open_all) {
            curtainBean.changeProcess(100);
            tuyaBtnCurtainOpenAll.setBackgroundResource(R.drawable.tuya_shape_curatin_switch_select);
            tuyaSbCurtainNew.setProgress(100);
            MyApplication.getInstance().release();
        }
    }

    /**
     * True from the first user-driven progress change until the thumb is released.
     */
    private boolean isUserSliding;
    private ScaleAnimation leftAnimation;
    private ScaleAnimation rightAnimation;
    /**
     * 1 animates only the left panel, 2 only the right, and any other value animates both.
     */
    private int animState;
    /**
     * Holds 100 minus the previous animated percentage; it is the start scale of the next
     * animation and starts at 0.
     */
    private int lastPercent;
    /**
     * Starts at 0, so the first call always animates.
     */
    private long lastAnimationTime;

    private void startCurtainAnimation() {
        switch (animState) {
            case 1:
                tuyaIvCurtainLeft.startAnimation(leftAnimation);
                break;
            case 2:
                tuyaIvCurtainRight.startAnimation(rightAnimation);
                break;
            default:
                tuyaIvCurtainLeft.startAnimation(leftAnimation);
                tuyaIvCurtainRight.startAnimation(rightAnimation);
                break;
        }
    }

    /**
     * Runs at most once per 800 ms; calls inside that window are dropped, not deferred. For
     * example, percent 30 gives targetPercent 70, so the panels scale from lastPercent/100 (0 at
     * first) to 0.7, and lastPercent becomes 70.
     */
    private void updateCurtainAnimation(float percent) {
        if (System.currentTimeMillis() - lastAnimationTime > 800) {
            lastAnimationTime = System.currentTimeMillis();
            float targetPercent = 100 - percent;
            float fromPercent = targetPercent * 1.0f / 100;
            float toPercent = lastPercent * 1.0f / 100;

            Logger2.debug("CurtainActivity:" + toPercent + "-" + fromPercent);
            if (fromPercent > 1) {
                fromPercent = 1;
            } else if (fromPercent < 0) {
                fromPercent = 0;
            }

            // Pivots near the outer edges make each panel grow or shrink toward its own side of
            // the window.
            leftAnimation = createScaleAnimation(toPercent, fromPercent, 0.01F);
            rightAnimation = createScaleAnimation(toPercent, fromPercent, 0.99F);

            startCurtainAnimation();
            lastPercent = (int) targetPercent;
        }
    }

    private ScaleAnimation createScaleAnimation(float fromX, float toX, float pivotXValue) {
        ScaleAnimation animation = new ScaleAnimation(fromX, toX, 1.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, pivotXValue,  // 缩放中心点X坐标
                Animation.RELATIVE_TO_SELF, 0.5f);  // 缩放中心点Y坐标
        // The 800 ms duration matches the throttle, so a new animation starts only after the
        // previous one has run its length.
        animation.setDuration(800);
        animation.setRepeatCount(0);
        animation.setRepeatMode(Animation.REVERSE);
        // fillAfter keeps each panel at its end scale after the animation, because the views
        // themselves are never resized.
        animation.setFillAfter(true);
        return animation;
    }

    @Override
    public void finish() {
        super.finish();
    }
}
