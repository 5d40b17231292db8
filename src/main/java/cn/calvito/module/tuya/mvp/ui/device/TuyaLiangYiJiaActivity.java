/*
 * Shows the controls for one device taken from the current family's device data. Four toggle views
 * are tinted by the on or off state of the device bean, and down, stop and up buttons send a value
 * through the bean. initData finds the device by the "ID" intent extra and closes the screen if
 * the device is missing or of another type; otherwise it wires the click handlers. Later state
 * arrives as data-center events, which either swap in the updated bean and re-tint the views or
 * close the screen when the device is removed.
 */
package cn.calvito.module.tuya.mvp.ui.device;

import logging.core.Logger2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.device.LeTuyaLiangYiJiaBean;
import cn.calvito.module.tuya.mvp.TuyaDeviceDetailActivity;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;

import com.hedan.textdrawablelibrary.TextViewDrawable;
import com.jess.arms.di.component.AppComponent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TuyaLiangYiJiaActivity extends TuyaNoMvpActivity {

    @BindView(13651)
    TextView tuyaTvSocketTime;
    @BindView(13679)
    TextViewDrawable tuyaTvdLyjLight;
    @BindView(13680)
    TextViewDrawable tuyaTvdLyjUv;
    @BindView(13677)
    TextViewDrawable tuyaTvdLyjFg;
    @BindView(13678)
    TextViewDrawable tuyaTvdLyjHg;

    @BindView(13324)
    ImageView tuyaIvLyjDown;
    @BindView(13325)
    ImageView tuyaIvLyjStop;
    @BindView(13326)
    ImageView tuyaIvLyjUp;

    /**
     * Bean now on screen; update events replace it. The click handlers read this field at click
     * time instead of capturing it, so they always act on whichever bean is current.
     */
    private LeTuyaLiangYiJiaBean liangYiJiaBean;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_liangyijia, null);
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
        // Left empty because initData and refreshStateTints set the title from the device name.
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from views in this activity's layout.
        ButterKnife.bind(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The same "ID" key is used again below when opening the detail screen for this device.
        String id = getIntent().getStringExtra("ID");
        LeDevice leDevice = (LeDevice) FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(id);
        // An unknown id ends the screen. The return keeps the handlers below from being wired
        // against a null bean.
        if (leDevice == null) {
            finish();
            return;
        }
        // The toggle and movement calls below exist only on this bean type, so a device of any
        // other type also closes the screen.
        if (leDevice instanceof LeTuyaLiangYiJiaBean) {
            liangYiJiaBean = (LeTuyaLiangYiJiaBean) leDevice;
            setTitle(liangYiJiaBean.getName());
        } else {
            finish();
            return;
        }
        setRightTextViewText(getString(R.string.tuya_more), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(TuyaLiangYiJiaActivity.this, TuyaDeviceDetailActivity.class);
                intent1.putExtra("ID", (String) liangYiJiaBean.getDeviceId());
                startActivity(intent1);
            }
        });

        // Sets the title and first tints from the bean's state before any click.
        refreshStateTints();

        tuyaTvdLyjLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the opposite of the current state. The tint does not change here; it
                // changes in refreshStateTints when an update event for this device arrives. The
                // other three toggles work the same way.
                liangYiJiaBean.setLightState(!liangYiJiaBean.isLightState());
            }
        });
        tuyaTvdLyjUv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                liangYiJiaBean.setUvState(!liangYiJiaBean.isUvState());
            }
        });
        tuyaTvdLyjFg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                liangYiJiaBean.setFgState(!liangYiJiaBean.isFgState());
            }
        });
        tuyaTvdLyjHg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                liangYiJiaBean.setHgState(!liangYiJiaBean.isHgState());
            }
        });

        // All three movement buttons send under the same key "101" and differ only in the value
        // string.
        tuyaIvLyjDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                liangYiJiaBean.sendDps("101", "down");
            }
        });
        tuyaIvLyjStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                liangYiJiaBean.sendDps("101", "stop");
            }
        });
        tuyaIvLyjUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                liangYiJiaBean.sendDps("101", "up");
            }
        });
        // An offline device still gets the full screen, with a hint dialog shown over it.
        if (!liangYiJiaBean.getDeviceBean().getIsOnline()) {
            showDeviceOfflineHintDialog(liangYiJiaBean);
        }

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Delivered on the main thread, so the view and title updates below need no thread switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLeDataNotify(LeDataCenterNotifyMessage message) {
        Logger2.debug("[eventLeDataNotify]" + message.getWhat());
        // 2: device updated, 3: device removed
        if (message.getWhat() == 2) {
            if (message.getDataType().equals(DataType.Device)) {
                // Only an update carrying a bean of this type with a matching device id counts;
                // updates for other devices are ignored.
                if (message.getTarget() != null && message.getTarget() instanceof LeTuyaLiangYiJiaBean) {
                    LeTuyaBaseDevice updatedDevice = (LeTuyaBaseDevice) message.getTarget();
                    if (updatedDevice.getDeviceBean().getDevId().equals(liangYiJiaBean.getDeviceBean().getDevId())) {
                        // The new object takes the field's place, so later clicks go to it, and
                        // the tints are redrawn from its state.
                        liangYiJiaBean = (LeTuyaLiangYiJiaBean) message.getTarget();
                        refreshStateTints();
                    }
                }
            }
        } else if (message.getWhat() == 3) {
            // Removal accepts any base device type and matches by id, so the screen closes once
            // its own device is removed.
            if (message.getTarget() instanceof LeTuyaBaseDevice) {
                LeTuyaBaseDevice leDevice = (LeTuyaBaseDevice) message.getTarget();
                if (leDevice.getDeviceBean().getDevId().equals(liangYiJiaBean.getDeviceBean().getDevId())) {
                    finish();
                }
            }
        }
    }

    /**
     * Example: with light on and UV, Fg and Hg off, the light view gets public_theme_select_text
     * and the other three get public_theme_item_desc_text. The null check skips all of this if no
     * bean has been set yet.
     */
    private void refreshStateTints() {
        if (liangYiJiaBean != null) {
            setTitle(liangYiJiaBean.getName());
            tuyaTvdLyjLight.setTint(getResources().getColor(liangYiJiaBean.isLightState() ? R.color.public_theme_select_text : R.color.public_theme_item_desc_text));
            tuyaTvdLyjUv.setTint(getResources().getColor(liangYiJiaBean.isUvState() ? R.color.public_theme_select_text : R.color.public_theme_item_desc_text));
            tuyaTvdLyjFg.setTint(getResources().getColor(liangYiJiaBean.isFgState() ? R.color.public_theme_select_text : R.color.public_theme_item_desc_text));
            tuyaTvdLyjHg.setTint(getResources().getColor(liangYiJiaBean.isHgState() ? R.color.public_theme_select_text : R.color.public_theme_item_desc_text));
        }
    }

}
