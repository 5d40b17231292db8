/*
 * Shows one smart socket from the current family, lets the user switch it on or off, and opens its
 * detail and timer screens. initData looks the device up by the "ID" extra, closes the screen when
 * it is missing or not a socket, wires the click handlers and paints the state through
 * refreshView. The device field is the shared state: eventLeDataNotify, an EventBus main-thread
 * subscriber, replaces it with a newer matching object and repaints, or closes the screen on a
 * what-3 message for the same devId.
 */
package cn.calvito.module.tuya.mvp.ui.device;

import logging.core.Logger2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.device.LeTuyaSocketBean;
import cn.calvito.module.tuya.mvp.TuyaDeviceDetailActivity;
import cn.calvito.module.tuya.mvp.ui.timer.TuyaTimerListActivity;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.city.DeviceSyncHelper;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import cn.calvito.v4.commonsdk.MyApplication;

import com.jess.arms.di.component.AppComponent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TuyaSocketActivity extends TuyaNoMvpActivity {

    @BindView(R.id.tuya_iv_socket)
    ImageView tuyaIvSocket;
    @BindView(R.id.tuya_tv_socket_status)
    TextView tuyaTvSocketStatus;
    @BindView(R.id.tuya_iv_socket_power)
    ImageView tuyaIvSocketPower;
    @BindView(R.id.tuya_tv_socket_power)
    TextView tuyaTvSocketPower;
    @BindView(R.id.tuya_ll_socket_power)
    LinearLayout tuyaLlSocketPower;
    @BindView(R.id.tuya_ll_socket_timer)
    LinearLayout tuyaLlSocketTimer;
    @BindView(R.id.tuya_tv_socket_time)
    TextView tuyaTvSocketTime;
    /**
     * Socket on screen, swapped for the newer object on each matching update; the click handlers
     * read this field when clicked, so they always act on the latest object.
     */
    private LeTuyaSocketBean device;

    @Override
    public View getContentView() {
        // Inflated without a parent; the base class decides where the view goes.
        return View.inflate(this, R.layout.tuya_activity_socket, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        String deviceId = getIntent().getStringExtra("ID");
        // The "ID" extra is the key into the current family's device map.
        LeDevice familyDevice = (LeDevice) FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(deviceId);
        // A missing device and a device of another type both end the screen before any view is
        // touched, so the rest of initData can treat device as a non-null socket.
        if (familyDevice == null) {
            finish();
            return;
        }
        if (familyDevice instanceof LeTuyaSocketBean) {
            device = (LeTuyaSocketBean) familyDevice;
        } else {
            finish();
            return;
        }
        setTitle(device.getName());
        // The top-bar "more" text opens the detail screen, passing the same ID extra on.
        setRightTextViewText(getString(R.string.tuya_more), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(TuyaSocketActivity.this, TuyaDeviceDetailActivity.class);
                intent1.putExtra("ID", (String) device.getDeviceId());
                startActivity(intent1);
            }
        });
        refreshView();
        // Toggles from the state held at click time: an open socket gets turnOff, a closed one
        // turnOn. The handler does not repaint; the views change when a matching update message
        // reaches eventLeDataNotify.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (device.isOpen()) {
                    device.turnOff();
                } else {
                    device.turnOn();
                }
                MyApplication.getInstance().release();
            }
        };
        // The socket image and the power row share one toggle handler.
        tuyaIvSocket.setOnClickListener(onClickListener);
        tuyaLlSocketPower.setOnClickListener(onClickListener);

        // The timer row and the time text both open the timer list for this device ID.
        tuyaLlSocketTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TuyaSocketActivity.this, TuyaTimerListActivity.class);
                intent.putExtra("ID", (String) device.getDeviceId());
                startActivity(intent);
            }
        });
        tuyaTvSocketTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TuyaSocketActivity.this, TuyaTimerListActivity.class);
                intent.putExtra("ID", (String) device.getDeviceId());
                startActivity(intent);
            }
        });

        DeviceSyncHelper.bind(device, mRootView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLeDataNotify(LeDataCenterNotifyMessage leDataCenterNotifyMessage) {
        Logger2.log("[eventLeDataNotify]" + leDataCenterNotifyMessage.getWhat());
        if (leDataCenterNotifyMessage.getWhat() == 2) {
            if (leDataCenterNotifyMessage.getDataType().equals(DataType.Device) && leDataCenterNotifyMessage.getTarget() != null) {
                if (leDataCenterNotifyMessage.getTarget() instanceof LeTuyaSocketBean && ((LeTuyaSocketBean) leDataCenterNotifyMessage.getTarget()).getDeviceBean().getDevId().equals(device.getDeviceBean().getDevId())) {
                    device = ((LeTuyaSocketBean) leDataCenterNotifyMessage.getTarget());
                    refreshView();
                }
            }
        } else if (leDataCenterNotifyMessage.getWhat() == 3) {
            Object object = leDataCenterNotifyMessage.getTarget();
            if (object instanceof LeTuyaBaseDevice && ((LeTuyaBaseDevice) object).getDeviceBean().getDevId().equals(device.getDeviceBean().getDevId())) {
                finish();
            }
        }
    }

    /**
     * The null check covers the paths where initData finished early. For an open socket the icon
     * is the power-on drawable, the button offers tuya_cloes and the status reads tuya_has_open; a
     * closed socket gets the opposite three.
     */
    private void refreshView() {
        if (device != null) {
            setTitle(device.getName());
            tuyaIvSocket.setImageResource(device.isOpen() ? R.drawable.public_new_socket_power_on : R.drawable.public_new_socket_power_off);
            tuyaTvSocketPower.setText(getString(device.isOpen() ? R.string.tuya_cloes : R.string.tuya_open));
            tuyaTvSocketStatus.setText(getString(device.isOpen() ? R.string.tuya_has_open : R.string.tuya_has_cloes));
        }

    }

    /**
     * Left empty: this screen injects nothing through the component.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's views once super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public String getTopBarTitle() {
        // Empty on purpose; the visible title is the device name set through setTitle.
        return "";
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public Integer getStatusColor() {
        // Status bar colour comes from the shared theme resource.
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }
}
