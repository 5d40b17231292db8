/*
 * Builds a device timer from the checked weekdays, an hour and minute, and a device action picked
 * in TuyaSelectDevDpActivity. Tapping the select row starts that activity with request code 100.
 * Its returned SceneAction supplies the label shown for the action and the executor properties.
 * Tapping the next button turns the checked days into a seven-character mask. If properties are
 * set, it asks the Tuya timer manager to add the timer and finishes with RESULT_OK on success.
 * hour and minute start at the current time and then follow the pickers.
 */
package cn.calvito.module.tuya.mvp.ui.timer;

import logging.core.Logger2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.mvp.ui.scene.device.TuyaSelectDevDpActivity;
import cn.calvito.v4.commonres.view.TimerPickerView;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.scene.model.action.SceneAction;
import com.tuya.smart.sdk.api.IResultStatusCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TuyaAddTimerActivity extends TuyaNoMvpActivity {


    @BindView(R.id.tuya_cb_week_sun)
    CheckBox tuyaCbWeekSun;
    @BindView(R.id.tuya_cb_week_mon)
    CheckBox tuyaCbWeekMon;
    @BindView(R.id.tuya_cb_week_tue)
    CheckBox tuyaCbWeekTue;
    @BindView(R.id.tuya_cb_week_wed)
    CheckBox tuyaCbWeekWed;
    @BindView(R.id.tuya_cb_week_thu)
    CheckBox tuyaCbWeekThu;
    @BindView(R.id.tuya_cb_week_fir)
    CheckBox tuyaCbWeekFir;
    @BindView(R.id.tuya_cb_week_sat)
    CheckBox tuyaCbWeekSat;
    @BindView(R.id.tuya_pv_hour)
    TimerPickerView tuyaPvHour;
    @BindView(R.id.tuya_tv_hour)
    TextView tuyaTvHour;
    @BindView(R.id.tuya_pv_min)
    TimerPickerView tuyaPvMin;
    @BindView(R.id.tuya_tv_min)
    TextView tuyaTvMin;
    @BindView(R.id.tuya_btn_timer_next)
    Button tuyaBtnTimerNext;


    /**
     * The seven day boxes in order from Sunday to Saturday. This order decides each position in
     * the day mask built in onViewClicked.
     */
    private List<CheckBox> weekBoxes;
    /**
     * Two-digit strings kept in step with the pickers, joined as hour:minute when the timer is
     * added.
     */
    private String hour;
    private String minute;
    @BindView(R.id.tuya_ll_add_timer_dp_state)
    TextView tuyaLlAddTimerDpState;
    @BindView(R.id.tuya_ll_add_timer_select_dp)
    LinearLayout tuyaLlAddTimerSelectDp;
    /**
     * Starts empty and is replaced by the chosen action's executor properties. The timer is added
     * only while this map is non-null and non-empty.
     */
    private Map<String, Object> executorProperties = new HashMap<>();
    private String devId;

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_timer);
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_add_timer, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // The device id arrives under "ID" and is forwarded both to the select activity and to the
        // timer request.
        devId = getIntent().getStringExtra("ID");

        // Hour labels 00 to 23. %02d pads single digits, so 7 becomes "07".
        List<String> hours = new ArrayList<>();
        for (int hour = 0; hour < 24; hour++) {
            hours.add(String.format("%02d", hour));
        }
        tuyaPvHour.setmColorText(getResources().getColor(R.color.public_theme_item_text));
        tuyaPvMin.setmColorText(getResources().getColor(R.color.public_theme_item_text));
        tuyaPvHour.setData(hours);

        weekBoxes = new ArrayList<>();
        weekBoxes.add(tuyaCbWeekSun);
        weekBoxes.add(tuyaCbWeekMon);
        weekBoxes.add(tuyaCbWeekTue);
        weekBoxes.add(tuyaCbWeekWed);
        weekBoxes.add(tuyaCbWeekThu);
        weekBoxes.add(tuyaCbWeekFir);
        weekBoxes.add(tuyaCbWeekSat);

        tuyaPvHour.setOnSelectListener(new TimerPickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                hour = text;
            }
        });
        tuyaPvMin.setOnSelectListener(new TimerPickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                minute = text;
            }
        });

        // Seeds hour and minute with the current time, so a timer can be added even if neither
        // picker is moved. For example, 9:05 gives "09" and "05". setSelected receives the raw
        // hour and minute numbers.
        Calendar calendar = Calendar.getInstance();
        int minH = calendar.get(Calendar.HOUR_OF_DAY);
        int minM = calendar.get(Calendar.MINUTE);
        hour = String.format("%02d", minH);
        minute = String.format("%02d", minM);
        tuyaPvHour.setSelected(minH);
        tuyaPvMin.setSelected(minM);


        tuyaLlAddTimerSelectDp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TuyaAddTimerActivity.this, TuyaSelectDevDpActivity.class);
                intent.putExtra("devId", devId);
                intent.putExtra("isActionTaskMode", true);
                // The device id and isActionTaskMode=true go to the select activity.
                // onActivityResult matches request code 100.
                startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a RESULT_OK reply to request code 100 that has data is used. Anything else leaves
        // the shown text and executorProperties unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            Logger2.debug("[onActivityResult 100]" + data);
            SceneAction task = (SceneAction) data.getSerializableExtra("sceneTask");
            if (task != null) {
                Logger2.debug("[onActivityResult 100 2]" + task);
                // Maps a device id to its display strings. When this device's entry has at least
                // two strings, the label shows "first:second", so ["Switch", "On"] becomes
                // "Switch:On".
                Map<String, List<String>> map = task.getActionDisplayNew();
                if (map != null) {
                    List<String> devIdArray = map.get(devId);
                    if (devIdArray != null && devIdArray.size() >= 2) {
                        tuyaLlAddTimerDpState.setText(devIdArray.get(0) + ":" + devIdArray.get(1));
                    }
                }
                // Replaced even when the label could not be set. If the new value is null or
                // empty, the next tap shows the set-action hint instead of adding a timer.
                executorProperties = task.getExecutorProperty();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @OnClick(R.id.tuya_btn_timer_next)
    public void onViewClicked() {

	    // Each box adds one character, "1" if checked and "0" if not, from Sunday to Saturday.
	    // Checking only Monday and Friday gives "0100010".
	    StringBuilder builder = new StringBuilder();
        for (CheckBox checkBox : weekBoxes) {
            builder.append((checkBox.isChecked()) ? "1" : "0");
        }

	    if (executorProperties!=null&&executorProperties.size()>0){
	    	// Sends "Device", the device id, the day mask, the chosen properties and the time as
	    	// hour:minute, for example "09:05". On failure the SDK's message is shown as a toast;
	    	// on success the activity returns RESULT_OK and finishes.
	    	TuyaHomeSdk.getTimerManagerInstance().addTimerWithTask("Device", devId, builder.toString(), executorProperties, hour + ":" + minute, new IResultStatusCallback() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                    ToastHelper.showToast(errorMsg);
                }

                @Override
                public void onSuccess() {
                    setResult(RESULT_OK);
                    finish();
                }
            });
	    }else {
		    ToastHelper.showToastResId(R.string.tuya_hint_plz_set_action);
	    }
	}
}
