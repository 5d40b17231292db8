/*
 * Backs infrared remote screens: it loads a remote's key list from the Tuya cloud, keeps each
 * key's pulse, name and id in maps, and turns key taps into data point lists sent to the device.
 * onAttach stores the activity, then onCreateView inflates the subclass layout, gets the vibrator,
 * calls initView and creates progressDialog. loadRemoteCodes needs onCreateView to have run, and
 * sendKey and startStudy do nothing until loadRemoteCodes has stored a device. The adapters and
 * KeyClickListener route list and button clicks to sendKey or startStudy.
 */
package cn.calvito.module.tuya.mvp.ui.infrared.fragement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.DpsBean;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.RemoteCodeBean;
import cn.calvito.module.tuya.bean.api.RemoteCodeListBean;
import cn.calvito.v4.commonres.dialog.LoadingDialog;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hjq.toast.ToastUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import logging.core.Logger2;

/**
 * Subclasses supply the layout through getLayoutResId and can override initView and onKeysLoaded
 * to build their key views.
 */
public abstract class BaseInfraredFragment extends Fragment {

    protected Activity activity;

    protected LoadingDialog progressDialog;

    /**
     * Pulse string per key, replaced by a fresh map on each successful load and read through
     * getCompressPulse and hasKey.
     */
    protected HashMap<String, String> compressPulses = new HashMap<String, String>();
    /**
     * Display name per key; both adapters show the raw key when a key has no name here.
     */
    protected HashMap<String, String> keyNames = new HashMap<String, String>();
    /**
     * 按键编号
     */
    protected HashMap<String, Integer> keyIds = new HashMap<String, Integer>();

    /**
     * Data point id to value of the last command from sendKey; startStudy does not record here.
     */
    protected HashMap<String, Object> sentDps = new HashMap<String, Object>();

    /**
     * Each constructed KeyClickListener appends its key, so a key used twice appears twice.
     */
    protected List<String> savedKeys = new ArrayList<String>();
    protected HashMap<String, Object> lastDps = new HashMap<String, Object>();

    protected boolean dirty;

    protected String remoteCode;

    private Vibrator vibrator;

    protected MaterialDialog dialog;

    /**
     * Set by loadRemoteCodes only when a non-null device is passed; sendKey and startStudy return
     * early while it is null.
     */
    LeTuyaBaseDevice device;

    protected String currentKey = "";

    protected String keyName = "";//存储按键名称
    protected String keyId = ""; // 存储按键 id;

    protected View rootView;

    protected RemoteCodeBean remoteCodeBean;

    protected void initView() {
    }

    /**
     * Layout resource that onCreateView inflates as rootView.
     */
    abstract int getLayoutResId();

    public String getCurrentKey() {
        return currentKey;
    }

    /**
     * Requests API tuya.m.infrared.keydata.get version 2.0 with the device id, type, gateway,
     * remote id and vender "3". The call is asynchronous, so the maps stay as they were until
     * onSuccess runs.
     */
    public void loadRemoteCodes(LeTuyaBaseDevice device, String gwId, String devTypeId, String remoteId) {
        progressDialog.show();
        if (device == null) {
            ToastUtils.show("LeTuyaBaseDevice leTuyaBaseDevice null");
            return;
        }
        this.device = device;
        //获取红外码
        HashMap<String, Object> values = new HashMap<>();
        values.put("devId", device.getDeviceBean().getDevId());
        values.put("devTypeId", devTypeId);
        values.put("gwId", gwId);
        values.put("remoteId", remoteId);
        values.put("vender", "3");
        TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.infrared.keydata.get", "2.0", values, RemoteCodeListBean.class, new ITuyaDataCallback<RemoteCodeListBean>() {
            @Override
            public void onSuccess(RemoteCodeListBean result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                //清除原始数据
                if (result != null && result.getCompressPulseList() != null && result.getRemoteCode() != null) {
                    // New maps drop keys left from a previously loaded remote; within one list a
                    // repeated key keeps the values of its last item.
                    compressPulses = new HashMap<String, String>();
                    keyNames = new HashMap<String, String>();
                    remoteCode = result.getRemoteCode();
                    for (RemoteCodeListBean.CompressPulseListBean item : result.getCompressPulseList()) {
                        Logger2.log("name:[" + item.getKeyName() + "][" + item.getKey() + "][" + item.getCompressPulse() + "]");
                        compressPulses.put(item.getKey(), item.getCompressPulse());
                        keyNames.put(item.getKey(), item.getKeyName());
                        keyIds.put(item.getKey(), item.getKeyId());
                    }
                    // progressDialog is dismissed here, and also after an empty result or onError.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Runs after the maps are filled and the loading dialog is closed, so
                    // subclasses can build key views from them.
                    onKeysLoaded();
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ToastUtils.show("\u7801\u503c\u4e3a\u7a7a,\u65e0\u6cd5\u6b63\u5e38\u63a7\u5236");
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils.show(errorMessage);
            }
        });
    }

    /**
     * Empty hook for subclasses, called once per successful load.
     */
    public void onKeysLoaded() {

    }

    /**
     * Gives null for a key that has no pulse in the loaded list.
     */
    protected String getCompressPulse(String key) {
        if (compressPulses != null) return compressPulses.get(key);
        else return null;
    }

    protected boolean hasKey(String key) {
        Logger2.log("isContainKey:" + key);
        if (compressPulses == null) return false;
        else return compressPulses.containsKey(key);
    }

    /**
     * Chooses the command format by pulse length and records the key as current. A 601-character
     * pulse is sent as study_key with the pulse in dp "7" and dp "3" empty; a 600-character pulse
     * is sent as send_ir with remoteCode in dp "3", the pulse in dp "4" and 300 in dp "10". Both
     * set dp "13" to 0.
     */
    public void sendKey(String key) {
        if (device == null || compressPulses == null) return;
        String keyData = getCompressPulse(key);
        keyName = keyNames.get(key);
        currentKey = key;
        // String concatenation turns a missing id into the text "null".
        keyId = keyIds.get(key)+"";
        List<DpsBean> dpsBeans = new ArrayList<>();

        // 码值过长时按学习码方式发送
        if (keyData.length() > 600) {
            DpsBean dps1 = new DpsBean("1", "study_key");
            DpsBean dps2 = new DpsBean("3", "");
            DpsBean dps3 = new DpsBean("7", keyData);
            DpsBean dps4 = new DpsBean("13", 0);
            dpsBeans.add(dps1);
            dpsBeans.add(dps2);
            dpsBeans.add(dps3);
            dpsBeans.add(dps4);
        } else {
            DpsBean dps1 = new DpsBean("1", "send_ir");
            DpsBean dps2 = new DpsBean("3", remoteCode);
            DpsBean dps3 = new DpsBean("4", keyData);
            DpsBean dps4 = new DpsBean("10", 300);
            DpsBean dps5 = new DpsBean("13", 0);
            dpsBeans.add(dps1);
            dpsBeans.add(dps2);
            dpsBeans.add(dps3);
            dpsBeans.add(dps4);
            dpsBeans.add(dps5);
        }
        // Cleared and refilled so getSentDps reflects only this command's data points.
        sentDps.clear();
        for (DpsBean item : dpsBeans) {
            sentDps.put(item.getDpKey(), item.getDpValue());
        }
        device.sendDps(dpsBeans);
        // A 100 ms vibration acknowledges the press; the vibrator is obtained in onCreateView.
        vibrator.vibrate(100);
    }

    /**
     * Sends only the study_key mode and the key's pulse in dp "7", without touching sentDps,
     * currentKey, keyName or keyId.
     */
    public void startStudy(String key) {
        if (device == null || compressPulses == null) return;
        String keyData = getCompressPulse(key);

        DpsBean dps1 = new DpsBean("1", "study_key");
        DpsBean dps3 = new DpsBean("7", keyData);

        List<DpsBean> dpsBeans = new ArrayList<>();
        dpsBeans.add(dps1);
        dpsBeans.add(dps3);
        device.sendDps(dpsBeans);
        vibrator.vibrate(100);
    }

    public HashMap<String, Object> getSentDps() {
        return sentDps;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getKeyName() {
        return keyName;
    }

    public HashMap<String, Object> getLastDps() {
        return lastDps;
    }

    public void markDirty() {
        dirty = true;
    }

    /******************************************Fragment生命周期***************************************************************/
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cast assumes the fragment is hosted by an Activity; any other Context throws
        // ClassCastException.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutResId(), container, false);
        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        initView();
        // Created after initView, so initView cannot use progressDialog yet.
        progressDialog = new LoadingDialog(activity);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The MaterialDialog is also dismissed on a successful load; dismissing here closes it
        // when the fragment leaves its activity.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**********************************适配器**********************************************/
    class KeyAdapter extends CommonListAdapter<String> {

        /**
         * Each row shows the key's name and sends that key when tapped.
         */
        public KeyAdapter(Context context, List<String> mDatas) {
            super(context, mDatas, R.layout.tuya_item_remote_other);
        }

        @Override
        public void convert(ViewHolder2 holder, String key) {
            holder.findTextView(R.id.tuya_tv_remote_key_name).setText(keyNames.get(key) != null ? keyNames.get(key) : key);
            holder.findTextView(R.id.tuya_tv_remote_key_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendKey(key);
                }
            });
        }
    }

    /**
     * Each row starts study for its key on tap; on long press it first stores the row's key and
     * then calls the given listener, which can read getKey to learn which row was pressed.
     */
    class LongClickKeyAdapter extends CommonListAdapter<String> {
        private View.OnLongClickListener longClickListener;
        /**
         * Key of the most recent long press; null until the first one.
         */
        private String key;

        public LongClickKeyAdapter(Context context, List<String> mDatas, View.OnLongClickListener listener) {
            super(context, mDatas, R.layout.tuya_item_remote_other);
            longClickListener = listener;
        }

        @Override
        public void convert(ViewHolder2 holder, String key) {
            holder.findTextView(R.id.tuya_tv_remote_key_name).setText(keyNames.get(key) != null ? keyNames.get(key) : key);
            holder.findTextView(R.id.tuya_tv_remote_key_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startStudy(key);
                }
            });
            if (longClickListener != null) {
                holder.findTextView(R.id.tuya_tv_remote_key_name).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        LongClickKeyAdapter.this.key = key;
                        return longClickListener.onLongClick(v);
                    }
                });
            }
        }

        public String getKey() {
            return key;
        }

    }

    /**
     * Binds one fixed key to a view: the constructor logs the key into savedKeys, and a click
     * sends it only if the loaded list has a pulse for it, otherwise a toast says there is no
     * code.
     */
    class KeyClickListener implements View.OnClickListener {
        private String key;

        public KeyClickListener(String key) {
            this.key = key;
            savedKeys.add(key);
        }

        @Override
        public void onClick(View v) {
            if (hasKey(key)) {
                sendKey(key);
            } else {
                ToastUtils.show(R.string.tuya_no_remote_code);
            }
        }
    }
}
