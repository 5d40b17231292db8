/*
 * Drives one bed device, picked by the "ID" intent extra from the current family's device map. The
 * screen closes itself if there is no current family, the id is not found, or the entry is not an
 * LeSyteNoBedBean. Six hold buttons each send a direction on press and "stop" on release, all
 * through sendDps. Six preset tiles send a value under key "117" and highlight their own icon for
 * 500 ms through the Handler. An EventBus subscriber swaps in a newer bean for the same dev id, or
 * closes the screen when that device is reported under what == 3.
 */
package cn.calvito.module.tuya.mvp.ui.device.bed;

import logging.core.Logger2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.device.LeSyteNoBedBean;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;

import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SyteNoBedActivity extends TuyaNoMvpActivity {
    /**
     * This button pairs with tvBedBackUp: both drive key "9", and that key also gets "stop" when
     * either is released.
     */
    @BindView(13848)
    TextView tvBedBackDown;
    @BindView(13849)
    TextView tvBedBackUp;
    /**
     * tvBedLegDown and tvBedLegUp drive key "10".
     */
    @BindView(R.id.tv_bed_leg_down)
    TextView tvBedLegDown;
    @BindView(R.id.tv_bed_leg_up)
    TextView tvBedLegUp;
    /**
     * This button pairs with tvBedBackLegUp: both drive key "102".
     */
    @BindView(13850)
    TextView tvBedBackLegDown;
    @BindView(13851)
    TextView tvBedBackLegUp;
    /**
     * A tap opens TuyaBedDataAnalysisActivity, passing the same "ID" extra.
     */
    @BindView(R.id.cv_bed_data_any)
    CardView cvBedDataAny;
    /**
     * Icons and labels 1 to 6 are set back to their idle look together by resetActionIcons, and
     * one at a time to their active look by the tile click listeners.
     */
    @BindView(R.id.iv_icon_action_1)
    ImageView ivIconAction1;
    @BindView(R.id.tv_icon_action_1)
    TextView tvIconAction1;
    @BindView(R.id.iv_icon_action_2)
    ImageView ivIconAction2;
    @BindView(R.id.tv_icon_action_2)
    TextView tvIconAction2;
    @BindView(R.id.iv_icon_action_3)
    ImageView ivIconAction3;
    @BindView(R.id.tv_icon_action_3)
    TextView tvIconAction3;
    @BindView(R.id.iv_icon_action_4)
    ImageView ivIconAction4;
    @BindView(R.id.tv_icon_action_4)
    TextView tvIconAction4;
    @BindView(R.id.iv_icon_action_5)
    ImageView ivIconAction5;
    @BindView(R.id.tv_icon_action_5)
    TextView tvIconAction5;
    @BindView(R.id.iv_icon_action_6)
    ImageView ivIconAction6;
    @BindView(R.id.tv_icon_action_6)
    TextView tvIconAction6;
    /**
     * Tile n sends its own value under key "117"; tile 6 also has a long press that sends under
     * key "118".
     */
    @BindView(R.id.ll_bed_action_1)
    LinearLayout llBedAction1;
    @BindView(R.id.ll_bed_action_2)
    LinearLayout llBedAction2;
    @BindView(R.id.ll_bed_action_3)
    LinearLayout llBedAction3;
    @BindView(R.id.ll_bed_action_4)
    LinearLayout llBedAction4;
    @BindView(R.id.ll_bed_action_5)
    LinearLayout llBedAction5;
    @BindView(R.id.ll_bed_action_6)
    LinearLayout llBedAction6;
    /**
     * This holds null until initData resolves it. After that, it is replaced whenever a matching
     * update event arrives, so sendDps always targets the latest bean.
     */
    private LeSyteNoBedBean bedDevice;
    /**
     * The Handler is created near the end of initData, so it stays null on every early-exit path;
     * it only carries the delayed icon reset.
     */
    private Handler handler;

    /**
     * Runs on the main thread, so it can touch views and replace bedDevice without racing the
     * click and touch handlers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLeDataNotify(LeDataCenterNotifyMessage leDataCenterNotifyMessage) {
        Logger2.debug("[eventLeDataNotify]" + leDataCenterNotifyMessage.getWhat());
        // Only what == 2 with DataType.Device and a non-null LeSyteNoBedBean target counts as an
        // update for this screen.
        if (leDataCenterNotifyMessage.getWhat() == 2) {
            if (leDataCenterNotifyMessage.getDataType().equals(DataType.Device)
                    && leDataCenterNotifyMessage.getTarget() != null) {
                if (leDataCenterNotifyMessage.getTarget() instanceof LeSyteNoBedBean) {
                    // The match is by dev id, so updates for any other bed of the same type are
                    // ignored.
                    if (((LeTuyaBaseDevice) leDataCenterNotifyMessage.getTarget()).getDeviceBean().getDevId()
                            .equals(bedDevice.getDeviceBean().getDevId())) {
                        bedDevice = (LeSyteNoBedBean) leDataCenterNotifyMessage.getTarget();
                        loadDps();
                    }
                }
            }
        } else if (leDataCenterNotifyMessage.getWhat() == 3) {
            Object object = leDataCenterNotifyMessage.getTarget();
            if (object instanceof LeTuyaBaseDevice && ((LeTuyaBaseDevice) object).getDeviceBean().getDevId().equals(bedDevice.getDeviceBean().getDevId())) {
                finish();
            }
        }
    }

    private void loadDps() {
        bedDevice.getDeviceBean().getDps();
    }

    /**
     * Puts all six tiles back to their "_b" drawables and the theme item text color. It is used
     * right before highlighting a tile, so only one tile ever looks active, and again 500 ms
     * later.
     */
    private void resetActionIcons() {
        ivIconAction1.setImageResource(R.drawable.icon_xiuxian_b);
        ivIconAction2.setImageResource(R.drawable.icon_yuedu_b);
        ivIconAction3.setImageResource(R.drawable.icon_jy_b);
        ivIconAction4.setImageResource(R.drawable.icon_wzl_b);
        ivIconAction5.setImageResource(R.drawable.icon_pf_b);
        ivIconAction6.setImageResource(R.drawable.icon_sm_b);
        tvIconAction1.setTextColor(getResources().getColor(R.color.public_theme_item_text));
        tvIconAction2.setTextColor(getResources().getColor(R.color.public_theme_item_text));
        tvIconAction3.setTextColor(getResources().getColor(R.color.public_theme_item_text));
        tvIconAction4.setTextColor(getResources().getColor(R.color.public_theme_item_text));
        tvIconAction5.setTextColor(getResources().getColor(R.color.public_theme_item_text));
        tvIconAction6.setTextColor(getResources().getColor(R.color.public_theme_item_text));
    }

    /**
     * Earlier posts are not cancelled. For example, tap tile 1 at 0 ms and tile 2 at 300 ms: the
     * reset posted by the first tap fires at 500 ms and clears tile 2 after only 200 ms.
     */
    private void scheduleIconReset() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resetActionIcons();
            }
        }, 500);
    }

    @Override
    public View getContentView() {
        // The layout is inflated without a parent; the base activity decides where it is placed.
        return View.inflate(this, R.layout.tuya_activity_smart_bed, null);
    }

    @Override
    public Integer getStatusColor() {
        return this.getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        String deviceId = getIntent().getStringExtra("ID");
        // There are three exits before any view is wired: no current family, no entry for the id,
        // or an entry of another type.
        if (FamilyManager2.getInstance().getCurrentFamily() == null) {
            finish();
            return;
        }
        LeDevice leDevice = (LeDevice) FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(deviceId);
        if (leDevice == null) {
            finish();
            return;
        }
        if (!(leDevice instanceof LeSyteNoBedBean)) {
            finish();
            return;
        }
        bedDevice = (LeSyteNoBedBean) leDevice;
        setTitle(bedDevice.getName());
        // The right top-bar text opens SyteNoBedSettingActivity for the same device id.
        setRightTextViewText("设置", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SyteNoBedActivity.this, SyteNoBedSettingActivity.class);
                intent.putExtra("ID", (String) bedDevice.getDeviceId());
                startActivity(intent);
            }
        });
        loadDps();
        // The offline dialog is only a hint: setup carries on and every control is still wired.
        if (!bedDevice.getDeviceBean().getIsOnline()) {
            showDeviceOfflineHintDialog(bedDevice);
        }
        cvBedDataAny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SyteNoBedActivity.this, TuyaBedDataAnalysisActivity.class);
                intent.putExtra("ID", (String) bedDevice.getDeviceId());
                startActivity(intent);
            }
        });
        // Each hold button sends a direction on ACTION_DOWN and "stop" on ACTION_UP or
        // ACTION_CANCEL. Returning false does not consume the event.
        tvBedBackDown.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        sendDps("9", "down");
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        sendDps("9", "stop");
                        break;
                }
                return false;
            }
        });
        tvBedBackUp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        sendDps("9", "up");
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        sendDps("9", "stop");
                        break;
                }
                return false;
            }
        });
        // Key "10" pair.
        tvBedLegDown.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        sendDps("10", "down");
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        sendDps("10", "stop");
                        break;
                }
                return false;
            }
        });
        tvBedLegUp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        sendDps("10", "up");
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        sendDps("10", "stop");
                        break;
                }
                return false;
            }
        });
        // Key "102" pair.
        tvBedBackLegDown.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        sendDps("102", "down");
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        sendDps("102", "stop");
                        break;
                }
                return false;
            }
        });
        tvBedBackLegUp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        sendDps("102", "up");
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        sendDps("102", "stop");
                        break;
                }
                return false;
            }
        });
        // The no-argument Handler binds to the looper of the thread running initData; the delayed
        // resets run there.
        handler = new Handler();
        llBedAction1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order is reset, then highlight, then schedule, so a tap during another
                // tile's 500 ms window moves the highlight straight across.
                resetActionIcons();
                ivIconAction1.setImageResource(R.drawable.icon_xiuxian_a);
                tvIconAction1.setTextColor(getResources().getColor(R.color.tuya_bed_main_color));
                scheduleIconReset();
                sendDps("117", "tv_tl");
                // The toast appears right after the send call; it does not wait for any reply from
                // the device.
                ToastUtils.show(R.string.tuya_load_success);
            }
        });

        llBedAction2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetActionIcons();
                ivIconAction2.setImageResource(R.drawable.icon_yuedu_a);
                tvIconAction2.setTextColor(getResources().getColor(R.color.tuya_bed_main_color));
                scheduleIconReset();
                sendDps("117", "read_tl");
                ToastUtils.show(R.string.tuya_load_success);
            }
        });

        llBedAction3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetActionIcons();
                ivIconAction3.setImageResource(R.drawable.icon_jy_a);
                tvIconAction3.setTextColor(getResources().getColor(R.color.tuya_bed_main_color));
                scheduleIconReset();
                sendDps("117", "music_tl");
                ToastUtils.show(R.string.tuya_load_success);
            }
        });

        llBedAction4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetActionIcons();
                ivIconAction4.setImageResource(R.drawable.icon_wzl_a);
                tvIconAction4.setTextColor(getResources().getColor(R.color.tuya_bed_main_color));
                scheduleIconReset();
                sendDps("117", "zg_tl");
                ToastUtils.show(R.string.tuya_load_success);
            }
        });

        llBedAction5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetActionIcons();
                ivIconAction5.setImageResource(R.drawable.icon_pf_a);
                tvIconAction5.setTextColor(getResources().getColor(R.color.tuya_bed_main_color));
                scheduleIconReset();
                sendDps("117", "flat_tl");
                ToastUtils.show(R.string.tuya_load_success);
            }
        });

        llBedAction6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetActionIcons();
                ivIconAction6.setImageResource(R.drawable.icon_sm_a);
                tvIconAction6.setTextColor(getResources().getColor(R.color.tuya_bed_main_color));
                scheduleIconReset();
                sendDps("117", "custom_tl");
                ToastUtils.show(R.string.tuya_load_success);
            }
        });
        // Returning true consumes the long press, so the tile-6 click (which sends "custom_tl")
        // does not also fire.
        llBedAction6.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                sendDps("118", "custom_sl");
                ToastUtils.show(getString(R.string.tuya_save_success));
                return true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this bind call runs after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The Handler is null when initData exited early. Clearing it drops any pending icon reset
        // so nothing touches views after destroy.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The field is copied to a local before the null check, so the check and the call use the same
     * reference.
     */
    private void sendDps(String key, Object value) {
        LeTuyaBaseDevice device = bedDevice;
        if (device != null) {
            device.sendDps(key, value);
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public String getTopBarTitle() {
        // The bar title is left empty here; initData sets the bed's name with setTitle.
        return "";
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }
}
