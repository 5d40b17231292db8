/*
 * Drives the splash screen by forwarding ad, experience-status, one-key-login and config queries
 * to a SplashModel. The model reports back through the presenter's handler, so results arrive in
 * handleMessage and are passed to the IViewSplash or kept as static flags. At construction it
 * builds default privacy-policy and service-agreement URLs from a string resource chosen by the
 * API environment. It writes them to two preference stores, the local PreferencesUtil and
 * PreferencesGlobalUtil. Later fetches through the user aggregation plugin can overwrite those
 * URLs, and goToPrivacy and goToService open whatever the global store holds.
 */
package com.tuya.smart.splash.presenter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.sdk.user.TuyaUserAggregationManager;
import com.tuya.sdk.user.api.ITuyaUserAggregationPlugin;
import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.asynclib.schedulers.ThreadEnv;
import com.tuya.smart.splash.R;
import com.tuya.smart.splash.SplashServiceImpl;
import com.tuya.smart.splash.bean.ExperienceBean;
import com.tuya.smart.splash.bean.SplashAdBean;
import com.tuya.smart.splash.model.SplashModel;
import com.tuya.smart.splash.util.AdCacheProxy;
import com.tuya.smart.splash.util.Downloader;
import com.tuya.smart.splash.util.FileUtils;
import com.tuya.smart.splash.util.IDownLoaderListener;
import com.tuya.smart.splash.util.NetWorkUtils;
import com.tuya.smart.splash.view.IViewSplash;
import com.syteno.stencil.app.ApiConfig;
import com.syteno.stencil.debug.AbstractDebugConfigService;
import com.syteno.stencil.utils.PreferencesGlobalUtil;

import java.util.ArrayList;
import java.util.Vector;

public class SplashPresenter extends BasePresenter {
    private static final String TAG = "Splash-SplashPresenter";
    private IViewSplash mView;
    /**
     * Preference key used in both stores for the privacy-policy URL; the service-agreement key
     * below is used the same way.
     */
    public static final String SP_COMMON_CONFIG_PRIVACY = "common_config_privacy";
    public static final String SP_COMMON_CONFIG_SERVICEAGREEMENT = "common_config_serviceagreement";
    private SplashModel splashModel;
    private String baseUrl = "";
    /**
     * Read once when the presenter is built, before the constructor body runs, so initBaseUrl and
     * initPrivacyAndService can already use packageName, appVersion and lang.
     */
    private String appVersion = MicroContext.getLauncherApplicationAgent().getAppVersion();
    private String packageName = MicroContext.getApplication().getPackageName();
    private String lang = TuyaUtil.getLang(TuyaSmartNetWork.mAppContext);
    /**
     * Preference key holding the last one-key-login support result; handleMessage writes false to
     * it when the query fails.
     */
    public static final String SP_CHECK_CMCC_LOGIN_SUCCESS = "check_cmcc_login_success";
    private ITuyaUserAggregationPlugin plugin;
    private Context context;

    /**
     * Order matters here. context must be assigned before initBaseUrl, which reads resources
     * through it. initBaseUrl must also run before initPrivacyAndService, which does nothing while
     * baseUrl is still empty. The model gets mHandler so its replies reach handleMessage.
     */
    public SplashPresenter(Context context, IViewSplash mView) {
        this.mView = mView;
        splashModel = new SplashModel(context, mHandler);
        this.context = context;
        plugin = new TuyaUserAggregationManager();
        initBaseUrl();
        initPrivacyAndService();
    }

    /**
     * 查询体验状态
     */
    public void checkIsPerience() {
        if (splashModel != null) {
            splashModel.checkIsPerience();
        }
    }

    /**
     * 查询是否支持一键登录
     */
    public void checkIsSupportCmccLogin(){
        if(splashModel != null){
            splashModel.checkIsSupportCmccLogin();
        }
    }

    /**
     * 获取广告
     */
    public void getAdSplashs(int start, int size) {
        if (splashModel != null) {
            splashModel.getAdSplashs(start, size);
        }
    }

    /**
     * 获取配置
     */
    public void getConfigCode() {
        if (splashModel != null) {
            splashModel.getConfigCode();
        }
    }

    /**
     * Fetches the common config and, when it carries a non-empty privacy URL, opens it with the
     * localized title and stores it in both preference stores. An empty URL or an error only hides
     * the loading indicator, leaving earlier stored URLs in place.
     */
    public void getPrivacy() {
        mView.showLoading();
        if (plugin != null) {
            plugin.getUserCommonManager().getCommonServices(new ICommonConfigCallback() {
                @Override
                public void onSuccess(CommonConfigBean bean) {
                    mView.hideLoading();
                    String url = bean.getPrivacy();
                    if (!TextUtils.isEmpty(url)) {
                        String title = context.getString(R.string.privacy);
                        mView.gotoWeb(url, title);
                        PreferencesUtil.set(SP_COMMON_CONFIG_PRIVACY, url);
                        PreferencesGlobalUtil.set(SP_COMMON_CONFIG_PRIVACY, url);
                    }
                }

                @Override
                public void onError(String errorcode, String errorMsg) {
                    mView.hideLoading();
                }
            });
        }
    }


    /**
     * Silent variant with no loading indicator or navigation. It stores the privacy URL only in
     * the local PreferencesUtil store, so goToPrivacy, which reads PreferencesGlobalUtil, does not
     * see it.
     */
    public void getPrivacyByCmcc() {
        if (plugin != null) {
            plugin.getUserCommonManager().getCommonServices(new ICommonConfigCallback() {
                @Override
                public void onSuccess(CommonConfigBean bean) {
                    String url = bean.getPrivacy();
                    if (!TextUtils.isEmpty(url)) {
                        PreferencesUtil.set(SP_COMMON_CONFIG_PRIVACY, url);
                    }
                }

                @Override
                public void onError(String errorcode, String errorMsg) {
                }
            });
        }
    }

    /**
     * Same flow as getPrivacy, for the service-agreement URL taken from getService_url.
     */
    public void getService() {
        mView.showLoading();
        if (plugin != null) {
            plugin.getUserCommonManager().getCommonServices(new ICommonConfigCallback() {
                @Override
                public void onSuccess(CommonConfigBean bean) {
                    mView.hideLoading();
                    String url = bean.getService_url();
                    if (!TextUtils.isEmpty(url)) {
                        String title = context.getString(R.string.service_agreement);
                        mView.gotoWeb(url, title);
                        PreferencesUtil.set(SP_COMMON_CONFIG_SERVICEAGREEMENT, url);
                        PreferencesGlobalUtil.set(SP_COMMON_CONFIG_SERVICEAGREEMENT, url);
                    }
                }

                @Override
                public void onError(String errorcode, String errorMsg) {
                    mView.hideLoading();
                }
            });
        }
    }

    /**
     * Like getPrivacyByCmcc, this updates only the local store, and only with a non-empty
     * service-agreement URL.
     */
    public void getServiceByCmcc() {
        if (plugin != null) {
            plugin.getUserCommonManager().getCommonServices(new ICommonConfigCallback() {
                @Override
                public void onSuccess(CommonConfigBean bean) {
                    String url = bean.getService_url();
                    if (!TextUtils.isEmpty(url)) {
                        PreferencesUtil.set(SP_COMMON_CONFIG_SERVICEAGREEMENT, url);
                    }
                }

                @Override
                public void onError(String errorcode, String errorMsg) {

                }
            });
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Message codes come from SplashModel: 104 carries the ad list, 102 the experience status,
        // 105 a failed one-key-login support query and 106 its result. Each payload is a Result
        // whose obj field is cast to the type that code expects.
        switch (msg.what) {
            // 广告获取成功
            case 104: {
                Result result = (Result) msg.obj;
                ArrayList<SplashAdBean> mAdBeanArrayList = (ArrayList<SplashAdBean>) result.obj;

                handleResult(mAdBeanArrayList);
            }
            break;
            // 体验状态查询成功
            case 102:
                Result result = (Result) msg.obj;
                ExperienceBean mExperienceBean = (ExperienceBean) result.obj;

                // Kept as static state on SplashServiceImpl, so the experience status stays
                // readable after this presenter is gone.
                boolean status = mExperienceBean.isExperience();
                boolean expire = mExperienceBean.isExpire();
                SplashServiceImpl.setIsExperience(status);
                SplashServiceImpl.setIsExpire(expire);
                L.i("SplashPresenter", "checkIsPerience onSuccess");
                break;
            // 一键登录支持查询失败
            case 105: {
                // A failed query is recorded as unsupported, so the stored flag and the view
                // agree.
                PreferencesGlobalUtil.set(SP_CHECK_CMCC_LOGIN_SUCCESS, false);
                mView.getCmccIsSupport(false);
            }
            break;
            // 一键登录支持查询成功
            case 106: {
                Result mResult = (Result) msg.obj;
                boolean isSupport = (boolean) mResult.obj;
                PreferencesGlobalUtil.set(SP_CHECK_CMCC_LOGIN_SUCCESS, isSupport);
                mView.getCmccIsSupport(isSupport);
            }
            break;
        }
        // Every message, handled here or not, is still passed to the base presenter.
        return super.handleMessage(msg);
    }

    /**
     * Also releases the model, so it stops posting to this presenter's handler.
     */
    public void onDestroy() {
        super.onDestroy();
        if (splashModel != null) {
            splashModel.onDestroy();
        }

    }

    /**
     * Caches the ad list, prunes downloaded ad files and, on Wi-Fi only, downloads each ad's file
     * into AD_DOWNLOAD_PATH. A null list returns at once and leaves the cache and files untouched.
     */
    private void handleResult(ArrayList<SplashAdBean> list) {
        if (list == null) {
            return;
        }

        AdCacheProxy.saveData(list);
        Vector<String> vector = FileUtils.getFileName(AdCacheProxy.AD_DOWNLOAD_PATH);

        // An empty list means no ads are active, so every file found in the download directory is
        // deleted.
        if (list.size() == 0) {
            for (String name : vector) {
                FileUtils.deleteFile(AdCacheProxy.AD_DOWNLOAD_PATH + "/" + name);
            }
        } else {
            for (SplashAdBean bean : list) {
                String name = FileUtils.getNameFromUrl(bean.getUri());
                if (!vector.contains(name)) {
                    FileUtils.deleteFile(AdCacheProxy.AD_DOWNLOAD_PATH + "/" + name);
                }
            }
        }

        if (NetWorkUtils.isWifi(context)) {
            // The flag is static, so it is shared by all presenter instances. It turns true once a
            // download reports progress and false on finish or error.
            if (DOWNLOAD_STATUS_DOWNLOADING) {
                L.e(TAG, "DOWNLOAD_STATUS_DOWNLOADING ");
            } else {
                L.i(TAG, "Wi-Fi");
                // Downloads run on the io thread so the handler thread is not blocked. A single
                // Downloader and listener serve every ad in the list, started in list order.
                ThreadEnv.io().execute(new Runnable() {
                    @Override
                    public void run() {
                        Downloader mDownloader = new Downloader();

                        mDownloader.setmListener(new IDownLoaderListener() {
                            @Override
                            public void onDownloadError(int errCode, String errMsg) {
                                L.i(TAG, "onDownloadError:" + errCode + "   errorMsg:" + errMsg);
                                DOWNLOAD_STATUS_DOWNLOADING = false;
                            }

                            @Override
                            public void onDownloadFinish() {
                                L.i(TAG, "onDownloadFinish");
                                DOWNLOAD_STATUS_DOWNLOADING = false;
                            }

                            @Override
                            public void onDownloadProgress(int progress) {
                                DOWNLOAD_STATUS_DOWNLOADING = true;
                            }
                        });
                        for (SplashAdBean bean : list) {
                            mDownloader.startDownLoad(bean.getUri(), AdCacheProxy.AD_DOWNLOAD_PATH);
                        }
                    }
                });
            }
        }
    }

    /**
     * Download state shared with handleResult, written only from the downloader callbacks.
     */
    private static boolean DOWNLOAD_STATUS_DOWNLOADING = false;


    /**
     * Looks up the base URL string resource by name; getIdentifier returns 0 when no resource has
     * that name. Without a debug config service, the environment defaults to ONLINE.
     */
    private void initBaseUrl() {
        int resId = context.getResources().getIdentifier("ty_splash_user_privacy_china_url", "string", packageName);

        AbstractDebugConfigService mService = (AbstractDebugConfigService) MicroContext.findServiceByInterface(AbstractDebugConfigService.class.getName());
        ApiConfig mConfig;
        if (mService != null) {
            mConfig = new ApiConfig(mService.getEnv());
        } else {
            mConfig = new ApiConfig(ApiConfig.EnvConfig.ONLINE);
        }

        // In PREVIEW or DAILY the id is replaced by the preview resource's id. If only the regular
        // string exists, the base URL therefore stays empty in those environments.
        if (mConfig.getEnv() == ApiConfig.EnvConfig.PREVIEW || mConfig.getEnv() == ApiConfig.EnvConfig.DAILY) {
            resId = context.getResources().getIdentifier("ty_splash_user_privacy_china_url_preview", "string", packageName);
        }
        // A resId of 0 leaves baseUrl as the empty string, which makes initPrivacyAndService skip
        // all writes.
        if (resId == 0) {
            return;
        }
        baseUrl = context.getString(resId);
    }

    private void initPrivacyAndService() {
        if (TextUtils.isEmpty(baseUrl)) {
            return;
        }
        // Example: with baseUrl B, package P, version V and language L, the privacy URL becomes
        // B/apps/privacy?packageName=P&version=V&lang=L. The service URL differs only in the
        // /apps/service path, and values are inserted as-is by String.format.
        String privacyUrl = baseUrl + "/apps/privacy";
        String serviceUrl = baseUrl + "/apps/service";
        String privacyFinalUrl = String.format("%s?packageName=%s&version=%s&lang=%s", privacyUrl, packageName, appVersion, lang);
        String serviceFinalUrl = String.format("%s?packageName=%s&version=%s&lang=%s", serviceUrl, packageName, appVersion, lang);
        // These defaults go to both stores and can later be overwritten by getPrivacy, getService
        // and savePrivacyAndService.
        PreferencesUtil.set(SP_COMMON_CONFIG_PRIVACY, privacyFinalUrl);
        PreferencesUtil.set(SP_COMMON_CONFIG_SERVICEAGREEMENT, serviceFinalUrl);
        PreferencesGlobalUtil.set(SP_COMMON_CONFIG_PRIVACY, privacyFinalUrl);
        PreferencesGlobalUtil.set(SP_COMMON_CONFIG_SERVICEAGREEMENT, serviceFinalUrl);
    }

    /**
     * Stores both fetched URLs in both stores without touching the view. Unlike getPrivacy and
     * getService, it does not check for empty values first. Errors are ignored, so the current
     * values stay.
     */
    public void savePrivacyAndService() {
        plugin.getUserCommonManager().getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onSuccess(CommonConfigBean bean) {
                String privacy = bean.getPrivacy();
                String service = bean.getService_url();
                PreferencesUtil.set(SP_COMMON_CONFIG_PRIVACY, privacy);
                PreferencesUtil.set(SP_COMMON_CONFIG_SERVICEAGREEMENT, service);
                PreferencesGlobalUtil.set(SP_COMMON_CONFIG_PRIVACY, privacy);
                PreferencesGlobalUtil.set(SP_COMMON_CONFIG_SERVICEAGREEMENT, service);
            }

            @Override
            public void onError(String s, String s1) {
            }
        });
    }


    /**
     * Opens the privacy URL last written to the global store, either the constructor default or a
     * later fetch. It does nothing when the stored value is empty.
     */
    public void goToPrivacy() {
        String url = PreferencesGlobalUtil.getString(SP_COMMON_CONFIG_PRIVACY);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String title = context.getString(R.string.privacy);
        mView.gotoWeb(url, title);
    }

    /**
     * Same as goToPrivacy, for the service-agreement URL.
     */
    public void goToService() {
        String url = PreferencesGlobalUtil.getString(SP_COMMON_CONFIG_SERVICEAGREEMENT);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String title = context.getString(R.string.service_agreement);
        mView.gotoWeb(url, title);
    }
}
