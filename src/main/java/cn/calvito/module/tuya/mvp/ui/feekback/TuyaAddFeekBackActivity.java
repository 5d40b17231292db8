/*
 * Lets the user write a feedback message, choose between two feedback kinds and, for one of them,
 * a device, then submits it through the Tuya SDK feedback manager. The radio group listener and
 * the device picker write two fields, selectedDeviceId and feedbackTypeCode, and the commit button
 * reads them. The commit handler requires a device id and a non-empty message before calling
 * addFeedback, and on success it closes with RESULT_OK. A text watcher keeps a character counter
 * in step with the message box. Tapping the type row requests the feedback types from the SDK and
 * only logs them.
 */
package cn.calvito.module.tuya.mvp.ui.feekback;

import logging.core.Logger2;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.dialog.TuyaSelectDevicesDialog;
import cn.calvito.v4.common.iot.data.bean.LeDevice;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.feedback.FeedbackMsgBean;
import com.tuya.smart.sdk.bean.feedback.FeedbackTypeRespBean;

import java.util.List;

public class TuyaAddFeekBackActivity extends TuyaNoMvpActivity {
    @BindView(R.id.rbtn_left)
    RadioButton rbtnLeft;
    @BindView(R.id.rbtn_right)
    RadioButton rbtnRight;
    @BindView(R.id.rg_feekback_type)
    RadioGroup rgFeekbackType;
    @BindView(R.id.tuya_tv_select_device)
    TextView tuyaTvSelectDevice;

    @BindView(R.id.tuya_tv_text_sum)
    TextView tuyaTvTextSum;

    @BindView(R.id.tuya_tv_type)
    TextView tuyaTvType;

    @BindView(R.id.tuya_ll_feekback_type)
    LinearLayout tuyaLlFeekbackType;

    @BindView(R.id.tuya_et_msg)
    EditText tuyaEtMsg;

    @BindView(R.id.tuya_et_contact_phone)
    EditText tuyaEtContactPhone;

    @BindView(R.id.tuya_tv_time)
    TextView tuyaTvTime;

    @BindView(R.id.tuya_ll_feekback_timer)
    LinearLayout tuyaLlFeekbackTimer;

    @BindView(R.id.tuya_btn_commit_feekback)
    Button tuyaBtnCommitFeekback;

    /**
     * Defaults equal what the left radio option sets, so a submit without touching the radio group
     * sends "OTHER_HDID" with code 7.
     */
    private String selectedDeviceId = "OTHER_HDID";
    /**
     * Kept as a string and converted with Integer.parseInt at submit time; only "7" and "2" are
     * ever assigned here, so the parse cannot fail.
     */
    private String feedbackTypeCode = "7";

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_feekback_add, null);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_feekback_title);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Switching kinds resets both state fields together. The left option restores the fixed id
        // and code 7 and hides the device label. The right option sets code 2 and empties the
        // device id, so the commit check refuses to submit until a device is picked.
        rgFeekbackType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbtn_left) {
                    tuyaTvSelectDevice.setVisibility(View.GONE);
                    selectedDeviceId = "OTHER_HDID";
                    feedbackTypeCode = "7";
                    tuyaEtMsg.setHint(R.string.tuya_fb_hint_1);
                } else if (checkedId == R.id.rbtn_right) {
                    tuyaTvSelectDevice.setVisibility(View.VISIBLE);
                    feedbackTypeCode = "2";
                    selectedDeviceId = "";
                    // Resetting the label keeps it from showing a device that is no longer held in
                    // selectedDeviceId.
                    tuyaTvSelectDevice.setText(R.string.tuya_sel_error_device);
                    tuyaEtMsg.setHint(R.string.tuya_fb_hint_2);
                }
            }
        });

        tuyaLlFeekbackType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is serialized to JSON with Gson and written to the log; tuyaTvType
                // and the other views are not updated from it.
                TuyaHomeSdk.getTuyaFeekback().getFeedbackManager().getFeedbackType(new ITuyaDataCallback<List<FeedbackTypeRespBean>>() {
                    @Override
                    public void onSuccess(List<FeedbackTypeRespBean> result) {
                        Logger2.log(new Gson().toJson(result));
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        ToastUtils.show(errorMessage);
                    }
                });
            }
        });

        tuyaTvSelectDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the label creates a new dialog, set for a single selection and with
                // remote checking off before it is shown.
                TuyaSelectDevicesDialog dialog = new TuyaSelectDevicesDialog(TuyaAddFeekBackActivity.this, false);
                dialog.setCheckRemote(false);
                dialog.setSingleSelectMode(true);
                dialog.setSelectListener(new TuyaSelectDevicesDialog.OnSelectListener() {
                    @Override
                    public void onSelected(List<LeTuyaBaseDevice> selectedDevices) {
                        // An empty selection leaves both the label and selectedDeviceId unchanged,
                        // so after the right option is chosen an empty id still blocks submission.
                        if (selectedDevices.size() > 0) {
                            // Only the first device is used: its name goes on the label, and its
                            // id, turned into text with toString, becomes the id sent on submit.
                            LeDevice device = selectedDevices.get(0);
                            tuyaTvSelectDevice.setText(device.getName());
                            selectedDeviceId = device.getDeviceId().toString();
                        }
                    }
                });
                dialog.show();
            }
        });

        tuyaBtnCommitFeekback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The device check runs before the message is read. With the right option and no
                // device, the user sees the device prompt even if the message is also empty.
                if (TextUtils.isEmpty(selectedDeviceId)) {
                    ToastUtils.show(R.string.tuya_sel_error_device);
                    return;
                }
                // Both inputs are trimmed, so a message of only spaces counts as empty; the phone
                // is not checked and may be sent as an empty string.
                String msg = tuyaEtMsg.getText().toString().trim();
                String phone = tuyaEtContactPhone.getText().toString().trim();

                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.show(R.string.tuya_input_content);
                    return;
                }

                TuyaHomeSdk.getTuyaFeekback().getFeedbackManager().addFeedback(
                        msg, phone,
                        selectedDeviceId
                        , Integer.parseInt(feedbackTypeCode), new ITuyaDataCallback<FeedbackMsgBean>() {
                            @Override
                            public void onSuccess(FeedbackMsgBean result) {
                                ToastUtils.show(R.string.tuya_thank_your_fb);
                                // setResult comes before finish so that a caller which started
                                // this screen for a result receives RESULT_OK.
                                TuyaAddFeekBackActivity.this.setResult(RESULT_OK);
                                TuyaAddFeekBackActivity.this.finish();
                            }

                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                // On failure the screen stays open with the entered text, so the
                                // user can press commit again.
                                ToastUtils.show(errorMessage);
                            }
                        });
            }
        });

        tuyaEtMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s holds the whole text after the change, so the counter shows the total length;
                // for example, typing "hello" gives "5/300". Untrimmed characters are counted, and
                // nothing here stops input past 300.
                int curLen = s.toString().length();
                tuyaTvTextSum.setText(String.format("%d/300", curLen));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate and fills the @BindView fields through
        // TuyaAddFeekBackActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
