/*
 * Shows an alarm device's settings screen. Each user action becomes a JSON map of numbered data
 * points sent through tuyaDevice.publishDps, and maps arriving in onDpUpdate refresh the cached
 * alarm time, volume and volume-switch state and drive the password dialog. Row clicks set up in
 * initView either open the phone, SMS and time-list activities with the device id, or show one of
 * three dialogs: a reset confirmation, a four-character password entry, or a bottom number picker.
 * The reset and password dialogs share dialogShowing, so at most one of them is open at once.
 * Updates that arrive before the view exists are cached, and the screen is redrawn once
 * onViewCreated runs.
 */
package cn.calvito.module.tuya.mvp.ui.sos.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;

import logging.core.Logger2;
import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.mvp.ui.sos.util.AlarmPayloadCodec;
import cn.calvito.module.tuya.mvp.ui.alarm.activity.SosPhoneActivity;
import cn.calvito.module.tuya.mvp.ui.alarm.activity.SosSmsActivity;
import cn.calvito.module.tuya.mvp.ui.alarm.activity.SosTimeListActivity;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.MyApplication;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.tuya.smart.android.common.utils.HexUtil;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements OnCheckedChangeListener so the volume-state checkbox reports straight into
 * onCheckedChanged; updateViews detaches this listener while it sets the box itself.
 */
public class SosSettingFragment extends SosBaseFragment implements CompoundButton.OnCheckedChangeListener{
    private TextView timeText;
    private TextView volText;
    /**
     * These three values hold the last state the device reported for data points 113, 114 and 112;
     * updateViews displays them and showNumberPicker uses them as starting values.
     */
    private int alarmTime;
    private int alarmVolume;
    private boolean volStateOn;

    /**
     * Returns early if the password or reset dialog is already up; otherwise builds a themed
     * confirmation whose OK button publishes {"107":true}, with failures only logged.
     */
    private void showResetDialog() {
        if (dialogShowing)
            return;
        MaterialDialog.Builder dialog_builder = new MaterialDialog.Builder(getActivity());

        // The dialog theme follows the dark-theme feature flag, so the dialog matches the rest of
        // the app.
        if (FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME")) {
            dialog_builder.theme(Theme.DARK);
        } else {
            dialog_builder.theme(Theme.LIGHT);
        }
        dialog_builder.backgroundColor(getActivity().getResources().getColor(R.color.public_theme_pager_bg));
        dialog_builder.positiveColor(getActivity().getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
        dialog_builder.negativeColor(getActivity().getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));

        dialog_builder.title(R.string.public_tips);
        dialog_builder.content(MyApplication.getInstance().getString(R.string.tuya_sure_reset_all));
        dialog_builder.positiveText(R.string.tuya_ok);
        dialog_builder.negativeText(R.string.tuya_cancel);
        dialog_builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                Map<String, Object> dpsMap = new HashMap<>();
                dpsMap.put("107", true);

                String playLoad = new Gson().toJson(dpsMap);
                tuyaDevice.publishDps(playLoad, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        Logger2.debug("alarm test Reset" + error);
                    }

                    @Override
                    public void onSuccess() {
                        Logger2.debug("alarm test Reset ok");
                    }
                });
            }
        });
        // Runs for every way the dialog closes, whether by button, back press or outside tap, so
        // dialogShowing cannot stay stuck at true.
        dialog_builder.dismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogShowing = false;
            }
        });
        dialog_builder.show();
        // Set only after show() so the early-return guard applies to later clicks.
        dialogShowing = true;
    }


    /**
     * pwdTitle and pwdDialog are non-null only while the password dialog is open, because the
     * dismiss listener clears them; onDpUpdate relies on this to tell whether there is a dialog to
     * update. pwdCorrect picks the "00" or "01" prefix for the next submission.
     */
    private TextView pwdTitle;
    private boolean pwdCorrect;
    private AlertDialog pwdDialog;
    private boolean dialogShowing = false;

    /**
     * For a fresh dialog the first OK sends "01" plus the encoded password. If the device then
     * reports "0101" for point 106, onDpUpdate sets pwdCorrect, and the next OK sends "00" plus
     * the newly typed password instead.
     */
    private void showPwdDialog() {
        if (dialogShowing)
            return;
        // Reset on every opening, so each new dialog starts on the "01" path.
        pwdCorrect = false;
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.sos_dialog_pwd, null);
        pwdTitle = view.findViewById(R.id.title);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView ok = view.findViewById(R.id.ok);
        EditText pwd = view.findViewById(R.id.pwd);
        pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Trims input to four characters. Typing "12345" leaves "1234" with the cursor at
                // the end. The setText call fires this callback again, but with length 4, so it
                // does not repeat.
                if (s.length() > 4) {
                    pwd.setText(s.subSequence(0, 4));
                    pwd.setSelection(4);
                    ToastUtils.show(R.string.tuya_pwd_len_4);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() triggers the dismiss listener below, which clears all shared password
                // state.
                pwdDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> dpsMap = new HashMap<>();
                String apwd = pwd.getText().toString();
                // Exactly four characters are required; shorter input only shows a hint and
                // nothing is published.
                if (apwd.length() != 4) {
                    ToastUtils.show(R.string.tuya_hint_input_pwd_4);
                } else {
                    // The codec's bytes are rendered as a hex string, and a two-character mode
                    // prefix is placed in front of it.
                    String enPwd = HexUtil.bytesToHexString(AlarmPayloadCodec.encode(apwd));
                    if (pwdCorrect) {
                        dpsMap.put("106", "00" + enPwd);
                    } else {
                        dpsMap.put("106", "01" + enPwd);
                    }
                    String playLoad = new Gson().toJson(dpsMap);
                    tuyaDevice.publishDps(playLoad, new IResultCallback() {
                        @Override
                        public void onError(String code, String error) {
                            Logger2.debug("alarm test pwd" + error);
                            Toast.makeText(getContext(), R.string.tuya_op_fail, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onSuccess() {
                            Logger2.debug("alarm test pwd ok");
                            // On success the field is cleared so the next entry starts empty;
                            // errors leave the text and show a toast.
                            pwd.setText("");
                        }
                    });
                }
            }
        });
        builder.setView(view);
        pwdDialog = builder.create();
        // Clears the flag and every password field, so stale references are never used by
        // onDpUpdate after the dialog closes.
        pwdDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogShowing = false;
                pwdTitle = null;
                pwdCorrect = false;
                pwdDialog = null;
            }
        });
        pwdDialog.show();
        dialogShowing = true;
    }

    private AppCompatCheckBox volStateCheckBox;

    @Override
    protected int getLayoutId() {
        return R.layout.sos_fm_setting;
    }

    /**
     * Wires every settings row. The three activity rows pass deviceBean.devId under "device_id";
     * the time and volume rows open the picker with type 0 and 1.
     */
    @Override
    protected void initView(View view) {
        timeText = view.findViewById(R.id.tv_time);
        volText = view.findViewById(R.id.tv_vol);
        volStateCheckBox = view.findViewById(R.id.cb_vol_state);
        volStateCheckBox.setOnCheckedChangeListener(this);
        view.findViewById(R.id.rl_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), SosTimeListActivity.class);
                intent.putExtra("device_id", deviceBean.devId);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.rl_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPwdDialog();
            }
        });
        view.findViewById(R.id.rl_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), SosPhoneActivity.class);
                intent.putExtra("device_id", deviceBean.devId);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.rl_sms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), SosSmsActivity.class);
                intent.putExtra("device_id", deviceBean.devId);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.rl_alarm_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNumberPicker(0);
            }
        });
        view.findViewById(R.id.rl_alarm_vol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNumberPicker(1);
            }
        });
        view.findViewById(R.id.rl_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showResetDialog();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Publishes point 112 with the new checked state. Only user taps reach here, because
     * updateViews detaches the listener during programmatic changes. On failure the error is only
     * logged and the box is not reverted.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
        Map<String, Object> dpsMap = new HashMap<>();
        dpsMap.put("112", isCheck);

        String playLoad = new Gson().toJson(dpsMap);
        tuyaDevice.publishDps(playLoad, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Logger2.debug("alarm test volstate" + error);
            }

            @Override
            public void onSuccess() {
                Logger2.debug("alarm test volstate ok");
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        Logger2.debug("onPause SosSettingFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.debug("onResume SosSettingFragment");
    }

    /**
     * updateViews dereferences views found in initView, so it may run only once viewCreated is
     * true; pendingRefresh records an update that arrived earlier.
     */
    private boolean viewCreated;
    private boolean pendingRefresh;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // Replays a device update that arrived before the view existed.
        if (pendingRefresh) {
            updateViews();
        }
    }

    /**
     * The time shows as the number followed by the minutes string, so alarmTime 5 displays "5"
     * plus that suffix.
     */
    private void updateViews() {
        timeText.setText(alarmTime+MyApplication.getInstance().getString(R.string.tuya_min));
        volText.setText(String.valueOf(alarmVolume));
        // The listener is removed around setChecked so that showing device state does not publish
        // point 112 straight back.
        volStateCheckBox.setOnCheckedChangeListener(null);
        volStateCheckBox.setChecked(volStateOn);
        volStateCheckBox.setOnCheckedChangeListener(this);
    }

    /**
     * Type 0 edits alarm time from 0 to 20 and type 1 edits volume from 0 to 99. OK publishes the
     * value under 113 or 114 respectively. The cached field is not changed here; the display
     * updates only when the device reports the new value through onDpUpdate.
     */
    private void showNumberPicker(final int type) {
        final Dialog dialog = new Dialog(getActivity(), R.style.public_customDialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.sos_dialog_num_select, null);
        TextView selectTitle = view.findViewById(R.id.select_title);
        NumberPicker numberPicker = view.findViewById(R.id.np_num);
        numberPicker.setMinValue(0);
        if (type == 0) {
            selectTitle.setText(R.string.tuya_alarm_time);
            numberPicker.setMaxValue(20);
            numberPicker.setValue(alarmTime);
        } else if (type == 1) {
            selectTitle.setText(R.string.tuya_alarm_voice);
            numberPicker.setMaxValue(99);
            numberPicker.setValue(alarmVolume);
        }
        TextView ok = view.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int value = numberPicker.getValue();
                dialog.dismiss();
                Map<String, Object> dpsMap = new HashMap<>();
                // Any other type leaves the map empty, so an empty JSON object would be published.
                if (type == 0) dpsMap.put("113", value);
                else if (type == 1) dpsMap.put("114", value);

                String playLoad = new Gson().toJson(dpsMap);
                tuyaDevice.publishDps(playLoad, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        Logger2.debug("alarm test numselect" + error);
                    }

                    @Override
                    public void onSuccess() {
                        Logger2.debug("alarm test numselect ok");
                    }
                });

            }
        });
        dialog.setContentView(view);
        // Stretches the dialog to the full display width, makes it 300dp tall and pins it to the
        // bottom edge.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = display.getWidth();
        attributes.height = TuyaUtil.dip2px(getContext(), 300);
        dialog.getWindow().setAttributes(attributes);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }


    /**
     * A map may carry only some points, and absent keys keep their previous cached values. Numbers
     * are read through Number, so a boxed value such as 5.0 becomes 5.
     */
    @Override
    public void onDpUpdate(Map<String, Object> dpsMap) {
        Logger2.debug("setting \u66f4\u65b0");
        if ((dpsMap.get("113")) != null) {
            alarmTime = ((Number) dpsMap.get("113")).intValue();
        }
        if (dpsMap.get("114") != null) {
            alarmVolume = ((Number) dpsMap.get("114")).intValue();
        }
        if (dpsMap.get("112") != null) {
            volStateOn = (boolean) (dpsMap.get("112"));
        }
        // Point 106 reports password results, and each branch acts only while the password dialog
        // is open. "0101" switches the title to the reset prompt and sets pwdCorrect. "0100" shows
        // the error title in red and clears pwdCorrect. "0001" closes the dialog with a success
        // toast. "0000" shows the failure title.
        if (dpsMap.get("106") != null) {
            String enPwd = (String) (dpsMap.get("106"));
            if ("0101".equals(enPwd)) {
                if (pwdTitle != null) {
                    pwdTitle.setText(R.string.tuya_reset_pwd);
                    pwdTitle.setTextColor(Color.BLACK);//这里的颜色是textview的颜色
                    pwdCorrect = true;
                    Toast.makeText(getContext(), MyApplication.getInstance().getString(R.string.tuya_pwd_right_goon), Toast.LENGTH_LONG).show();
                }
            } else if ("0100".equals(enPwd)) {
                if (pwdTitle != null) {
                    pwdTitle.setText(MyApplication.getInstance().getString(R.string.tuya_pwd_error));
                    pwdTitle.setTextColor(Color.RED);//这里的颜色是textview的颜色
                    pwdCorrect = false;
                }
            } else if ("0001".equals(enPwd)) {
                if (pwdDialog != null) {
                    pwdDialog.dismiss();
                    Toast.makeText(getContext(), MyApplication.getInstance().getString(R.string.tuya_pwd_reset_success), Toast.LENGTH_LONG).show();
                }
            } else if ("0000".equals(enPwd)) {
                if (pwdTitle != null) {
                    pwdTitle.setText(MyApplication.getInstance().getString(R.string.tuya_reset_fail));
                }
            }
        }
        // Redraws now, or marks the refresh for onViewCreated if the view does not exist yet.
        if (viewCreated) {
            updateViews();
        } else {
            pendingRefresh = true;
        }
    }
}
