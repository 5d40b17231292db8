/*
 * Takes a decoded QR string from the scan view and decides where it goes. The launch source read
 * from the intent can send the raw string to a gprs config page, an event sender or the panel
 * service. Otherwise a string with the syteNo-- prefix becomes a URI whose host picks a local
 * handler, and any other string goes to ScanModel for cloud parsing. The model answers through the
 * shared handler into handleMessage, which opens device binding, shows a toast or shows a dialog.
 * Query pairs of the last parsed URI are kept in mUrlExtraMap for goToPanelOS.
 */
package com.tuya.smart.scan.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.panelapi.AbsPanelService;
import com.tuya.smart.scan.R;
import com.syteno.stencil.bean.scan.ScanBean;
import com.tuya.smart.scan.model.IScanView;
import com.tuya.smart.scan.model.ScanModel;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.event.EventSender;
import com.syteno.stencil.event.type.DevControlPanelEventModel;
import com.syteno.stencil.event.type.ScanEventModel;
import com.syteno.stencil.utils.ActivityUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ScanPresenter extends BasePresenter {
    private static final String TAG = "ScanPresenter ggg";

    /**
     * Request code for the QR login page, so its result returns to the hosting activity under this
     * value.
     */
    public static final int REQUEST_QR_AUTH_CODE = 9;

    /**
     * Replaces the syteNo-- prefix so the string parses as a hierarchical URI with a host and a
     * query.
     */
    private static final String URL_TUYA_SMART = "syteNo://";

    private static final String SCAN_ADD_DEVICE = "addDevice";

    private static final String SCAN_ADD_VIRTUAL_DEV = "addVirtualDev";

    private static final String SCAN_PANELOS = "panelos";

    private static final String SCAN_BROWSER = "browser";
    private static final String SCAN_QRLOGIN = "qrLogin";
    private static final String ACTIVITY_LOGIN_QRLOGIN = "login_qrlogin";

    private final ScanModel mModel;

    private final IScanView mView;

    private Context mContext;

    /**
     * Read once from the launching intent's extra_source_from; it decides which branch of
     * dealDecodeMsg runs.
     */
    private String mSourceFrom;

    /**
     * Holds the query map from the latest getUrlExtraMap call. goToPanelOS reads this field rather
     * than the map passed to dealScanResult.
     */
    private Map<String, String> mUrlExtraMap;

    /**
     * The context must be an Activity, since initIntent and the dialogs cast it.
     */
    public ScanPresenter(Context context, IScanView view) {
        mContext = context;
        mView = view;
        mModel = new ScanModel(context, mHandler);
        initIntent();

    }

    private Map<String, String> getUrlExtraMap(Uri uri) {
        try {
            Set<String> nameSet = uri.getQueryParameterNames();
            mUrlExtraMap = new HashMap<>();
            if (nameSet != null && nameSet.size() > 0) {
                for (String key : nameSet) {
                    mUrlExtraMap.put(key, uri.getQueryParameter(key));
                }
            }
        } catch (Exception e) {
            return new HashMap<>();
        }

        return mUrlExtraMap;
    }

    /**
     * A null URI gives an empty string. Otherwise the host is returned as is, possibly null, and
     * dealScanResult checks it with TextUtils.isEmpty.
     */
    private String getUrlHost(Uri uri) {
        String result = "";
        if(uri == null) {
            return result;
        }
        return uri.getHost();
    }

    /**
     * Either value is null when the code's query lacks it; the device_scan_add page receives it
     * that way.
     */
    private void addDevice(String uuid, String devId) {
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        bundle.putString("devId", devId);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "device_scan_add").putExtras(bundle));
    }

    /**
     * Every query pair becomes a string extra for the virtual-device page, alongside isPanelOS set
     * to false.
     */
    private void addVirtualDev(Map<String, String> map) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPanelOS", false);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "scan_add_virtual_device").putExtras(bundle));
    }


    /**
     * Posts a panel event for devId on the SDK event bus, with the pairs from mUrlExtraMap as
     * extras, then closes the scan screen. Because it reads the field, getUrlExtraMap must have
     * run on the same code first, as dealDecodeMsg does.
     */
    private void goToPanelOS(String devId, boolean isPanelOS) {
        DevControlPanelEventModel model = new DevControlPanelEventModel(devId);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPanelOS", isPanelOS);
        for (Map.Entry<String, String> entry : mUrlExtraMap.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        model.setExtraInfo(bundle);
        TuyaSmartSdk.getEventBus().post(model);
        mView.finishActivity();
    }

    /**
     * An empty or absent url query value does nothing, yet dealScanResult still reports the code
     * as handled.
     */
    private void browser(Map<String, String> map) {
        String url = map.get("url");
        if (!TextUtils.isEmpty(url)) {
            UrlRouter.execute(mContext, url);
        }
    }

    /**
     * Maps the URI host to a handler and returns true once one ran. It returns false for an empty
     * or unknown host, so the caller can fall back to generic routing. For example, host panelos
     * with devId=42 posts the panel event for 42 and closes the screen.
     */
    public boolean dealScanResult(String scheme, Map<String, String> map) {
        if (!TextUtils.isEmpty(scheme)) {
            // Stays -1 for any host outside the five keywords, which leads to the final return
            // false.
            int code = -1;
            switch (scheme) {
                case SCAN_ADD_DEVICE:
                    code = 0;
                    break;
                case SCAN_ADD_VIRTUAL_DEV:
                    code = 1;
                    break;
                case SCAN_BROWSER:
                    code = 2;
                    break;
                case SCAN_PANELOS:
                    code = 3;
                    break;
                case SCAN_QRLOGIN:
                    code = 4;
                    break;
                default:
                    break;
            }
            if (code == 0) {
                addDevice(map.get("uuid"), map.get("devId"));
                return true;
            } else if (code == 1) {
                addVirtualDev(map);
                return true;
            } else if (code == 2) {
                browser(map);
                return true;
            } else if (code == 3) {
                goToPanelOS(map.get("devId"), true);
                return true;
            } else if (code == 4) {
                // The login page is opened for a result with REQUEST_QR_AUTH_CODE and gets the
                // token query value, null if absent.
                Bundle bundle = new Bundle();
                bundle.putString("token", map.get("token"));
                UrlRouter.execute(mContext, UrlRouter.getScheme() + "://" + ACTIVITY_LOGIN_QRLOGIN, bundle, REQUEST_QR_AUTH_CODE);
                return true;
            }
        }
        return false;
    }

    /**
     * Every source-specific branch below closes the screen and returns before the generic local or
     * cloud parsing.
     */
    public void dealDecodeMsg(String result) {
        L.d(TAG, "dealDecodeMsg: " + result);
        // For gprs only the uuid query value matters. Without one, or with an empty result,
        // nothing is routed but the screen still closes.
        if (TextUtils.equals(mSourceFrom, "gprs")) {
            if (!TextUtils.isEmpty(result)) {
                //扫一扫主要为了获取其uuid，然后跳转对应页面绑定
                if (result.startsWith("syteNo--")) {
                    result = result.replace("syteNo--", URL_TUYA_SMART);
                }
                Uri uri = Uri.parse(result);
                Map<String, String> extrasMap = getUrlExtraMap(uri);
                String uuid = extrasMap.get("uuid");
                if (!TextUtils.isEmpty(uuid)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uuid", uuid);
                    UrlRouter.execute(UrlRouter.makeBuilder(mContext, "scan_gprs_dev_config").putExtras(bundle));
                }
            }
            mView.finishActivity();
            return;
        }

        // Sources 2 and 5 pass the raw string on unparsed, with no prefix handling or cloud call.
        // Source 5 looks up the panel service by its interface name at call time.
        if(TextUtils.equals(mSourceFrom, "2")){
            //广播扫描结果，给予业务应用调用模块
            EventSender.scanCallBack(result, "2");
            mView.finishActivity();
            return;
        }
        if(TextUtils.equals(mSourceFrom, "5")){
            //广播扫描结果，给予panel调用模块
            ScanEventModel scanEventModel = new ScanEventModel();
            scanEventModel.setResult(result);
            scanEventModel.setSource(mSourceFrom);
            ((AbsPanelService) MicroServiceManager.getInstance().findServiceByInterface(AbsPanelService.class.getName()))
                    .sendScanResult(scanEventModel);
            mView.finishActivity();
            return;
        }

        //不管三七二十一，先看看能否本地解析，不能再走云端
        if (result.startsWith("syteNo--")) {
            String url = result.replace("syteNo--", URL_TUYA_SMART);
            Uri uri = Uri.parse(url);
            String scheme = getUrlHost(uri);
            Map<String, String> map = getUrlExtraMap(uri);
            if (!dealScanResult(scheme, map)) {
                UrlRouter.execute(mContext, url);
                mView.finishActivity();
            }

        } else {
            // The cloud answer arrives later as a ScanModel message in handleMessage.
            mModel.parseScanResult(result);
        }
    }


    private void initIntent() {
        // The extra may be null. Null matches none of the source checks, so dealDecodeMsg then
        // takes the generic path.
        mSourceFrom = ((Activity) mContext).getIntent().getStringExtra("extra_source_from");
    }

    private void startDeviceConfig(ScanBean scanBean) {
        Bundle bundle = new Bundle();
        // actionData is serialised with fastjson, so the bind page receives it as a JSON string,
        // together with the action name and mSourceFrom.
        String actionData = JSON.toJSONString(scanBean.getActionData());
        bundle.putString("action_name", scanBean.getActionName());
        bundle.putString("action_data", actionData);
        bundle.putString("source_from", mSourceFrom);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "scan_parse_qrcode_device_bind").putExtras(bundle));
    }

    /**
     * Handles a string the cloud did not accept. An http-prefixed code gets a confirm dialog
     * offering to open it. Anything else gets a failure tip. Cancelling the link dialog or
     * confirming the tip calls releaseCamera on the view.
     */
    private void scanParseError(final String scanCode) {
        //其他页面扫描二维码解析结果
        if(scanCode.startsWith("http")){
            FamilyDialogUtils.showDefaultConfirmAndCancelDialog((Activity) mContext, mContext.getString(R.string.ty_simple_confirm_title),
                    mContext.getString(R.string.ty_scanning_skip) + scanCode, new FamilyDialogUtils.ConfirmAndCancelListener() {
                        @Override
                        public void onConfirmClick() {
                            // Any exception while parsing the URI or starting the viewer is
                            // swallowed, so confirming may show nothing.
                            try {
                                Uri issuedUri = Uri.parse(scanCode);
                                Intent intent = new Intent(Intent.ACTION_VIEW, issuedUri);
                                ActivityUtils.startActivity((Activity) mContext, intent, 0, true);
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onCancelClick() {
                            mView.releaseCamera();
                        }
                    });
        }else {
            // 弹出提示信息
            FamilyDialogUtils.simpleTipDialog((Activity) mContext, mContext.getString(R.string.ty_scanning_fail),
                    new FamilyDialogUtils.ConfirmAndCancelListener() {
                        @Override
                        public void onConfirmClick() {
                            mView.releaseCamera();
                        }

                        @Override
                        public void onCancelClick() {
                        }
                    });
        }

    }

    /**
     * Receives ScanModel results on the presenter handler. msg.obj is a Result whose getObj holds
     * the ScanBean for SUCCESS and the raw scanned string for ERROR.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case ScanModel.WHAT_SCAN_PARSE_SUCCESS:
                Result result = (Result) msg.obj;
                ScanBean scanBean = (ScanBean) result.getObj();

                startDeviceConfig(scanBean);
                break;
            case ScanModel.WHAT_SCAN_PARSE_FAILURE:
                // 扫码解析失败
                Result errorResult = (Result) msg.obj;
                String errorCode = errorResult.getErrorCode();
                // Prefers the network error handler's message for the code and falls back to the
                // Result's error text when that is empty. Either way the screen then closes.
                String errorMessage = NetworkErrorHandler.getErrorMessageByCode(mContext, errorCode);
                if (TextUtils.isEmpty(errorMessage)) {
                    errorMessage = errorResult.getError();
                }
                ToastUtil.showToast(mContext, errorMessage);
                mView.finishActivity();
                break;
            case ScanModel.WHAT_SCAN_PARSE_ERROR:
                // 不是涂鸭的二维码
                Result otherResult = (Result) msg.obj;
                scanParseError((String) otherResult.getObj());
                break;
            default:
                break;
        }

        // Every message is also passed on to BasePresenter, whichever case ran.
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the model also calls onDestroy on its ScanBusiness.
        mModel.onDestroy();
    }

}
