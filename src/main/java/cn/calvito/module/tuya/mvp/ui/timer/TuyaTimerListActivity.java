/*
 * Shows the timers stored for one Tuya device and lets the user switch each one on or off, or
 * delete it. initData looks up the device by the "ID" extra in the current family's device data,
 * and loadTimers then fetches its timers from the Tuya timer manager and hands them to
 * TimerAdapter to draw the rows. The add button opens TuyaAddTimerActivity with request code 100,
 * and a RESULT_OK answer runs loadTimers again. The adapter's callbacks read the activity's device
 * and timerAdapter fields, and loadTimers is only called after initData has set device.
 */
package cn.calvito.module.tuya.mvp.ui.timer;

import logging.core.Logger2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.utils.TuyaSceneUtils;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.suke.widget.SwitchButton;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 设备定时列表
 */
public class TuyaTimerListActivity extends TuyaNoMvpActivity{

    /**
     * Header text that loadTimers shows only when at least one timer comes back; this field and
     * the two below are filled by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.tuya_tv_timer)
    TextView tuyaTvTimer;
    @BindView(R.id.tuya_lv_timer)
    ListView tuyaLvTimer;
    @BindView(R.id.tuya_btn_manger_device)
    Button tuyaBtnMangerDevice;
    /**
     * Set in initData only when the looked-up device is a LeTuyaBaseDevice; every timer request
     * uses its device bean's devId.
     */
    private LeTuyaBaseDevice device;
    /**
     * Replaced on each successful load that has timers; it stays null until the first such load,
     * which is why the delete callback checks it.
     */
    private TimerAdapter timerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the three @BindView fields through TuyaTimerListActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_timer_list, null);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_add_timer);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The caller passes the device id under the "ID" key, and the add screen is launched with
        // the same key.
        String deviceId = getIntent().getStringExtra("ID");
        // The device is looked up in the current family's device map, and a null result closes the
        // screen at once.
        LeDevice device1 = (LeDevice) FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(deviceId);
        if (device1==null){
            finish();
            return;
        }
        // Only devices that are LeTuyaBaseDevice get a timer list; any other device type also
        // closes the screen.
        if (device1 instanceof LeTuyaBaseDevice){
            device = (LeTuyaBaseDevice) device1;
            loadTimers();
            /**
             * 添加定时
             */
            tuyaBtnMangerDevice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TuyaTimerListActivity.this,TuyaAddTimerActivity.class);
                    intent.putExtra("ID",device.getDeviceBean().getDevId());
                    // Request code 100 is matched in onActivityResult so that the list reloads
                    // after an add.
                    startActivityForResult(intent,100);
                }
            });
        }else {
            finish();
            return;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The list reloads only for this screen's add request and only on RESULT_OK, so a
        // cancelled add leaves the list as it is.
        if (requestCode==100){
            if (resultCode==RESULT_OK){
                loadTimers();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loadTimers() {

        // Writes each data point of the device schema to the debug log; TimerAdapter uses the same
        // schema map to name a timer's data point.
        Map<String, SchemaBean> schemaMap = device.getDeviceBean().getSchemaMap();
        Set<String> schemaKey = schemaMap.keySet();
        for (String s:schemaKey) {
            Logger2.debug("key:"+s);
            Logger2.debug("value:"+new Gson().toJson(schemaMap.get(s)));
        }
        /**
         * 首先获取定时
         */
        TuyaHomeSdk.getTimerManagerInstance().getTimerWithTask("Device", device.getDeviceBean().getDevId(), new IGetTimerWithTaskCallback() {
            @Override
            public void onSuccess(TimerTask result) {
                // Timers come from the "Device" timer type keyed by devId, and a null or empty
                // list only hides the header.
                ArrayList<Timer> timerList = result.getTimerList();
                if (timerList==null||timerList.size()==0){
                    tuyaTvTimer.setVisibility(View.GONE);
                }else {
                    tuyaTvTimer.setVisibility(View.VISIBLE);
                    // A new adapter is built on each load, so reloading after an add replaces the
                    // whole list.
                    timerAdapter = new TimerAdapter(TuyaTimerListActivity.this,timerList);
                    tuyaLvTimer.setAdapter(timerAdapter);
                }
            }
            @Override
            public void onError(String s, String s1) {
                // Only the second error string is shown to the user.
                ToastHelper.showToast(s1);
            }
        });

    }


    /**
     * Draws one Timer per tuya_item_timer row: its time, its repeat days, the target data point
     * with its value, an on/off switch and a swipe-revealed delete button. It is an inner class so
     * that it can reach the activity's device and timerAdapter.
     */
    class TimerAdapter extends CommonListAdapter<Timer> {
        Gson gson = new Gson();
        public TimerAdapter(Context mContext, List<Timer> mDatas) {
            super(mContext, mDatas, R.layout.tuya_item_timer);
            new JsonParser();
        }

        @Override
        public void convert(ViewHolder2 holder, Timer timer) {
            holder.findTextView(R.id.tuya_tv_timer_time).setText(timer.getTime());
            SwitchButton switchButton = (SwitchButton) holder.findView(R.id.tuya_sb_timer);
            // The timer's loops value is turned into repeat-day text by TuyaSceneUtils.
            holder.findTextView(R.id.tuya_tv_timer_week).setText(TuyaSceneUtils.getRepeatText(timer.getLoops()));
            String dpId = timer.getDpId();
            try {
                // timer.getValue() holds a JSON object keyed by data point id. With dpId "1", a
                // schema name "Switch" and a value of {"1":true}, the row shows "Switch：" followed
                // by the tuya_open string. Gson reads a JSON number into Object as a Double, so a
                // value of 25 shows as 25.0.
                Type type = new TypeToken<Map<String, Object>>(){}.getType();
                Map<String,Object> stringObjectMap = gson.fromJson(timer.getValue(), type);
                // The state line is filled only when the device schema has an entry for this dpId.
                if (device.getDeviceBean().getSchemaMap().get(dpId)!=null){
                    holder.findTextView(R.id.tuya_tv_timer_state).setVisibility(View.VISIBLE);
                    String name = device.getDeviceBean().getSchemaMap().get(dpId).getName();
                    if (stringObjectMap.get(dpId) instanceof Boolean){
                        Boolean booleanValue = (Boolean) stringObjectMap.get(dpId);
                        holder.findTextView(R.id.tuya_tv_timer_state).setText(name+"："+(booleanValue?getString(R.string.tuya_open):getString(R.string.tuya_cloes)));
                    }else {
                        holder.findTextView(R.id.tuya_tv_timer_state).setText(name+"："+stringObjectMap.get(dpId));
                    }
                }
            }catch (Exception e){
                // A parse or lookup failure, such as malformed JSON, hides the state line so that
                // the rest of the row still draws.
                holder.findTextView(R.id.tuya_tv_timer_state).setVisibility(View.GONE);
                e.printStackTrace();
            }
            Logger2.debug("定时："+gson.toJson(timer));
            // The listener is cleared before setChecked so that setting a reused row's state does
            // not send an update request to the cloud.
            switchButton.setOnCheckedChangeListener(null);
            switchButton.setChecked(timer.isOpen());
            switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    Logger2.debug("[onCheckedChanged]");
                    // Sends the new on/off state for this timerId, and the result is written back
                    // to the cached Timer as 1 for on or 0 for off.
                    TuyaHomeSdk.getTimerManagerInstance().updateTimerStatusWithTask("Device", device.getDeviceBean().getDevId(), timer.getTimerId(), isChecked, new IResultStatusCallback() {
                        @Override
                        public void onError(String s, String s1) {
                            // On failure the cached status is set to the opposite of the requested
                            // value.
                            timer.setStatus(isChecked?0:1);
                            ToastHelper.showToast(s1);
                        }

                        @Override
                        public void onSuccess() {
                            timer.setStatus(isChecked?1:0);
                        }
                    });
                }
            });

            /**
             * 删除
             */
            holder.findView(R.id.btn_del_timer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SwipeMenuLayout)holder.findView(R.id.sml_timer)).quickClose();
                    // The swipe menu closes first, and a confirmation dialog then opens with a
                    // dark or light theme chosen by the FUN_DARK_THEME flag.
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(v.getContext());
                    builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                    builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                    builder.title(R.string.public_tips);
                    builder.content(getString(R.string.tuya_sure_to_del_timer));
                    builder.positiveText(R.string.tuya_ok);
                    builder.negativeText(R.string.tuya_cancel);
                    builder.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                    builder.negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                    builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The removal runs only from the positive button, so cancelling the
                            // dialog leaves the timer in place.
                            TuyaHomeSdk.getTimerManagerInstance().removeTimerWithTask("Device", device.getDeviceBean().getDevId(), timer.getTimerId(), new IResultStatusCallback() {
                                @Override
                                public void onError(String s, String s1) {
                                    ToastHelper.showToast(s1);
                                }

                                @Override
                                public void onSuccess() {
                                    // On success the Timer object is removed from the adapter's
                                    // own list and the view is refreshed, without fetching the
                                    // timers again.
                                    if (timerAdapter!=null){
                                        timerAdapter.getDatas().remove(timer);
                                        timerAdapter.notifyDataSetChanged();
                                    }
                                    ToastHelper.showToastResId(R.string.tuya_del_timer_success);
                                }
                            });
                        }
                    });
                    builder.show();
                }
            });


        }

    }


}
