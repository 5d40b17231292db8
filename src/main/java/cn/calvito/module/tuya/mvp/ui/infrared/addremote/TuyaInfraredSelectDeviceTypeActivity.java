/*
 * Lets the user pick which kind of infrared remote to add under an infrared hub device. initData
 * finds the hub in the current family by the "ID" extra. loadRemoteTypes then asks the cloud for
 * the hub's device types and their product ids, and shows them in a pull-to-refresh grid. A type
 * picked by a tap, or matched against the "PID" extra after a load, goes through selectType: a DIY
 * type is bound at once, and any other type opens the brand screen under request code 100. Either
 * path closes this screen with RESULT_OK once it succeeds.
 */
package cn.calvito.module.tuya.mvp.ui.infrared.addremote;

import logging.core.Logger2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.api.InfraredStudyBean;
import cn.calvito.module.tuya.bean.device.LeTuyaInfraredCenterBean;
import cn.calvito.module.tuya.mvp.ui.infrared.InfraredRemoteUtils;
import cn.calvito.module.tuya.mvp.ui.infrared.InfraredType;
import cn.calvito.module.tuya.utils.TuyaSceneUtils;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IRequestCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TuyaInfraredSelectDeviceTypeActivity extends TuyaNoMvpActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.tuya_gv_infrared_remote_type)
    GridView tuyaGvInfraredRemoteType;
    @BindView(R.id.tuya_srl_infrared_remote_type)
    SmartRefreshLayout tuyaSrlInfraredRemoteType;
    /**
     * The hub this screen adds remotes to; it is set once in initData, and every request reads its
     * device id.
     */
    private LeTuyaInfraredCenterBean centerBean;
    private List<RemoteType> remoteTypes = new ArrayList();
    private RemoteTypeAdapter adapter;
    /**
     * Product id from the "PID" extra; it stays non-null only until a load finds a matching type,
     * then it is cleared so later refreshes don't select again.
     */
    private String pid;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_select_remote_type, null);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_select_add_type);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        String id = getIntent().getStringExtra("ID");
        pid = getIntent().getStringExtra("PID");
        // The device map is keyed by device id; an unknown id, or a device that is not an infrared
        // hub, closes the screen before any request is sent.
        LeDevice leDevice = (LeDevice) FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(id);
        if (leDevice == null) {
            finish();
            return;
        }
        if (leDevice instanceof LeTuyaInfraredCenterBean) {
            centerBean = (LeTuyaInfraredCenterBean) leDevice;
            loadRemoteTypes();
            tuyaSrlInfraredRemoteType.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    loadRemoteTypes();
                }

            });
        } else {
            finish();
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    private void loadRemoteTypes() {
        HashMap<String, Object> map = new HashMap<>();
        // The hub's own device id fills both devId and gwId.
        map.put("devId", centerBean.getDeviceBean().getDevId());
        map.put("gwId", centerBean.getDeviceBean().getDevId());
        map.put("vender", "3");
        TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.infrared.dev.product.get", "1.0", map, new IRequestCallback() {
            @Override
            public void onSuccess(Object o) {
                Logger2.log(o.toString());
                Gson gson = new Gson();
                // The response object is serialized and parsed again so it can be read as a map
                // from device type (key) to product id (value); e.g. {"1":"abc"} becomes one
                // RemoteType with devType "1" and productId "abc".
                HashMap<String, String> hashMap = gson.fromJson(gson.toJson(o),
                        new TypeToken<HashMap<String, String>>() {
                        }.getType());
                // Each load builds a fresh list, so refreshed results replace the old ones rather
                // than adding to them; grid order follows the HashMap's key iteration, which is
                // not sorted.
                remoteTypes = new ArrayList<>();
                for (String key : hashMap.keySet()) {
                    Logger2.log("key:" + key);
                    Logger2.log("Value:" + hashMap.get(key));
                    RemoteType type = new RemoteType(TuyaInfraredSelectDeviceTypeActivity.this, key, hashMap.get(key));
                    // Types whose resolved display name equals the literal "UnSpport" are left out
                    // of the grid.
                    if (!type.name.equals("UnSpport")) {
                        remoteTypes.add(type);
                    }
                }
                // The adapter and the click listener are set up on the first successful load only;
                // later loads just swap the data.
                if (adapter == null) {
                    adapter = new RemoteTypeAdapter(TuyaInfraredSelectDeviceTypeActivity.this, remoteTypes);
                    tuyaGvInfraredRemoteType.setAdapter(adapter);
                    tuyaGvInfraredRemoteType.setOnItemClickListener(TuyaInfraredSelectDeviceTypeActivity.this);
                } else {
                    adapter.setDatas(remoteTypes);
                }
                // Ends the refresh animation; the failure path ends it too.
                tuyaSrlInfraredRemoteType.finishRefresh();
                // A product id passed by the caller selects its type directly
                if (pid != null) {
                    for (RemoteType remoteType : remoteTypes) {
                        // Only the first type whose product id matches is chosen, and the screen
                        // stays open until that step reports back.
                        if (remoteType.getProductId().equals(pid)) {
                            selectType(remoteType.getDevType(), remoteType.getProductId());
                            pid = null;
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                // On failure the grid keeps whatever it showed before, and the message only goes
                // to the log.
                Logger2.log(s1);
                tuyaSrlInfraredRemoteType.finishRefresh();
            }
        });
    }


    /**
     * Fills each grid cell with the type's display name and an icon chosen by its device type.
     */
    class RemoteTypeAdapter extends CommonListAdapter<RemoteType> {

        public RemoteTypeAdapter(Context context, List<RemoteType> datas) {
            super(context, datas, R.layout.tuya_item_infrared_remote_type);
        }

        @Override
        public void convert(ViewHolder2 viewHolder, RemoteType bean) {
            viewHolder.findTextView(R.id.tuya_tv_remote_type_name).setText(bean.getName());
            CircleImageView imageView = (CircleImageView) viewHolder.findImageView(R.id.tuya_iv_remote_type_img);
            imageView.setImageResource(InfraredRemoteUtils.getResIdByDevType(bean.getDevType()));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Before the first successful load there is no adapter, so clicks do nothing; position
        // indexes the adapter's current list.
        if (adapter != null) {
            RemoteType type = adapter.getDatas().get(position);
            if (type != null) {
                selectType(type.getDevType(), type.getProductId());
            }
        }
    }

    private void selectType(String devType, String productId) {

        // A DIY remote is bound right away with an empty key set
        if (devType.equals(InfraredType.DIY.getDevType())) {
            // The bind payload carries fixed devTypeId 999 and type 1, and its rid is the current
            // time in whole seconds cast to int, e.g. 5,000,999 ms gives 5000.
            InfraredStudyBean bean = new InfraredStudyBean();
            bean.setDevTypeId(999);
            bean.setType(1);
            bean.setRid((int) (System.currentTimeMillis() / 1000));
            bean.setKeys(new ArrayList<>());
            HashMap<String, Object> requestMap = new HashMap<>();
            requestMap.put("devId", centerBean.getDeviceBean().getDevId());
            requestMap.put("gwId", centerBean.getDeviceBean().getDevId());
            requestMap.put("irDataJSON", new Gson().toJson(bean));
            requestMap.put("productId", "X54enXVZyZCvH0Ar");
            requestMap.put("vender", "3");
            Logger2.log(new Gson().toJson(requestMap));
            // Success refreshes the family's device data, posts LeAppNotifyMessage with code 3 and
            // returns RESULT_OK; an error only shows a toast and leaves this screen open, so the
            // user can pick again.
            TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.infrared.data.bind", "1.0", requestMap, String.class, new ITuyaDataCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    Logger2.log(s);
                    FamilyManager2.getInstance().getFamilyListener().refreshCurrentFamilyData();
                    EventBus.getDefault().post(new LeAppNotifyMessage(3, null));
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onError(String s, String s1) {
                    ToastUtils.show(s1);
                }
            });
        } else {
            // Other types go to the brand picker with the hub id, the type and the product id; its
            // result comes back in onActivityResult under request code 100.
            Intent intent = new Intent(TuyaInfraredSelectDeviceTypeActivity.this, TuyaInfraredSelectBrandTypeActivity.class);
            intent.putExtra("ID", centerBean.getDeviceBean().getDevId());
            intent.putExtra("devTypeId", devType);
            intent.putExtra("productId", productId);
            startActivityForResult(intent, 100);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful brand flow closes this screen, passing RESULT_OK back to the caller;
        // any other result keeps the user here to choose another type.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the grid and refresh-layout fields, which initData and loadRemoteTypes use without
        // null checks.
        ButterKnife.bind(this);

    }


    /**
     * One grid entry: the device type and product id from the response, plus a display name
     * resolved once from both at construction.
     */
    class RemoteType {
        private String name;
        private String productId;
        private String devType;

        public RemoteType(Context context, String devType, String productId) {
            this.devType = devType;
            this.name = TuyaSceneUtils.getDeviceTypeName(context, devType, productId);
            this.productId = productId;
        }

        public String getName() {
            return name;
        }

        public String getProductId() {
            return productId;
        }

        public String getDevType() {
            return devType;
        }
    }
}
