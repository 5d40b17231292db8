/*
 * Drives the device category screen. It asks an NDeviceTypeModel, built with this presenter's
 * handler, for level-one, level-two and level-three category data, and handleMessage reacts to the
 * result codes by feeding the view or starting activation. Level-one entries are kept as three
 * parallel lists indexed by tab position, so queryDefaultShowData must have filled them before
 * queryCategoryLevel2Data reads an index. A chosen third-level item ends in gotoTipActivity, where
 * the first link mode decides between launching activation, picking an existing gateway, or asking
 * the user to set one up. The static dialog handler and runnable are shared by all instances and
 * cancelled in onDestroy.
 */
package com.tuya.smart.activator.device.list.contract.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.activator.device.list.R;
import com.tuya.smart.activator.device.list.constant.ConfigModeEnum;
import com.tuya.smart.activator.device.list.contract.model.NDeviceTypeModel;
import com.tuya.smart.activator.device.list.contract.model.interfaces.INDeviceTypeModel;
import com.tuya.smart.activator.device.list.contract.view.IDeviceTypeView;
import com.tuya.smart.activator.extra.bean.CategoryLevelOneBean;
import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean;
import com.tuya.smart.activator.extra.bean.CategoryLevelTwoBean;
import com.tuya.smart.activator.guide.api.bean.TyGuideInfoBean;
import com.tuya.smart.activator.relation.api.TyActivatorRelationKit;
import com.tuya.smart.activator.ui.body.api.TyActivatorUiBodyManager;
import com.tuya.smart.activator.ui.kit.analysis.TyActivatorEventPointsUploadKit;
import com.tuya.smart.activator.ui.kit.bean.GrideData;
import com.tuya.smart.activator.ui.kit.constant.ActivatorContext;
import com.tuya.smart.activator.ui.kit.dialog.BottomChooseGatewayDialog;
import com.tuya.smart.activator.ui.kit.utils.GatewayDataUtils;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ProgressUtil;
import com.syteno.stencil.utils.PreferencesGlobalUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceTypePresenter extends BasePresenter {

    private Context mContext;
    private IDeviceTypeView mView;
    private INDeviceTypeModel inDeviceTypeModel;
    /**
     * Created lazily on the main looper by showUserNoticeDialog and kept static, so it outlives
     * any one presenter.
     */
    private static Handler dialogHandler;                   //控制提示dialog的延时消失
    /**
     * Holds the last auto-dismiss task posted by showUserNoticeDialog; onDestroy cancels it
     * through this reference.
     */
    private static Runnable dialogRunnable;
    /**
     * Position of the level-one tab whose level-two data is shown. queryCategoryLevel2Data ignores
     * taps on it, and queryDefaultShowData resets it to 0.
     */
    private int currentLevel1Index;
    /**
     * Names, codes and types are parallel lists: index i of each comes from the same
     * CategoryLevelOneBean, and all three are refilled together.
     */
    private List<String> level1Names = new ArrayList<String>();
    private List<String> level1Codes = new ArrayList<String>();
    private List<Integer> level1Types = new ArrayList<Integer>();

    public DeviceTypePresenter(Context context, IDeviceTypeView deviceTypeView) {
        super(context);
        this.mContext = context;
        this.mView = deviceTypeView;
        // The model receives mHandler, and handleMessage below handles the result codes.
        inDeviceTypeModel = new NDeviceTypeModel(context, mHandler);
    }

    /**
     * 拼接得到最终要显示在末梢的数据
     */
    private void getCategoryLevel2ShowData(List<CategoryLevelTwoBean> categoryLevelTwoBeans) {
        List<GrideData> renderList = parseLevel2Data(categoryLevelTwoBeans);

        mView.showCategoryLevel2(renderList);

        // Hides the spinner raised by queryDefaultShowData or queryCategoryLevel2Data once the
        // grid is handed to the view.
        if (ProgressUtil.isShowLoading()) ProgressUtil.hideLoading();
    }

    private void getDefaultShowData(List<CategoryLevelOneBean> categoryLevelOneBeans) {
        //记录并展示一级菜单数据
        if (categoryLevelOneBeans != null && !categoryLevelOneBeans.isEmpty()) {

            level1Names.clear();
            level1Codes.clear();
            level1Types.clear();

            for (CategoryLevelOneBean levelOneBean : categoryLevelOneBeans) {
                level1Names.add(levelOneBean.getName());
                level1Codes.add(levelOneBean.getLevel1Code());
                level1Types.add(levelOneBean.getType());
            }

            mView.showCategoryLevel1(level1Names, level1Codes, level1Types);

        }
    }

    /**
     * Launches activation for the gateway bean with no parent. When needFinishCaller is true, the
     * context must be an Activity, since it is cast in order to finish it.
     */
    public static void gotoConnectWcGatewayActivity(Context context, CategoryLevelThirdBean bean, boolean needFinishCaller) {
        if (bean == null) return;
        TyActivatorUiBodyManager.INSTANCE.launch(context, bean, null, false, -1);
        if (needFinishCaller) {
            ((Activity) context).finish();
        }
    }

    /**
     * Performs the same launch as gotoConnectWcGatewayActivity; the two differ only in which
     * callers use them.
     */
    public static void gotoConnectWifiGatewayActivity(Context context, CategoryLevelThirdBean bean, boolean needFinishCaller) {
        if (bean == null) return;
        TyActivatorUiBodyManager.INSTANCE.launch(context, bean, null, false, -1);
        if (needFinishCaller) {
            ((Activity) context).finish();
        }
    }

    public static void gotoTipActivity(Context context, CategoryLevelThirdBean bean, CategoryLevelThirdBean cableGatewayBean, CategoryLevelThirdBean wifiGatewayBean, String parentPid, boolean needFinishCaller) {
        // The spinner is hidden first, so every early return below still leaves the screen usable.
        if (ProgressUtil.isShowLoading()) ProgressUtil.hideLoading();

        if (bean == null) return;

        // A non-empty sale text blocks activation; the text is shown in a notice that closes
        // itself after 1000 ms.
        if (!TextUtils.isEmpty(bean.getSale())) {
            // 该产品是个不在售的产品，弹窗提示用户
            showUserNoticeDialog(context, bean.getSale(), 1000);
            return;
        }

        List<Integer> aps = bean.getLinkModeTypes();
        // Null or empty link modes end here without launching anything or finishing the caller.
        if (aps == null || aps.isEmpty()) {
            return;
        }

        // Stored so that showChooseGatewayDialog can launch this bean after the user picks a
        // gateway.
        ActivatorContext.INSTANCE.setTargetActivatorCategory(bean);
        // Only the first link mode counts. For example, types [3, 2] take the ZIGSUB branch
        // because 3 is ZIGSUB's code.
        int type = aps.get(0);
        if (type == ConfigModeEnum.ZIGSUB.getType()) {
            // With a parent pid the sub device launches under it. Otherwise, an existing device
            // with Zigbee config opens the gateway chooser, and with none the user is asked to set
            // up a cable or Wi-Fi gateway.
            if (!TextUtils.isEmpty(parentPid)) {
                TyActivatorUiBodyManager.INSTANCE.launch(context, bean, parentPid, false, -1);
            } else {
                if (isHasActivedGateview()) {
                    showChooseGatewayDialog(context, true);
                } else {
                    remindToConfigGateway(context, cableGatewayBean, wifiGatewayBean, needFinishCaller);
                }
            }
            return;
        }
        if (type == ConfigModeEnum.SUB433.getType()) {
            if (!TextUtils.isEmpty(parentPid)) {
                TyActivatorUiBodyManager.INSTANCE.launch(context, bean, parentPid, false, -1);
            } else {
                if (isHasActived433Gateview()) {
                    showChooseGatewayDialog(context, false);
                } else {
                    // The 433 path offers only the Wi-Fi gateway bean. On both sub-device paths,
                    // needFinishCaller only matters if the gateway reminder is reached.
                    remindToConfigGateway(context, wifiGatewayBean, needFinishCaller);
                }
            }
            return;
        }
        //走ui体系的流程
        TyActivatorUiBodyManager.INSTANCE.launch(context, bean, null, false, -1);
        // The "manual" entry event is uploaded only on this general path.
        TyActivatorEventPointsUploadKit.getInstance().eventEntryTypeUpload("manual");
        if (needFinishCaller) {
            ((Activity) context).finish();
        }
    }

    /**
     * Stops at the first device reporting hasConfigSubpieces; an empty device list gives false.
     */
    public static boolean isHasActived433Gateview() {
        List<DeviceBean> deviceList = TyActivatorRelationKit.INSTANCE.getRelation().getDeviceList();
        for (DeviceBean bean : deviceList) {
            if (bean.hasConfigSubpieces()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as the 433 check, but it tests hasConfigZigbee instead.
     */
    public static boolean isHasActivedGateview() {
        List<DeviceBean> deviceList = TyActivatorRelationKit.INSTANCE.getRelation().getDeviceList();
        for (DeviceBean bean : deviceList) {
            if (bean.hasConfigZigbee()) {
                return true;
            }
        }
        return false;
    }

    private List<GrideData> parseLevel2Data(List<CategoryLevelTwoBean> categoryLevelTwoBeans) {
        List<GrideData> renderList = new ArrayList<GrideData>();
        // Null or empty input gives an empty, non-null list, so the view always receives something
        // to render.
        if (categoryLevelTwoBeans == null || categoryLevelTwoBeans.isEmpty()) {
            return renderList;
        }
        for (CategoryLevelTwoBean twoBean : categoryLevelTwoBeans) {

            // Groups without level-three items are dropped, header included.
            if (twoBean.getLevel3Items() == null) continue;

            // Groups tagged "undefined" get no header. A header spans 3 while each item cell spans
            // 1, so a group tagged "undefined" with 4 items adds 4 entries, and any other tag with
            // 2 items adds 3.
            if (!TextUtils.equals(twoBean.getTagCode(), "undefined")) {
                GrideData titleRenderData = new GrideData();
                titleRenderData.setTitle(twoBean.getName());
                titleRenderData.setSpanCount(3);
                titleRenderData.setViewType(0);
                renderList.add(titleRenderData);
            }
            for (CategoryLevelThirdBean thirdBean : twoBean.getLevel3Items()) {
                GrideData renderData = new GrideData();
                renderData.setSpanCount(1);
                renderData.setViewType(1);
                renderData.setCategoryLevelThirdBean(thirdBean);
                renderList.add(renderData);
            }
        }

        return renderList;
    }

    /**
     * Single-gateway reminder: confirm opens that gateway's activation when the bean is non-null,
     * and cancel only finishes the caller when asked. The context is cast to Activity here, so it
     * must be one.
     */
    @SuppressLint("JavaChineseString")
    public static void remindToConfigGateway(final Context context, final CategoryLevelThirdBean wrapper, final boolean needFinishCaller) {
        FamilyDialogUtils.showConfirmAndCancelDialog(((Activity) context), context.getString(R.string.no_activated_gateway), context.getString(R.string.no_activated_gateway_content), context.getString(R.string.ty_config), context.getString(R.string.ty_cancel), new FamilyDialogUtils.ConfirmAndCancelListener() {
            @Override
            public void onConfirmClick() {
                if (wrapper != null) {
                    gotoConnectWifiGatewayActivity(context, wrapper, needFinishCaller);
                }
            }

            @Override
            public void onCancelClick() {
                if (needFinishCaller) ((Activity) context).finish();
            }
        });
    }

    public static void showChooseGatewayDialog(Context context, boolean isZigbee) {
        // The boolean selects either the Zigbee or the 433 gateway list from GatewayDataUtils.
        BottomChooseGatewayDialog bottomChooseGatewayDialog = new BottomChooseGatewayDialog(context,
                isZigbee ? GatewayDataUtils.INSTANCE.getZigbeeGatewayList() : GatewayDataUtils.INSTANCE.get433GatewayList(), true);
        bottomChooseGatewayDialog.setGatewayChooseListener(new BottomChooseGatewayDialog.GatewayChooseListener() {
            @Override
            public void onSkip() {

            }

            @Override
            public void onGatewayChoose(String gatewayDevId, String mGwNickName) {
                // Uses the target stored by gotoTipActivity. If it has since been cleared, as
                // onDestroy does, choosing a gateway only closes the dialog.
                if (ActivatorContext.INSTANCE.getTargetActivatorCategory() != null) {
                    TyActivatorUiBodyManager.INSTANCE.launch(context, ActivatorContext.INSTANCE.getTargetActivatorCategory(), gatewayDevId, false, -1);
                }
                bottomChooseGatewayDialog.dismiss();
            }

            @Override
            public void onCancel() {

            }
        });
        bottomChooseGatewayDialog.show();
    }

    private static void showUserNoticeDialog(Context context, String tips, long delayTime) {
        final Dialog dialog = new Dialog(context, R.style.loadingDialog_Loading_NoDimAmount);
        View view = LayoutInflater.from(context).inflate(R.layout.config_user_notice_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_user_notice_content);
        // Empty tips keep the layout's own text.
        if (!TextUtils.isEmpty(tips)) {
            textView.setText(tips);
        }
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        if (dialogHandler == null) {
            dialogHandler = new Handler(Looper.getMainLooper());
        }

        // Each call replaces the stored runnable; the isShowing check keeps a late dismiss
        // harmless if the dialog is already closed.
        dialogRunnable = new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        };

        dialogHandler.postDelayed(dialogRunnable, delayTime);
    }

    public void gotoConfigTipsView(CategoryLevelThirdBean categoryLevelThirdBean, int pid, String levelOneCode) {
        if (categoryLevelThirdBean == null) return;

        // The detail is looked up by pid and level-one code, and the two gateway beans are needed
        // later by the gateway reminder.
        CategoryLevelThirdBean cacheThirdDetailData = inDeviceTypeModel.getMemoryCacheThirdDetailData(pid, levelOneCode);
        CategoryLevelThirdBean cableGatewayBean = inDeviceTypeModel.getMemoryCacheCableGatewayBean();
        CategoryLevelThirdBean wifiGatewayBean = inDeviceTypeModel.getMemoryCacheWifiGatewayBean();

        // If any of the three is missing, the detail is fetched instead; a detail reply handled as
        // 1061111 in handleMessage continues on to gotoTipActivity.
        if (cacheThirdDetailData == null || cableGatewayBean == null || wifiGatewayBean == null) {
            // 内存缓存不全，请求第三级详情数据
            ProgressUtil.showLoading(mContext, R.string.loading);
            inDeviceTypeModel.requestCategoryLevel3DataDetail(categoryLevelThirdBean, pid, levelOneCode);
            return;
        }
        // The cached detail's display, lead flag and link modes are copied onto the tapped bean.
        // It then goes to gotoTipActivity with no parent pid and without finishing the screen.
        categoryLevelThirdBean.setDisplay(cacheThirdDetailData.getDisplay());
        categoryLevelThirdBean.setEnableLead(cacheThirdDetailData.isEnableLead());
        categoryLevelThirdBean.setLinkModes(cacheThirdDetailData.getLinkModes());
        gotoTipActivity(mContext, categoryLevelThirdBean, cableGatewayBean, wifiGatewayBean, null, false);

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message, including ones passed on to super, is cast to Result first.
        Result result = (Result) msg.obj;
        switch (msg.what) {
            // 一级数据请求失败
            case 1011111:
                mView.getErrMsg(result.getErrorCode(), result.getError());
                if (ProgressUtil.isShowLoading()) ProgressUtil.hideLoading();
                break;
            // 一级数据请求成功
            case 1021111:
                // On level-one success the tabs are recorded, then cached level-two data for entry
                // 0 is shown, matching the index that queryDefaultShowData reset.
                List<CategoryLevelOneBean> categoryLevelOneBeans = (List<CategoryLevelOneBean>) result.obj;
                getDefaultShowData(categoryLevelOneBeans);
                // An empty list still hides the spinner here, because getCategoryLevel2ShowData is
                // not called.
                if (categoryLevelOneBeans.size() > 0) {
                    CategoryLevelOneBean bean = categoryLevelOneBeans.get(0);
                    List<CategoryLevelTwoBean> categoryLevelTwoBeans = inDeviceTypeModel.getCacheCategoryLevel2Data(bean.getLevel1Code(), bean.getType());
                    getCategoryLevel2ShowData(categoryLevelTwoBeans);
                } else {
                    if (ProgressUtil.isShowLoading()) ProgressUtil.hideLoading();
                }

                break;

            // 二级数据请求成功
            case 1041111:
                List<CategoryLevelTwoBean> categoryLevelTwoBeans = (List<CategoryLevelTwoBean>) result.obj;
                getCategoryLevel2ShowData(categoryLevelTwoBeans);

                break;

            // 三级详情数据请求成功
            case 1061111:
                CategoryLevelThirdBean categoryLevelThirdBean = (CategoryLevelThirdBean) result.obj;
                // Here the gateway beans come from the model's getCache getters, not the
                // memory-cache ones read in gotoConfigTipsView.
                gotoTipActivity(mContext, categoryLevelThirdBean, inDeviceTypeModel.getCacheCableGatewayBean(), inDeviceTypeModel.getCacheWifiGatewayBean(), null, false);
                break;

            // 配网引导判断成功
            case 1081111:
                TyGuideInfoBean tyGuideInfoBean = (TyGuideInfoBean) result.obj;
                mView.showGuideSecond(tyGuideInfoBean);
                break;

            default:
                // Unknown codes go to the base presenter; handled ones return true.
                return super.handleMessage(msg);
        }
        return true;
    }

    public void judgeConfigGuideSecond() {
        // Once the config_guide_step preference is true, the model is not asked, so no guide
        // result is produced.
        if (PreferencesGlobalUtil.getBoolean("config_guide_step")) {
            return;
        }
        inDeviceTypeModel.judgeConfigGuideSecond();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the target stops a still-open gateway chooser from launching activation, and
        // the pending notice dismiss is cancelled as well.
        ActivatorContext.INSTANCE.setTargetActivatorCategory(null);
        inDeviceTypeModel.cleanMemoryCache();
        if (dialogHandler != null) dialogHandler.removeCallbacks(dialogRunnable);

    }

    public void queryCategoryLevel2Data(int position) {
        // position must be a valid index into the level-one lists, and a tap on the current tab
        // sends nothing. For example, moving from 0 to 2 stores 2, shows loading, and requests
        // with level1Codes[2] and level1Types[2].
        if (position == currentLevel1Index) return;
        this.currentLevel1Index = position;
        ProgressUtil.showLoading(mContext, R.string.loading);
        inDeviceTypeModel.requestCategoryLevel2Data(level1Codes.get(position), level1Types.get(position));
    }

    /**
     * 获取一级分类数据
     */
    public void queryDefaultShowData() {
        ProgressUtil.showLoading(mContext, R.string.loading);

        inDeviceTypeModel.requestCategoryLevel1Data();

        // Reset to 0 because level-one success displays the first entry's level-two data.
        currentLevel1Index = 0;
    }

    @SuppressLint("JavaChineseString")
    public static void remindToConfigGateway(final Context context, final CategoryLevelThirdBean cableGatewayTypeBean, final CategoryLevelThirdBean wifiGatewayTypeBean, final boolean needFinishCaller) {
        // With both beans the user chooses: position 0 is the cable gateway and 1 the Wi-Fi one.
        // With only one bean, the single-gateway reminder is used, preferring Wi-Fi. With neither,
        // nothing is shown and the caller is not finished.
        if (wifiGatewayTypeBean != null && cableGatewayTypeBean != null) {
            FamilyDialogUtils.showChooseDialog(context, context.getString(R.string.no_activated_gateway), context.getString(R.string.no_activated_gateway_content), new String[]{
                    context.getString(R.string.ty_activator_config_cable_gateway), context.getString(R.string.ty_activator_config_wifi_gateway)}, false, new FamilyDialogUtils.SingleChooseListener() {
                @Override
                public void onChoose(int position) {
                    if (position == 0) {
                        gotoConnectWcGatewayActivity(context, cableGatewayTypeBean, needFinishCaller);
                    } else if (position == 1) {
                        gotoConnectWifiGatewayActivity(context, wifiGatewayTypeBean, needFinishCaller);
                    }
                }

                @Override
                public void onCancelClick() {
                    if (needFinishCaller) ((Activity) context).finish();
                }
            });
        } else {
            if (wifiGatewayTypeBean != null) {
                remindToConfigGateway(context, wifiGatewayTypeBean, needFinishCaller);
            } else if (cableGatewayTypeBean != null) {
                remindToConfigGateway(context, cableGatewayTypeBean, needFinishCaller);
            }
        }
    }
}
