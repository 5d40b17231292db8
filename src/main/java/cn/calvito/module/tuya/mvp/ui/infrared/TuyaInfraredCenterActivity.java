/*
 * Shows the remotes attached to an infrared hub device as a grid and lets the user open one or add
 * a new one. initData resolves the hub from the current family using the "ID" extra and closes the
 * screen if it is missing or of another class. Loading is a chain of two requests: the sub-device
 * list is stored in subDevices, then the gateway remote info is fetched, matched by devId and
 * attached to each sub device before the adapter is created or refreshed. Pull-to-refresh and
 * onRestart rerun the whole chain. The loading dialog is dismissed when the chain ends or when
 * either request fails.
 */
package cn.calvito.module.tuya.mvp.ui.infrared;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.api.InfraredGatewayListBean;
import cn.calvito.module.tuya.bean.api.InfraredSubListBean;
import cn.calvito.module.tuya.bean.device.LeTuyaInfraredCenterBean;
import cn.calvito.module.tuya.mvp.TuyaDeviceDetailActivity;
import cn.calvito.module.tuya.mvp.ui.infrared.addremote.TuyaInfraredSelectDeviceTypeActivity;
import cn.calvito.module.tuya.mvp.ui.infrared.device.TuyaCommonRemoteActivity;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IRequestCallback;

import java.util.HashMap;
import java.util.List;

import logging.core.Logger2;

public class TuyaInfraredCenterActivity extends TuyaNoMvpActivity {
    /**
     * Set only in initData. Both request methods dereference it, so they must not run before
     * initData has succeeded.
     */
    private LeTuyaInfraredCenterBean centerBean;
    @BindView(13276)
    FloatingActionButton tuyaFabInfraredAdd;
    @BindView(13283)
    GridView tuyaGvInfraredSubList;
    @BindView(13521)
    SmartRefreshLayout tuyaSrlInfrared;
    /**
     * Created lazily on the first gateway response and reused after that.
     */
    private SubDeviceAdapter subAdapter;
    /**
     * Replaced by a fresh list on every successful sub-list response, and null until the first one
     * arrives.
     */
    private List<InfraredSubListBean> subDevices;

    /**
     * First step of the load chain. On success it stops the refresh animation and starts
     * loadGateways. On failure it also dismisses the loading dialog, because the chain stops here.
     */
    private void loadSubDevices() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("meshId", this.centerBean.getDeviceBean().getDevId());
        TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.device.sub.list", "1.0", hashMap, new IRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                Gson jsonDecoder = new Gson();
                // The untyped response object is serialized back to JSON and then parsed with a
                // TypeToken to get a typed List of InfraredSubListBean.
                TuyaInfraredCenterActivity.this.subDevices = (List) jsonDecoder.fromJson(jsonDecoder.toJson(obj), new TypeToken<List<InfraredSubListBean>>() {
                }.getType());
                TuyaInfraredCenterActivity.this.tuyaSrlInfrared.finishRefresh();
                TuyaInfraredCenterActivity.this.loadGateways();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                Logger2.log(errorMsg);
                TuyaInfraredCenterActivity.this.tuyaSrlInfrared.finishRefresh();
                TuyaInfraredCenterActivity.this.dismissDialog();
            }
        });
    }

    /**
     * Second step of the load chain. It relies on subDevices from loadSubDevices to decide which
     * grid items get gateway details.
     */
    private void loadGateways() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("devId", this.centerBean.getDeviceBean().getDevId());
        hashMap.put("gwId", this.centerBean.getDeviceBean().getDevId());
        hashMap.put("vender", "3");
        TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.infrared.gateway.get", "1.0", hashMap, new IRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                // Ends the loading dialog opened in initData once the chain has reached its last
                // request.
                TuyaInfraredCenterActivity.this.dismissDialog();
                Logger2.log(obj.toString());
                Gson jsonDecoder = new Gson();
                List<InfraredGatewayListBean> list = (List) jsonDecoder.fromJson(jsonDecoder.toJson(obj), new TypeToken<List<InfraredGatewayListBean>>() {
                }.getType());
                // Attach the gateway remote info to each matching sub device
                if (TuyaInfraredCenterActivity.this.subDevices != null) {
                    // Every sub device is compared with every gateway entry. If several entries
                    // share a devId, the last one wins. Sub devices with no match keep a null
                    // gateway bean, and the adapter then shows the default box icon.
                    for (InfraredSubListBean infraredSubListBean : TuyaInfraredCenterActivity.this.subDevices) {
                        for (InfraredGatewayListBean infraredGatewayListBean : list) {
                            if (infraredSubListBean.getDevId().equals(infraredGatewayListBean.getDevId())) {
                                infraredSubListBean.setInfraredGatewayListBean(infraredGatewayListBean);
                            }
                        }
                    }
                }
                // The first response builds the adapter and attaches it to the grid. Later
                // responses only swap its data through setDatas.
                if (TuyaInfraredCenterActivity.this.subAdapter == null) {
                    TuyaInfraredCenterActivity tuyaInfraredCenterActivity = TuyaInfraredCenterActivity.this;
                    tuyaInfraredCenterActivity.subAdapter = new SubDeviceAdapter(tuyaInfraredCenterActivity, tuyaInfraredCenterActivity.subDevices);
                    TuyaInfraredCenterActivity.this.tuyaGvInfraredSubList.setAdapter(TuyaInfraredCenterActivity.this.subAdapter);
                    return;
                }
                TuyaInfraredCenterActivity.this.subAdapter.setDatas(TuyaInfraredCenterActivity.this.subDevices);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                Logger2.log(errorMsg);
                TuyaInfraredCenterActivity.this.dismissDialog();
            }
        });
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_infrared_center, null);
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    @Override
    public String getTopBarTitle() {
        return "";
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        String stringExtra = getIntent().getStringExtra("ID");
        // The family's device map is keyed by the device id string taken from the intent.
        LeDevice leDevice = (LeDevice) FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(stringExtra);
        if (leDevice == null) {
            finish();
        } else if (!(leDevice instanceof LeTuyaInfraredCenterBean)) {
            finish();
        } else {
            this.centerBean = (LeTuyaInfraredCenterBean) leDevice;
            setTitle(this.centerBean.getName());
            // The "more" action opens the device detail screen for this hub, passing the hub id
            // under the same "ID" key.
            setRightTextViewText(getString(R.string.tuya_more), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TuyaInfraredCenterActivity.this, TuyaDeviceDetailActivity.class);
                    intent.putExtra("ID", (String) TuyaInfraredCenterActivity.this.centerBean.getDeviceId());
                    TuyaInfraredCenterActivity.this.startActivity(intent);
                }
            });
            // The dialog opened here is closed by loadGateways or by either request's failure
            // callback.
            showLoading();
            loadSubDevices();
            this.tuyaSrlInfrared.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    TuyaInfraredCenterActivity.this.loadSubDevices();
                }
            });
            this.tuyaFabInfraredAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Online state is checked at click time, so a hub that goes offline after the
                    // screen opens still shows the offline hint instead of the add flow.
                    if (!TuyaInfraredCenterActivity.this.centerBean.getDeviceBean().getIsOnline()) {
                        TuyaInfraredCenterActivity tuyaInfraredCenterActivity = TuyaInfraredCenterActivity.this;
                        tuyaInfraredCenterActivity.showDeviceOfflineHintDialog(tuyaInfraredCenterActivity.centerBean);
                        return;
                    }
                    Intent intent = new Intent(view.getContext(), TuyaInfraredSelectDeviceTypeActivity.class);
                    intent.putExtra("ID", (String) TuyaInfraredCenterActivity.this.centerBean.getDeviceId());
                    view.getContext().startActivity(intent);
                }
            });
            // The offline hint also appears once on entry, but the list is still loaded.
            if (!this.centerBean.getDeviceBean().getIsOnline()) {
                showDeviceOfflineHintDialog(this.centerBean);
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fills the @BindView fields through TuyaInfraredCenterActivity_ViewBinding, which looks
        // each view up by its resource id.
        ButterKnife.bind(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when the user returns from another screen, for example after adding a remote in
        // the select-type flow, so the grid reflects the change.
        loadSubDevices();
    }

    /**
     * Grid adapter for the sub-device list. Each item shows an icon, a brand and type label, and
     * the remote name, and opens the remote screen on tap.
     */
    class SubDeviceAdapter extends CommonListAdapter<InfraredSubListBean> {
        public SubDeviceAdapter(Context context, List<InfraredSubListBean> list) {
            super(context, list, R.layout.tuya_item_infrared_sub_device);
        }

        @Override
        public void convert(ViewHolder2 viewHolder2, final InfraredSubListBean infraredSubListBean) {
            if (infraredSubListBean.getInfraredGatewayListBean() != null) {
                InfraredGatewayListBean infraredGatewayListBean = infraredSubListBean.getInfraredGatewayListBean();
                // devTypeId is turned into a string so it can be compared with InfraredType's
                // string dev types. A result of -1 means no known type.
                int resIdByDevType = InfraredRemoteUtils.getResIdByDevType("" + infraredGatewayListBean.getDevTypeId());
                if (resIdByDevType != -1) {
                    viewHolder2.findImageView(R.id.tuya_iv_remote_img).setImageResource(resIdByDevType);
                } else {
                    viewHolder2.findImageView(R.id.tuya_iv_remote_img).setImageResource(R.drawable.tuya_infrared_type_box);
                }
                // The label is built as the brand plus two spaces plus the type name, with null
                // parts treated as empty. For example, a null brand and "TV" give "  TV", which is
                // shown as is. Two null parts give "  ", which trims to empty and shows the custom
                // label.
                String brandPart = (infraredGatewayListBean.getBrandName() == null ? "" : infraredGatewayListBean.getBrandName()) + "  ";
                String typeText = brandPart + (infraredGatewayListBean.getDevTypeName() == null ? "" : infraredGatewayListBean.getDevTypeName());
                if (typeText.trim().equals("")) {
                    viewHolder2.findTextView(R.id.tuya_tv_remote_type).setText(R.string.tuya_custom);
                } else {
                    viewHolder2.findTextView(R.id.tuya_tv_remote_type).setText(typeText);
                }
            } else {
                viewHolder2.findImageView(R.id.tuya_iv_remote_img).setImageResource(R.drawable.tuya_infrared_type_box);
            }
            viewHolder2.findTextView(R.id.tuya_tv_remote_name).setText(infraredSubListBean.getName());
            // Tapping the item opens the common remote screen for this sub device's id, not the
            // hub's.
            viewHolder2.findView(R.id.tuya_ll_msg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), TuyaCommonRemoteActivity.class);
                    intent.putExtra("ID", infraredSubListBean.getDevId());
                    view.getContext().startActivity(intent);
                }
            });
        }
    }
}
