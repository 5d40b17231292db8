/*
 * Turns the cloud answer for a scanned string into one of three handler messages for the
 * presenter. The listener in parseScanResult sorts each reply. A device network-config action
 * becomes WHAT_SCAN_PARSE_SUCCESS with the ScanBean. An unrecognised code or any other action
 * becomes WHAT_SCAN_PARSE_ERROR with the raw string. Other failures become WHAT_SCAN_PARSE_FAILURE
 * with code and message.
 */
package com.tuya.smart.scan.model;

import android.annotation.SuppressLint;
import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.syteno.stencil.bean.scan.ScanBean;
import com.tuya.smart.scan.business.ScanBusiness;

public class ScanModel extends BaseModel {
    /**
     * ScanPresenter.handleMessage switches on these values, so they must stay distinct.
     */
    public static final int WHAT_SCAN_PARSE_FAILURE = 4;
    public static final int WHAT_SCAN_PARSE_SUCCESS = 5;
    public static final int WHAT_SCAN_PARSE_ERROR = 6;

    private final ScanBusiness mScanBusiness;

    public ScanModel(Context context, SafeHandler handler) {
        super(context, handler);
        mScanBusiness = new ScanBusiness();
    }

    @Override
    public void onDestroy() {
        // Passes teardown on to the ScanBusiness this model owns.
        mScanBusiness.onDestroy();
    }

    /**
     * 解析扫描所得的二维码信息
     *
     * @param scanResult 二维码信息
     */
    @SuppressLint("JavaChineseString")
    public void parseScanResult(final String scanResult) {
        mScanBusiness.parseScanResult(scanResult, new Business.ResultListener<ScanBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ScanBean scanBean, String apiName) {
                //非涂鸭指令
                if(bizResponse.getErrorCode().equals("QR_PROTOCOL_NOT_RECOGNIZED")){
                    resultSuccess(WHAT_SCAN_PARSE_ERROR, scanResult);
                } else {
                    resultError(WHAT_SCAN_PARSE_FAILURE, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ScanBean scanBean, String apiName) {
                // Only these five action names lead to device binding. For example,
                // device_net_conn_virtual gives SUCCESS, while a null bean, a null action or any
                // other name gives PARSE_ERROR with the original string.
                if (null != scanBean && null != scanBean.getActionName()) {
                    if (scanBean.getActionName().equals("device_net_conn")
                            || scanBean.getActionName().equals("device_net_conn_multi_ver")
                            || scanBean.getActionName().equals("device_net_conn_bind_nb")
                            || scanBean.getActionName().equals("device_net_conn_virtual")
                            || scanBean.getActionName().equals("device_net_conn_bind_blue"))
                        resultSuccess(WHAT_SCAN_PARSE_SUCCESS, scanBean);
                    else
                        resultSuccess(WHAT_SCAN_PARSE_ERROR, scanResult);//非涂鸭指令
                } else {
                    resultSuccess(WHAT_SCAN_PARSE_ERROR, scanResult);//非涂鸭指令
                }
            }
        });
    }

}
