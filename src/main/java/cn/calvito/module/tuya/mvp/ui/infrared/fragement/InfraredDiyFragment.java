/*
 * Lets the user teach the infrared device new keys, then rename, delete and list them. A
 * study-button press sends datapoint 1 = "study", and EventBus ResultPair events drive the rest.
 * Code 1 for this gateway opens a waiting dialog. Code 3 carries "meshId_pulse", which leads to a
 * name prompt and then to bindInfraredData uploading every known key plus the new one.
 * loadRemoteCodes fetches the learned keys from the cloud and rebuilds the maps keyed by key id.
 * It then saves them to RemoteCodeManager and rebuilds the grid, and every successful edit calls
 * it again. It must run once before events count, since it sets device and registers on EventBus.
 */
package cn.calvito.module.tuya.mvp.ui.infrared.fragement;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.RemoteCodeBean;
import cn.calvito.module.tuya.bean.api.InfraredDiyBean;
import cn.calvito.module.tuya.bean.device.LeTuyaInfraredCenterBean;
import cn.calvito.module.tuya.mvp.ui.infrared.RemoteCodeManager;
import cn.calvito.module.tuya.pair.ResultPair;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import logging.core.Logger2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Study state is kept in fields shared by the button, the EventBus handler and the dialogs, and
 * the key list lives in maps replaced on every load.
 */
public class InfraredDiyFragment extends BaseInfraredFragment {
    private GridView keyGridView;
    private TextView studyButton;
    private MaterialDialog renameDialog;
    private LongClickKeyAdapter keyAdapter;
    private CountDownTimer studyTimer;
    private MaterialDialog studyDialog;
    /**
     * True from a study-button press until study ends through the name dialog, an error, cancel or
     * the reset timer. eventInfraredCenter ignores every event while it is false.
     */
    private boolean studying;
    /**
     * loadRemoteCodes runs again after each save, rename and delete, so this flag keeps EventBus
     * registration to a single time.
     */
    private boolean registered;

    /**
     * Maps a key id as text to its bean from the last learn.get response. The whole map is
     * replaced on each load, not merged.
     */
    private HashMap<String, InfraredDiyBean> learnedKeys = new HashMap();

    @Override
    int getLayoutResId() {
        return R.layout.tuya_fragment_remote_diy;
    }

    @Override
    protected void initView() {
        keyGridView = rootView.findViewById(R.id.tuya_gv_other);
        studyButton = rootView.findViewById(R.id.tv_infrared_diy_study);
        studyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A first press starts study. A press while studying only shows a hint and
                // schedules studying to be cleared, so a later press can start over.
                if (!studying) {
                    studying = true;
                    startStudy();
                } else {
                    ToastUtils.show(R.string.tuya_hint_into_study);
                    // The total is 1000 ms, so onFinish clears studying after about a second. The
                    // 2000 ms interval is larger than the total, and onTick does nothing anyway.
                    studyTimer = new CountDownTimer(1000, 2000) {
                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {
                            studying = false;
                        }
                    };
                    studyTimer.start();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from changing studying after the fragment is
        // destroyed.
        if (studyTimer != null) {
            studyTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Asks for a name for a newly learned pulse. It returns early while one is already showing, so
     * repeated code-3 events do not stack dialogs.
     */
    private void showNameInputDialog(final String compressPulse) {
        if (renameDialog != null && renameDialog.isShowing()) {
            return;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
        builder.backgroundColor(activity.getResources().getColor(R.color.public_theme_pager_bg));
        builder.title(getString(R.string.tuya_name_op));
        builder.content(getString(R.string.tuya_common_word));
        // Names must be 1 to 15 characters. The input callback both uploads the key and closes the
        // dialog.
        builder.input(getString(R.string.tuya_input_name), "", new MaterialDialog.InputCallback() {
            @Override
            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                bindInfraredData(input.toString(), compressPulse);
                dialog.dismiss();
            }
        }).inputRange(1, 15);
        builder.positiveText(R.string.tuya_save);
        builder.negativeText(R.string.tuya_cancel);
        builder.positiveColor(getContext().getResources().getColor(R.color.public_theme_select_text));
        builder.negativeColor(getContext().getResources().getColor(R.color.public_theme_select_text));

        builder.canceledOnTouchOutside(false);
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });
        // Every way of closing, save or cancel, ends study mode so the button can start again.
        builder.dismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                studying = false;
            }
        });
        renameDialog = builder.show();
    }

    /**
     * Renames a key by sending its full record back to learn.save with only fname changed. The
     * list then reloads from the cloud.
     */
    private void showRenameDialog(final InfraredDiyBean bean) {


        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
        builder.backgroundColor(activity.getResources().getColor(R.color.public_theme_pager_bg));
        builder.title(R.string.tuya_rename);
        builder.content(R.string.tuya_common_word);
        builder.input(getString(R.string.tuya_input_name), bean.getKeyName(), new MaterialDialog.InputCallback() {
            @Override
            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                HashMap<String, Object> map = new HashMap();
                map.put("devId", bean.getGwId());
                map.put("gwId", bean.getGwId());
                HashMap<String, Object> keyMap = new HashMap<>();
                keyMap.put("fid", bean.getKeyId());
                keyMap.put("id", bean.getId());
                keyMap.put("fkey", bean.getKey());
                keyMap.put("fname", input.toString());
                keyMap.put("pulse", bean.getCompressPulse());
                // The key record travels as a JSON string inside the request map, not as a nested
                // map.
                map.put("learningKeyJSON", new Gson().toJson(keyMap));
                map.put("subDevId", bean.getDevId());
                map.put("vender", "3");
                logging.core.Logger2.log(new Gson().toJson(map));
                TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.infrared.learn.save", "1.0", map, String.class, new ITuyaDataCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        logging.core.Logger2.log(s);
                        ToastHelper.showToastResId(R.string.tuya_edit_success);
                        loadRemoteCodes(device, "", "","");
                    }

                    @Override
                    public void onError(String s, String s1) {
                        ToastUtils.show(s1);
                    }
                });
                dialog.dismiss();
            }
        }).inputRange(1, 15);
        builder.positiveText(R.string.tuya_save);
        builder.negativeText(R.string.tuya_cancel);
        builder.positiveColor(getContext().getResources().getColor(R.color.public_theme_select_text));
        builder.negativeColor(getContext().getResources().getColor(R.color.public_theme_select_text));
        builder.canceledOnTouchOutside(false);
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });
        // The list is reloaded on every dismissal, whether the user saved or cancelled.
        builder.dismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                loadRemoteCodes(device, "", "","");
            }
        });
        builder.show();
    }

    /**
     * Sends the whole key set to data.bind, with every stored key first and the new one last. The
     * new entry has no fid or id, and its fkey is the current time in milliseconds as text. rid is
     * the current Unix time in seconds cast to int.
     */
    private void bindInfraredData(String keyName, final String compressPulse) {
        HashMap<String, Object> map = new HashMap();
        map.put("devId", device.getDeviceBean().getMeshId());
        map.put("gwId", device.getDeviceBean().getMeshId());
        map.put("productId", "X54enXVZyZCvH0Ar");
        map.put("vender", "3");
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("devId", (device.getDeviceId()).toString());
        dataMap.put("devTypeId", 999);
        dataMap.put("type", 1);
        dataMap.put("rid", (int) (System.currentTimeMillis() / 1000));
        List<HashMap<String, Object>> listMap = new ArrayList();
        // Reads beans from learnedKeys using compressPulses' keys. Both maps are filled from the
        // same response in loadRemoteCodes and must hold the same key ids.
        for (String s : compressPulses.keySet()) {
            InfraredDiyBean infraredDiyBean = learnedKeys.get(s);
            HashMap<String, Object> keyMap = new HashMap<>();
            keyMap.put("fid", infraredDiyBean.getKeyId());
            keyMap.put("id", infraredDiyBean.getId());
            keyMap.put("fkey", infraredDiyBean.getKey());
            keyMap.put("fname", infraredDiyBean.getKeyName());
            keyMap.put("pulse", infraredDiyBean.getCompressPulse());
            listMap.add(keyMap);
        }
        HashMap<String, Object> keyMap = new HashMap<>();
        keyMap.put("fkey", System.currentTimeMillis() + "");
        keyMap.put("fname", keyName);
        keyMap.put("pulse", compressPulse);
        listMap.add(keyMap);
        dataMap.put("keys", listMap);
        map.put("irDataJSON", new Gson().toJson(dataMap));

        TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.infrared.data.bind", "1.0", map, String.class, new ITuyaDataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                logging.core.Logger2.log(s);
                // An empty response string gives no toast and no reload.
                if (s.length() > 0) {
                    ToastHelper.showToastResId(R.string.tuya_add_success);
                    loadRemoteCodes(device, "", "","");
                }
            }

            @Override
            public void onError(String s, String s1) {
                ToastUtils.show(s1);
            }
        });

    }

    /**
     * Shows the progress dialog, then asks the device to enter study through datapoint 1. The
     * success callback is empty: the progress dialog closes when the code-1 event arrives, or in
     * onError.
     */
    private void startStudy() {
        if (device != null) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("1", "study");
            hashMap.put("2", "0");
            progressDialog.show();
            device.sendDps("1", "study", new IResultCallback() {
                @Override
                public void onError(String s, String s1) {
                    // On failure, studying is reset so the button can start study again.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    studying = false;
                    ToastHelper.showToast(s1);
                }

                @Override
                public void onSuccess() {

                }
            });
        }
    }

    /**
     * The dialog is built once and reused on later calls. Its cancel button sends study_exit and
     * clears studying.
     */
    private void showStudyDialog() {
        if (studyDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
            builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
            builder.backgroundColor(activity.getResources().getColor(R.color.public_theme_pager_bg));
            builder.title(getString(R.string.tuya_start_study));
            builder.content(getString(R.string.tuya_study_desc));
            // An indeterminate spinner is shown while the device waits for a remote key press.
            builder.progress(true, 0);
            builder.negativeText(R.string.tuya_cancel);
            builder.negativeColor(getContext().getResources().getColor(R.color.public_theme_select_text));
            builder.negativeColor(getContext().getResources().getColor(R.color.public_theme_select_text));
            builder.canceledOnTouchOutside(false);
            builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    sendStudyExit();
                    studying = false;
                    dialog.dismiss();
                }
            });
            studyDialog = builder.show();
        } else {
            studyDialog.show();
        }
    }

    /**
     * remoteType, remoteCode and isBuildIn are not used here. A null device only shows a toast,
     * and fields, registration and list stay unchanged.
     */
    @Override
    public void loadRemoteCodes(LeTuyaBaseDevice leTuyaBaseDevice, String remoteType, String remoteCode,String isBuildIn) {
        if (leTuyaBaseDevice == null) {
            ToastUtils.show("LeTuyaBaseDevice leTuyaBaseDevice null");
            return;
        }
        device = leTuyaBaseDevice;
        if (!registered) {
            registered = true;
            EventBus.getDefault().register(this);
        }

        HashMap<String, Object> objectHashMap = new HashMap<>();
        // devId, subDevId and gwId all take the device's own devId.
        objectHashMap.put("devId", leTuyaBaseDevice.getDeviceBean().getDevId());
        objectHashMap.put("subDevId", leTuyaBaseDevice.getDeviceBean().getDevId());
        objectHashMap.put("gwId", leTuyaBaseDevice.getDeviceBean().getDevId());
        objectHashMap.put("vender", "3");

        TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.infrared.learn.get", "1.0", objectHashMap, String.class, new ITuyaDataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The maps are replaced with new instances rather than cleared, so each load
                // starts from an empty set.
                compressPulses = new HashMap<>();
                keyNames = new HashMap<>();
                learnedKeys = new HashMap<>();
                Type type = new TypeToken<List<InfraredDiyBean>>() {
                }.getType();
                List<InfraredDiyBean> infraredDiyBeans = new Gson().fromJson(s, type);
                List<String> keyIdList = new ArrayList<>();
                for (InfraredDiyBean infraredDiyBean : infraredDiyBeans) {
                    logging.core.Logger2.log("key:" + infraredDiyBean.getKeyName());
                    // Key ids become text through string concatenation, so key id 12 becomes "12".
                    // With a repeated key id, the maps keep the later bean but keyIdList gets the
                    // id twice.
                    learnedKeys.put(infraredDiyBean.getKeyId() + "", infraredDiyBean);
                    compressPulses.put(infraredDiyBean.getKeyId() + "", infraredDiyBean.getCompressPulse());
                    keyNames.put(infraredDiyBean.getKeyId() + "", infraredDiyBean.getKeyName());
                    keyIdList.add(infraredDiyBean.getKeyId() + "");
                }
                // Must run after the loop, because it reads compressPulses and keyNames.
                saveLearnedCode();
                keyAdapter = new LongClickKeyAdapter(activity, keyIdList, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                        builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                        builder.backgroundColor(activity.getResources().getColor(R.color.public_theme_pager_bg));
                        builder.title(getString(R.string.tuya_other_op));
                        builder.items(getString(R.string.tuya_rename_delete).split(","))
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                        // The menu is the comma-split tuya_rename_delete string:
                                        // item 0 renames and item 1 deletes.
                                        InfraredDiyBean infraredDiyBean = learnedKeys.get(keyAdapter.getKey());
                                        if (which == 0) {
                                            showRenameDialog(infraredDiyBean);
                                        } else if (which == 1) {
                                            deleteKey(infraredDiyBean);
                                        }
                                    }
                                });
                        builder.negativeText(R.string.tuya_cancel);
                        builder.negativeColor(getContext().getResources().getColor(R.color.public_theme_select_text));
                        builder.show();
                        // Returning false leaves the long click unconsumed.
                        return false;
                    }
                });
                keyGridView.setAdapter(keyAdapter);
            }

            @Override
            public void onError(String s, String s1) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtils.show(s1);
            }
        });
    }


    /**
     * Deletes by learning id and reloads the list on success. Errors only show the server message.
     */
    private void deleteKey(final InfraredDiyBean bean) {
        HashMap<String, Object> map = new HashMap();
        map.put("devId", bean.getGwId());
        map.put("gwId", bean.getGwId());
        map.put("learningId", bean.getId());
        map.put("vender", "3");
        TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.infrared.learn.delete", "1.0", map, String.class, new ITuyaDataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                logging.core.Logger2.log(s);
                ToastHelper.showToastResId(R.string.tuya_delete_success);
                loadRemoteCodes(device, "", "","");
            }

            @Override
            public void onError(String s, String s1) {
                ToastUtils.show(s1);
            }
        });

    }

    /**
     * Sends datapoint 1 = "study_exit" with no callback, so a failure here goes unnoticed by the
     * flow.
     */
    private void sendStudyExit() {
        if (device != null) {
            device.sendDps("1", "study_exit");
        }
    }

    /**
     * Merges the loaded keys into the cached RemoteCodeBean for this device, creating one if none
     * exists. It saves the bean and posts a device-change notice.
     */
    private void saveLearnedCode() {
        remoteCodeBean = RemoteCodeManager.getInstance().getByDevId((String) device.getDeviceId());
        if (remoteCodeBean == null) {
            remoteCodeBean = new RemoteCodeBean();
            remoteCodeBean.setDevId((String) device.getDeviceId());
            remoteCodeBean.setRemoteType(device.getDeviceBean().getProductId());
            // remoteCode is set only when the bean is new. An existing bean keeps its stored code.
            remoteCodeBean.setRemoteCode(remoteCode);
        }
        // Codes are keyed by display name, so two keys with the same name keep only the pulse
        // iterated last.
        HashMap<String, String> map = new HashMap<>();
        for (String entry : compressPulses.keySet()) {
            map.put(keyNames.get(entry), compressPulses.get(entry));
        }
        remoteCodeBean.addAllCode(map);
        logging.core.Logger2.log("DIY:" + remoteCodeBean.getCodeListsJson());
        RemoteCodeManager.getInstance().saveRemoteCode(remoteCodeBean);

        EventBus.getDefault().post(new LeDataCenterNotifyMessage(DataType.Device, 4, device));
    }

    /**
     * Runs on the main thread. Events are handled only while studying is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventInfraredCenter(ResultPair resultPair) {
        logging.core.Logger2.log("[eventInfraredCenter]" + resultPair.getCode());
        if (!studying) {
            return;
        }
        if (resultPair.getCode() == 1) {
            if (resultPair.getPayload() != null &&
                    resultPair.getPayload() instanceof LeTuyaInfraredCenterBean) {
                LeTuyaInfraredCenterBean leTuyaInfraredCenterBean = (LeTuyaInfraredCenterBean) resultPair.getPayload();
                // Only a start event from this device's mesh id opens the study dialog.
                if (leTuyaInfraredCenterBean.getDeviceId().equals(device.getDeviceBean().getMeshId())) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    showStudyDialog();
                }
            }
        } else if (resultPair.getCode() == 2) {
            logging.core.Logger2.log(getString(R.string.tuya_exit_study));
        } else if (resultPair.getCode() == 3) {
            if (resultPair.getPayload() != null && resultPair.getPayload() instanceof String) {
                String str = (String) resultPair.getPayload();
                String[] split = str.split("_");
                // For example, "m1_AbC" splits into ["m1", "AbC"]. A payload with no underscore or
                // with extra ones is ignored.
                if (split.length == 2) {
                    if (studyDialog != null) {
                        studyDialog.dismiss();
                    }
                    // A second part of exactly 18 characters is handled as a failed study: it
                    // exits study and shows a toast, without checking the mesh id.
                    if (split[1].length() == 18) {
                        sendStudyExit();
                        ToastUtils.show(getString(R.string.tuya_study_fail));
                    } else {
                        // A pulse from another mesh id is dropped, though the study dialog has
                        // already closed.
                        if (split[0].equals(device.getDeviceBean().getMeshId())) {
                            sendStudyExit();
                            showNameInputDialog(split[1]);
                        }
                    }
                }
            }
        }
    }
}
