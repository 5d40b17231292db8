/*
 * Lets the user pick a delay of minutes and seconds for a scene and returns it as a "delay"
 * SceneAction. initData loads any action passed in under "SceneTask", presets the two pickers from
 * that action's executor property map, and listens for picker changes into the minutes and seconds
 * fields. onViewClicked checks those values, writes them back into the action as strings and
 * finishes with RESULT_OK, carrying the action under "sceneTask".
 */
package cn.calvito.module.tuya.mvp.ui.scene.timer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.v4.commonres.view.TimerPickerView;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.scene.model.action.SceneAction;

import java.util.HashMap;
import java.util.Map;

public class TuyaDelayTimerActivity extends TuyaNoMvpActivity {

    @BindView(R.id.tuya_pv_min)
    TimerPickerView tuyaPvMin;
    @BindView(R.id.tuya_tv_min)
    TextView tuyaTvMin;
    @BindView(R.id.tuya_pv_sce)
    TimerPickerView tuyaPvSce;
    @BindView(R.id.tuya_tv_sce)
    TextView tuyaTvSce;
    @BindView(R.id.tuya_btn_timer_next)
    Button tuyaBtnTimerNext;
    /**
     * Current picker values; each stays 0 unless a listener, a loaded action or the new-action
     * defaults set it.
     */
    private int minutes;
    private int seconds;

    private SceneAction sceneAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_delay);
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_delay_timer, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Null when the caller passes no action, which selects the new-action defaults further
        // down.
        sceneAction = (SceneAction) getIntent().getSerializableExtra("SceneTask");
        tuyaPvMin.setmColorText(getResources().getColor(R.color.public_theme_item_text));
        tuyaPvSce.setmColorText(getResources().getColor(R.color.public_theme_item_text));
        tuyaPvMin.setOnSelectListener(new TimerPickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                // Non-numeric picker text is ignored, so the field keeps its last parsed value.
                try {
                    minutes = Integer.parseInt(text);
                } catch (Exception e) {

                }
            }
        });
        tuyaPvSce.setOnSelectListener(new TimerPickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                try {
                    seconds = Integer.parseInt(text);
                } catch (Exception e) {

                }
            }
        });

        if (sceneAction != null) {
            // Values are stored as strings, e.g. "2" and "30" for two minutes thirty; a key that
            // is absent or empty leaves that field and its picker untouched.
            Map<String, Object> map = sceneAction.getExecutorProperty();
            String m = (String) map.get("minutes");
            String s = (String) map.get("seconds");
            if (!TextUtils.isEmpty(s)) {
                seconds = Integer.parseInt(s);
                tuyaPvSce.setSelected(seconds);
            }
            if (!TextUtils.isEmpty(m)) {
                minutes = Integer.parseInt(m);
                tuyaPvMin.setSelected(minutes);
            }

        } else {
            // A new delay starts at 0 min 1 s, so an immediate confirm passes the zero check in
            // onViewClicked.
            minutes = 0;
            seconds = 1;
            tuyaPvMin.setSelected(minutes);
            tuyaPvSce.setSelected(seconds);
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
    @OnClick(R.id.tuya_btn_timer_next)
    public void onViewClicked() {
        // A total of zero is rejected with a toast and the screen stays open.
        if (minutes == 0 && seconds == 0) {
            ToastHelper.showToastResId(R.string.tuya_select_delay_timer);
        } else {
            // A new action gets executor and entity id "delay"; an existing one keeps its other
            // settings and only has its property map replaced.
            if(sceneAction==null){
                sceneAction = new SceneAction();
                sceneAction.setActionExecutor("delay");
                Map<String, Object> map = new HashMap<>();
                // Numbers become strings, the same form initData parses back, e.g. 2 and 30 become
                // "2" and "30".
                map.put("minutes", minutes + "");
                map.put("seconds", seconds + "");
                sceneAction.setExecutorProperty(map);
                sceneAction.setEntityId("delay");
            }else {
                Map<String, Object> map = new HashMap<>();
                map.put("minutes", minutes + "");
                map.put("seconds", seconds + "");
                sceneAction.setExecutorProperty(map);
            }


            Intent intent = new Intent();
            intent.putExtra("sceneTask", sceneAction);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
