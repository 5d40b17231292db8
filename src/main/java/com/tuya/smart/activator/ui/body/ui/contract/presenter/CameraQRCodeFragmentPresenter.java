/*
 * Drives the camera QR pairing screen. createQRCode asks the model for a pairing URL built from
 * the stored Wi-Fi name, password and token. It renders the URL as a bitmap sized to the screen
 * width minus 50 dp and hands it to the view on the UI thread. startActivator opens the activation
 * screen in QC mode, or in QC_NO_WIFI when no SSID was given, and finishes the current activity.
 * Model errors become toasts. The constructor casts the context to Activity, so it must be one.
 */
package com.tuya.smart.activator.ui.body.ui.contract.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.WriterException;
import com.tuya.smart.activator.guide.api.constant.ConfigModeEnum;
import com.tuya.smart.activator.relation.api.callback.IDataCallBack;
import com.tuya.smart.activator.ui.body.ui.activity.CameraConfigHelpActivity;
import com.tuya.smart.activator.ui.body.ui.activity.DeviceActivatorActivity;
import com.tuya.smart.activator.ui.body.ui.contract.model.CameraQRCodeModel;
import com.tuya.smart.activator.ui.body.ui.contract.model.ICameraQRCodeModel;
import com.tuya.smart.activator.ui.body.ui.contract.view.ICameraView;
import com.tuya.smart.activator.ui.kit.utils.QrCodeUtils;
import com.tuya.smart.sdk.api.ITuyaCameraDevActivator;
import com.tuya.smart.utils.DensityUtil;
import com.tuya.smart.utils.ToastUtil;

public class CameraQRCodeFragmentPresenter extends BaseQRCodePresenter {

    private ICameraView mView;
    protected ITuyaCameraDevActivator mTuyaActivator;

    private Activity context;
    private ICameraQRCodeModel mModel;

    private String mSsid;
    private String mPass;
    private String mToken;

    public CameraQRCodeFragmentPresenter(Context context, ICameraView view, String ssid, String passwd, String token) {
        mView = view;
        this.context = (Activity) context;
        mModel = new CameraQRCodeModel();

        mSsid = ssid;
        mPass = passwd;
        mToken = token;
    }

    @Override
    public void createQRCode() {
        mModel.createQRCodeUrl(mSsid, mPass, mToken, new IDataCallBack<String>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtil.showToast(context, errorMessage);
            }

            @Override
            public void onSuccess(String qrcodeUrl) {
                createQRCode(qrcodeUrl);
            }
        });
    }

    @Override
    public void gotoHelpActivity(Context mContext) {
        Intent intent = new Intent(mContext, CameraConfigHelpActivity.class);
        // NEW_TASK allows the help screen to be started from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTuyaActivator != null)
            mTuyaActivator.onDestroy();
    }

    @Override
    public void startActivator() {
        // A null or empty SSID selects the no-Wi-Fi QR mode; any other value uses QC.
        ConfigModeEnum configModeEnum = TextUtils.isEmpty(mSsid) ? ConfigModeEnum.QC_NO_WIFI : ConfigModeEnum.QC;
        DeviceActivatorActivity.Companion.actionStart(context, mSsid, mPass, mToken, configModeEnum);
        context.finish();
    }

    public void createQRCode(String url) {
        // On a 1080 px wide screen at density 3, 50 dp is 150 px, giving a 930 px square code.
        int bitmapWidth = DensityUtil.getScreenDispalyWidth(context) - DensityUtil.dip2px(context, 50);
        Bitmap bitmap = null;
        // If encoding throws, bitmap stays null and null is still passed to the view.
        try {
            bitmap = QrCodeUtils.createQRCode(url, bitmapWidth);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        final Bitmap finalBitmap = bitmap;
        // The view is updated on the main thread, whatever thread the model's callback arrives on.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mView != null) {
                    mView.showQRCode(finalBitmap);
                }
            }
        });
    }
}
