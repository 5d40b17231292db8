/*
 * Shows one door magnet sensor and animates a door image between closed and open whenever the
 * reported state changes. initData looks up the device by the "ID" extra, closes the screen for a
 * missing or other-typed device, and sets the image width straight to its open or closed size.
 * Later data-center events swap in a newer copy of the same device and call updateDoorAnimation.
 * That method compares the state against lastOpenState, so only a real change animates. finish
 * cancels any running animation before closing.
 */
package cn.calvito.module.tuya.mvp.ui.device;

import logging.core.Logger2;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.device.LeTuyaMagneticBean;
import cn.calvito.module.tuya.mvp.TuyaDeviceDetailActivity;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import cn.calvito.v4.commonsdk.utils.SizeUtils2;

import com.jess.arms.di.component.AppComponent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TuyaMagneticActivity extends TuyaNoMvpActivity {

    private LeTuyaMagneticBean magneticBean;
    @BindView(R.id.tuya_iv_door_mid)
    ImageView tuyaIvDoorMid;
    /**
     * Open width of the door image in dp; the closed width is 0.
     */
    private int doorWidth = 60;
    //动画对象属性
    private ValueAnimator doorAnimator;
    /**
     * Open state last drawn on screen. It is set in initData and after each animation start, so
     * repeated events with the same state do nothing.
     */
    private boolean lastOpenState;
    @BindView(R.id.tuya_tv_door_desc)
    TextView tuyaTvDoorDesc;
    @BindView(R.id.tuya_btn_get_more)
    Button tuyaBtnGetMore;

    /**
     * An opening animation runs the value from 0 to doorWidth * 5, and a closing one runs it back,
     * over 2 s with deceleration. Each frame divides the value by 5 before converting dp to
     * pixels. With doorWidth 60, the value goes from 0 to 300 and the width from 0 to 60 dp.
     */
    private void updateDoorAnimation() {
        if (magneticBean != null) {
            if (magneticBean.isOpen() == lastOpenState) {
                //和上一次状态相同，不需要更新动画
                return;
            }
            if (magneticBean.isOpen()) {
                doorAnimator = ValueAnimator.ofInt(0, doorWidth * 5);//设置值从x-y
            } else {
                doorAnimator = ValueAnimator.ofInt(doorWidth * 5, 0);//设置值从x-y
            }
            doorAnimator.setInterpolator(new DecelerateInterpolator());
            doorAnimator.setDuration(2000);//时长2s
            //监听动画数值的变化，这边通过改变控件宽度来实现动画效果
            doorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The null check skips frames that arrive after unbind has cleared the view
                    // fields.
                    if (tuyaIvDoorMid != null) {
                        int temp = (int) animation.getAnimatedValue();
                        // Height stays at 200 dp; only the width follows the animated value.
                        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(SizeUtils2.dp2px(TuyaMagneticActivity.this, temp / 5), SizeUtils2.dp2px(TuyaMagneticActivity.this, 200));
                        tuyaIvDoorMid.setLayoutParams(layoutParam);
                    }
                }
            });
            doorAnimator.start();
            // The state is recorded as soon as the animation starts, so an event repeating that
            // state is ignored even while the animation runs.
            lastOpenState = magneticBean.isOpen();
        }

    }

    /**
     * Code 2 for a Device whose target is a magnet sensor with the same DevId replaces
     * magneticBean and may animate. Code 3 for any matching Tuya device closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLeDataNotify(LeDataCenterNotifyMessage event) {
        Logger2.log("[eventLeDataNotify]" + event.getWhat());
        if (event.getWhat() == 2) {
            if (event.getDataType().equals(DataType.Device)) {
                if (event.getTarget() != null && event.getTarget() instanceof LeTuyaMagneticBean) {
                    LeTuyaMagneticBean device = (LeTuyaMagneticBean) event.getTarget();
                    if (device.getDeviceBean().getDevId().equals(magneticBean.getDeviceBean().getDevId())) {
                        magneticBean = (LeTuyaMagneticBean) event.getTarget();
                        updateDoorAnimation();
                    }
                }

            }
        } else if (event.getWhat() == 3) {
            if (event.getTarget() instanceof LeTuyaBaseDevice) {
                LeTuyaBaseDevice deviceBase = (LeTuyaBaseDevice) event.getTarget();
                if (deviceBase.getDeviceBean().getDevId().equals(magneticBean.getDeviceBean().getDevId())) {
                    finish();
                }
            }
        }
    }

    @Override
    public void finish() {
        // Cancelling stops further update callbacks from resizing the image while the screen
        // closes.
        if (doorAnimator != null) {
            doorAnimator.cancel();
        }
        super.finish();
    }


    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_magnetic, null);
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        String deviceId = getIntent().getStringExtra("ID");
        LeDevice device = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(deviceId);
        if (device == null) {
            finish();
            return;
        }

        if (!(device instanceof LeTuyaMagneticBean)) {
            finish();
            return;
        }
        magneticBean = (LeTuyaMagneticBean) device;
        setTitle(magneticBean.getName());
        setRightTextViewText(getString(R.string.tuya_more), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TuyaMagneticActivity.this, TuyaDeviceDetailActivity.class);
                intent.putExtra("ID", (String) magneticBean.getDeviceId());
                startActivity(intent);
            }
        });
        // The first size is set without animation and matches the animation's end points:
        // doorWidth dp when open and 0 dp when closed, both 200 dp high.
        if (magneticBean.isOpen()) {
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(SizeUtils2.dp2px(this, doorWidth), SizeUtils2.dp2px(this, 200));
            tuyaIvDoorMid.setLayoutParams(layoutParam);
        } else {
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(SizeUtils2.dp2px(this, 0), SizeUtils2.dp2px(this, 200));
            tuyaIvDoorMid.setLayoutParams(layoutParam);
        }
        lastOpenState = magneticBean.isOpen();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the get-more click handler once the base class has run
        // its own onCreate.
        ButterKnife.bind(this);
    }


    @Override
    public String getTopBarTitle() {
        return "";
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }


    @OnClick(R.id.tuya_btn_get_more)
    public void onViewClicked() {
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
