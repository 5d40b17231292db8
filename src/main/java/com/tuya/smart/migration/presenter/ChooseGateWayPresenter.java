/*
 * Drives the gateway picker. It reads the allowed ids and the home name from the launching intent,
 * asks the model for matching beans in the current home, and shows them. Each tap toggles a single
 * selection across the list. save returns the chosen device code with result code 273, the value
 * SubDeviceMigrationPresenter declares as resultCode, or just finishes when nothing is chosen.
 */
package com.tuya.smart.migration.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.migration.bean.GatewayBean;
import com.tuya.smart.migration.model.ChooseGatewayModel;
import com.tuya.smart.migration.view.IChooseGatewayView;

import java.util.ArrayList;
import java.util.List;

public class ChooseGateWayPresenter extends BasePresenter {

    private Context mContext;
    private IChooseGatewayView view;
    private ArrayList<String> enableIds;
    /**
     * Starts as an empty list, so onItemClick still works when initData loaded nothing.
     */
    private List<GatewayBean> enableDeviceBeans = new ArrayList<>();
    private ChooseGatewayModel chooseGatewayModel;
    private String homeName;
    /**
     * Device code of the one selected bean, or null when none is selected; save reads it.
     */
    private String selectedDevCode;

    public ChooseGateWayPresenter(Context mContext, IChooseGatewayView view, Intent intent) {
        this.mContext = mContext;
        this.view = view;
        enableIds = intent.getStringArrayListExtra("enableIds");
        homeName = intent.getStringExtra("homeName");
        chooseGatewayModel = new ChooseGatewayModel(mContext);
    }

    private long getHomeId(){
        AbsFamilyService familyService = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        // Uses home id 0 when the family service is not found.
        return familyService!=null?familyService.getCurrentHomeId():0;
    }

    public void initData() {
        // When there are no ids, the view is never given a list.
        if (enableIds != null && enableIds.size() > 0) {
            enableDeviceBeans = chooseGatewayModel.getGatewayList(getHomeId(), enableIds,homeName);
            view.showRecyclerView(enableDeviceBeans);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        chooseGatewayModel.onDestroy();
    }

    public void onItemClick(GatewayBean gatewayBean) {
        if (enableDeviceBeans == null) {
            return;
        }
        for (GatewayBean enableDeviceBean : enableDeviceBeans) {
            // Tapping the selected bean clears it, and tapping another bean selects it and clears
            // all others, so at most one bean is selected. Example: with A selected, tapping B
            // sets A false, B true and selectedDevCode to B; tapping B again sets both false and
            // selectedDevCode to null.
            if (TextUtils.equals(gatewayBean.getDeviceCode(), enableDeviceBean.getDeviceCode())) {
                enableDeviceBean.setSelected(!enableDeviceBean.isSelected());
                if (enableDeviceBean.isSelected()) {
                    selectedDevCode = enableDeviceBean.getDeviceCode();
                } else {
                    selectedDevCode = null;
                }
            } else {
                enableDeviceBean.setSelected(false);
            }
        }
        view.showRecyclerView(enableDeviceBeans);
    }

    public void save() {
        if (TextUtils.isEmpty(selectedDevCode)) {
            ((Activity) mContext).finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("selectedDevCode", selectedDevCode);
            ((Activity) mContext).setResult(273, intent);
            ((Activity) mContext).finish();
        }
    }
}
