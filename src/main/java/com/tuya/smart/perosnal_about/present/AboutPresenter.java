/*
 * Drives the About screen: it loads the menu list from the about model into the view, sends each
 * menu tap down a branch chosen by its target string, and reports app-update check results to the
 * user. A tap goes from onMenuItemClick to menuClickDeal. That method either hands the target to
 * the URL router, starts checkVersion, opens the app market, routes to the log-upload page, or
 * counts taps on the version row. checkVersion shows a cancelable progress dialog and asks
 * ApkUpdateModel to check; the answer comes back through onResult. The version-tap counter is
 * shared with handleMessage, where a delayed message zeroes it.
 */
package com.tuya.smart.perosnal_about.present;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.SchemeService;
import com.tuya.smart.perosnal_about.model.AboutModel;
import com.tuya.smart.perosnal_about.model.ApkUpdateModel;
import com.tuya.smart.perosnal_about.model.IAboutModel;
import com.tuya.smart.perosnal_about.model.IAboutView;
import com.tuya.smart.upgrade.UpdateUtil;
import com.tuya.smart.upgrade.bean.UpdateBean;
import com.tuya.smart.upgrade.sqlite.model.UpdateDOWrapper;
import com.tuya.smart.utils.ProgressUtil;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.R;
import com.syteno.stencil.bean.IMenuBean;
import com.syteno.stencil.bean.MenuBean;
import com.syteno.stencil.utils.UmengHelper;

import java.util.ArrayList;
import java.util.List;

public class AboutPresenter extends BasePresenter implements ApkUpdateModel.UpdateCallback {

    private static final String TAG = "AboutPresenter";
    protected final Context mContext;
    private IAboutView mAboutView;
    private IAboutModel mAboutModel;

    /**
     * Taps on the version row are counted in mVersionClickCount, and a pause longer than
     * CLICK_MESSAGE_DELAYED_TIME (1000 ms) lets this message fire and zero the count.
     */
    private final static int MSG_VERSION_CLICK_COUNT_RESET = 0x99;
    private final static int VERSION_INFO_SHOW_COUNTS = 3;
    private final static int CLICK_MESSAGE_DELAYED_TIME = 1000; //ms
    private int mVersionClickCount = 0;
    /**
     * Progress dialog shown while an update check runs; it stays null until checkVersion first
     * runs.
     */
    private Dialog mDialog;
    private List<MenuBean> mMenuBeanVLists;

    private ApkUpdateModel mApkUpdateModel;

    public AboutPresenter(Context context, IAboutView aboutView) {
        mContext = context;
        mAboutView = aboutView;
        // AboutModel is given mHandler, the same handler that carries the version-tap reset
        // message.
        mAboutModel = new AboutModel(context, mHandler);
        mApkUpdateModel = new ApkUpdateModel(context);

    }

    /**
     * Keeps the model's list in mMenuBeanVLists and pushes the same list to the view's adapter.
     */
    public void getAboutMenuList() {
        mMenuBeanVLists = mAboutModel.getAboutMenuList();
        mAboutView.updateViewWithAdapter(mMenuBeanVLists);
    }

    @Override
    public boolean handleMessage(Message msg) {

        // Only the version-tap reset is consumed here, returning true; any other what value falls
        // through to the base class.
        if (msg.what == MSG_VERSION_CLICK_COUNT_RESET) {
            mVersionClickCount = 0;
            return true;
        }

        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The about model is released after the base class cleanup.
        mAboutModel.onDestroy();
    }

    private void checkVersion(){
        UmengHelper.event(mContext, "about_new_version");
        // Cancelling the progress dialog, for example with the back key, calls the update model's
        // onDestroy.
        mDialog = ProgressUtil.getSimpleProgressDialog(mContext, mContext.getString(R.string.checking), new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mApkUpdateModel.onDestroy();
            }
        });
        mDialog.show();
        // This presenter is the callback, so the check's outcome arrives in onResult.
        mApkUpdateModel.checkUpdate(this);
    }

    /**
     * Tests the target against prefixes and fixed names in order and returns true when a branch
     * handled it, false for an unknown target; target must be non-null, which onMenuItemClick
     * checks first.
     */
    private boolean menuClickDeal(IMenuBean dataBean, MenuBean menuBean) {
        String target = dataBean.getTarget();
        L.d(TAG, "target " + target);

        // Targets starting with "syteNo" go straight to the router with only the title
        // attached.
        if (target.startsWith("syteNo")) {
            Bundle bundle = new Bundle();
            bundle.putString("Title", menuBean.getTitle());
            UrlRouter.execute(mContext, target, bundle);
        } else if (target.startsWith("http://") || target.startsWith("https://") || target.startsWith("file://")) {
            // Web and file targets also pass the menu data's need-token value under the key
            // needTaken.
            Bundle bundle = new Bundle();
            bundle.putString("Title", menuBean.getTitle());
            bundle.putString("needTaken",menuBean.getData().getNeedToken());
            UrlRouter.execute(mContext, target, bundle);
        } else if (TextUtils.equals(dataBean.getTarget().toLowerCase(), "checkVersion".toLowerCase())) {

            checkVersion();

        } else if (TextUtils.equals(target, "rate")) {
            // If the market can't be opened, a thank-you toast is shown instead.
            if (!TyCommonUtil.goToMarket(mContext)) {
                ToastUtil.shortToast(mContext, R.string.ty_thanks);
            }
        } else if (TextUtils.equals(target.toLowerCase(), "upload_log".toLowerCase())) {
            doUploadLog();
        } else if (TextUtils.equals(dataBean.getTarget().toLowerCase(), "version".toLowerCase())) {

            // Each tap bumps the count and cancels the pending reset. Taps 1 to 3 (count ≤ 3)
            // schedule a fresh reset 1000 ms out. A 4th tap inside those windows gives 4 > 3,
            // which zeroes the count with no reset pending.
            mVersionClickCount++;
            mHandler.removeMessages(MSG_VERSION_CLICK_COUNT_RESET);
            if (mVersionClickCount > VERSION_INFO_SHOW_COUNTS) {
                mVersionClickCount = 0;
            } else {
                mHandler.sendEmptyMessageDelayed(MSG_VERSION_CLICK_COUNT_RESET, CLICK_MESSAGE_DELAYED_TIME);
            }

        } else {
            // Unknown target, not handled here
            return false;
        }
        return true;
    }

    public void onMenuItemClick(MenuBean menuBean) {
        IMenuBean dataBean = menuBean.getData();
        // Divider cells are skipped first, and a missing data object or target ends the tap
        // silently.
        if (menuBean.isDivider()) { //A divider cell
            return;
        }

        if (dataBean == null || dataBean.getTarget() == null) {
            return;
        }

        menuClickDeal(dataBean, menuBean);

    }


    @Override
    public void onResult(UpdateDOWrapper wrapper) {
        // The guard is needed because the dialog may never have been created or may already be
        // closed.
        if(mDialog!=null&&mDialog.isShowing())
            mDialog.cancel();
        
        // A finished download offers install and an active one shows its version. An available
        // update not yet downloaded offers the download dialog.
        switch (wrapper.status){
            case NONEWVERSION:
                ToastUtil.showToast(mContext, mContext.getString(R.string.update_no_new_version));
                break;
            case DOWNLOADED:
                UpdateUtil.showInstallDialog(mContext, wrapper.updateDO,null);
                break;
            case DOWNLOADING:
                ToastUtil.showToast(mContext, mContext.getString(R.string.update_downloading, wrapper.updateDO.version));
                break;
            case UNDOWNLOADING:
                // Declining the download makes the view refresh its menu list, and accepting only
                // shows a downloading toast for the chosen version.
                UpdateUtil.showDonwloadDialog(mContext, wrapper.getUpdateBean(), new UpdateUtil.UpdateDownloadDialogListener() {
                    @Override
                    public void onCancel() {
                        mAboutView.updateMenuList();
                    }

                    @Override
                    public void onSubmit(UpdateBean update) {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.update_downloading, update.getVersion()));
                    }
                });
                break;
        }
    }




    /**
     * Routes to upload_log_action with action showLogUploadDialog only when the scheme service
     * exists and a module is registered for that target; otherwise the tap does nothing.
     */
    private void doUploadLog() {
        SchemeService schemeService = (SchemeService) MicroContext.getServiceManager().findServiceByInterface(
                SchemeService.class.getName());
        if (schemeService != null) {
            //消息中心上传日志的页面有.
            if (schemeService.getModuleClassByTarget("upload_log_action") != null) {
                UrlBuilder urlBuilder = new UrlBuilder(mContext, "upload_log_action");
                Bundle bundle = new Bundle();
                bundle.putString("action", "showLogUploadDialog");
                urlBuilder.putExtras(bundle);
                UrlRouter.execute(urlBuilder);
            }
        }
    }

    /**
     * Replaces the stored list without updating the view, and the next getAboutMenuList call
     * overwrites it.
     */
    public void setMenuBeanVLists(ArrayList<MenuBean> menuBeanVLists) {
        this.mMenuBeanVLists = menuBeanVLists;
    }

}
