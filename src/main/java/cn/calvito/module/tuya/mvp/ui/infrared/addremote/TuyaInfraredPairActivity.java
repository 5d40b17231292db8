/*
 * Lets the user page through candidate infrared remote ids for one brand and device type on an
 * infrared hub, preview each one in a fragment, and bind the chosen one. initData reads the intent
 * extras and looks up the hub device. It then sets up the fragment and the buttons, or finishes if
 * the device is missing or is not an infrared center. onResume fetches the list of remote ids
 * through the Tuya request API. The previous and next buttons move currentIndex around that list,
 * and showCurrentRemote hands the current id to the fragment. The pair button sends a bind request
 * for that id and, on success, refreshes family data, posts a notify event and finishes with
 * RESULT_OK.
 */
package cn.calvito.module.tuya.mvp.ui.infrared.addremote;

import logging.core.Logger2;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.device.LeTuyaInfraredCenterBean;
import cn.calvito.module.tuya.mvp.ui.infrared.InfraredRemoteUtils;
import cn.calvito.module.tuya.mvp.ui.infrared.device.TuyaBaseRemoteActivity;
import cn.calvito.module.tuya.mvp.ui.infrared.fragement.BaseInfraredFragment;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IRequestCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TuyaInfraredPairActivity extends TuyaBaseRemoteActivity {

    @BindView(R.id.tuya_btn_per)
    Button tuyaBtnPer;
    @BindView(R.id.tuya_infrared_sum)
    TextView tuyaInfraredSum;
    @BindView(R.id.tuya_fl_remote_pair)
    FrameLayout tuyaFlRemotePair;
    @BindView(R.id.tuya_btn_next)
    Button tuyaBtnNext;
    @BindView(R.id.tuya_btn_pair)
    Button tuyaBtnPair;
    /**
     * Filled from intent extras in initData; any of them may be null if the caller left the extra
     * out.
     */
    private String brandId, devTypeId, devId, brandName, productId;
    private List<String> remoteIds;
    private String deviceName;
    /**
     * Position in remoteIds of the remote that is shown and that pairing binds; the next and
     * previous buttons keep it in 0 to size-1.
     */
    private int currentIndex = 0;
    private BaseInfraredFragment remoteFragment;
    private LeTuyaInfraredCenterBean centerBean;
    /**
     * Blocks a second bind request while one is in flight; both bind callbacks clear it.
     */
    private boolean isPairing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public String getTopBarTitle() {
        return "";
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_remote_pair, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        brandId = getIntent().getStringExtra("brandId");
        brandName = getIntent().getStringExtra("brandName");
        productId = getIntent().getStringExtra("productId");
        devTypeId = getIntent().getStringExtra("devTypeId");
        devId = getIntent().getStringExtra("devId");
        remoteIds = new ArrayList<>();
        // The device store, keyed by devId, must hold the hub; a missing entry or one of another
        // type ends the activity at once, and no button gets a listener.
        LeDevice leDevice = (LeDevice) FamilyManager2.getInstance().getDeviceStore().getDeviceData().get(devId);
        if (leDevice != null) {
            if (leDevice instanceof LeTuyaInfraredCenterBean) {
                centerBean = (LeTuyaInfraredCenterBean) leDevice;
                remoteFragment = InfraredRemoteUtils.createRemoteFragment(devTypeId);
                deviceName = InfraredRemoteUtils.getNameByDevType(devTypeId);
                setTitle(deviceName);
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.tuya_fl_remote_pair, remoteFragment, "f1")
                        .commit();
                tuyaBtnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Before the ids load, or when the server returns none, the navigation
                        // buttons only show a toast.
                        if (remoteIds.size() == 0) {
                            ToastUtils.show(R.string.tuya_no_banch_try_again);
                            return;
                        }
                        // Wraps around: with 3 ids, next from index 2 goes to 0, and previous from
                        // index 0 goes to 2.
                        currentIndex++;
                        if (currentIndex >= remoteIds.size()) {
                            currentIndex = 0;
                        }
                        showCurrentRemote();
                    }
                });

                tuyaBtnPer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (remoteIds.size() == 0) {
                            ToastUtils.show(R.string.tuya_no_banch_try_again);
                            return;
                        }
                        currentIndex--;
                        if (currentIndex < 0) {
                            currentIndex = remoteIds.size() - 1;
                        }
                        showCurrentRemote();
                    }
                });
                tuyaBtnPair.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bindRemote();
                    }
                });

            } else {
                finish();
            }

        } else {
            finish();
        }

    }

    private void bindRemote() {
        if (remoteIds.size() == 0) {
            ToastUtils.show(R.string.tuya_no_banch_try_again);
            return;
        }
        // While a request is pending, another tap only shows the loading dialog again and sends
        // nothing.
        if (!isPairing) {
            isPairing = true;
            showLoading(getString(R.string.tuya_add_plz_wait));
            HashMap<String, Object> map = new HashMap<>();
            HashMap<String, Object> irJSON = new HashMap<>();
            // The remote id and the brand id go out as integers, so Integer.parseInt throws
            // NumberFormatException if either string is not numeric, including a null brandId.
            irJSON.put("rid", Integer.parseInt(remoteIds.get(currentIndex)));
            irJSON.put("spId", 0);
            irJSON.put("brandId", Integer.parseInt(brandId));
            irJSON.put("areaId", 0);
            irJSON.put("iptvType", 0);
            irJSON.put("devTypeId", devTypeId);
            irJSON.put("devName", deviceName);
            irJSON.put("brandName", brandName);
            irJSON.put("areaName", null);
            irJSON.put("spName", null);
            irJSON.put("type", 0);
            // The hub's id is sent as both devId and gwId.
            map.put("devId", devId);
            map.put("gwId", devId);
            map.put("irDataJSON", new Gson().toJson(irJSON));
            map.put("productId", productId);
            map.put("vender", "3");
            Logger2.log(new Gson().toJson(map));
            TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.infrared.data.bind", "1.0", map, String.class,
                    new ITuyaDataCallback<String>() {

                        @Override
                        public void onSuccess(String result) {
                            isPairing = false;
                            ToastUtils.show(R.string.tuya_add_success);
                            Logger2.log("lixp:" + result.toString());
                            dismissDialog();
                            FamilyManager2.getInstance().getFamilyListener().refreshCurrentFamilyData();
                            EventBus.getDefault().post(new LeAppNotifyMessage(3, null));
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            dismissDialog();
                            Logger2.log(errorMessage);
                            isPairing = false;
                        }
                    });
        } else {
            showLoading(getString(R.string.tuya_add_plz_wait));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back to this screen fetches the ids
        // again and refreshes the shown remote.
        loadRemoteIds();
    }

    private void loadRemoteIds() {
        showLoading(getString(R.string.tuya_get_data_plz_wait));
        HashMap<String, Object> postData = new HashMap<>();
        postData.put("brandId", brandId);
        // The query uses the fixed country code CN and vender "3", the same vender value that the
        // bind request sends.
        postData.put("countryCode", "CN");
        postData.put("devId", devId);
        postData.put("devTypeId", devTypeId);
        postData.put("gwId", devId);
        postData.put("vender", "3");
        TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.infrared.remoteid.get", "1.0", postData, new IRequestCallback() {
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                Logger2.log(errorMessage);
                dismissDialog();
            }

            @Override
            public void onSuccess(Object output) {
                Logger2.log(output.toString());
                Gson gson = new Gson();
                Type type = new TypeToken<HashMap<String, String>>() {
                }.getType();
                // Whatever object the SDK returns is serialised back to JSON and parsed as a
                // string-to-string map.
                HashMap<String, String> map = gson.fromJson(gson.toJson(output), type);

                // the response maps "0", "1", ... to remote ids
                remoteIds = new ArrayList<>();
                // Only the keys "0" to size-1 are read, in that order, so a key outside that range
                // is skipped; for example {"0":a,"2":b} has size 2 and yields only a.
                for (int i = 0; i < map.size(); i++) {
                    String remoteId;
                    if ((remoteId = map.get("" + i)) != null) {

                        remoteIds.add(remoteId);
                    }
                }
                Logger2.log(remoteIds.size() + "_" + map.size());
                dismissDialog();
                remoteFragment.markDirty();
                showCurrentRemote();
            }
        });
    }

    private void showCurrentRemote() {
        // Index 1 of 4 shows "(2/4)"; an empty list shows "(1/0)" because currentIndex stays 0,
        // and no codes are loaded in that case.
        tuyaInfraredSum.setText("(" + (currentIndex + 1) + "/" + remoteIds.size() + ")");
        if (remoteIds.size() == 0) {
            return;
        }
        // Gives the fragment the hub bean, its device id, the device type and the selected remote
        // id, so it loads the codes of that remote.
        remoteFragment.loadRemoteCodes(centerBean, (String) centerBean.getDeviceId(), devTypeId, remoteIds.get(currentIndex));
    }

}
