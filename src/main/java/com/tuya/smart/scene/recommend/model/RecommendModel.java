/*
 * Loads and saves data for the recommended-scene screen by calling the scene business layer and
 * the home SDK, then handing each outcome to the base model's resultSuccess or resultError with an
 * integer code that tells the listener which request finished. The scene being edited comes from
 * the shared SceneDataModelManager rather than from a map. Its existing actions are copied into
 * mOldTasks when the base model asks for the bean. Every network request goes through one
 * SceneBusiness instance, which is created in the constructor and passed the onDestroy call.
 */
package com.tuya.smart.scene.recommend.model;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.scene.base.bean.MobileTimesCountBean;
import com.tuya.smart.scene.base.bean.SceneThirdInfoBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.business.SceneBusiness;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.biz.api.R;
import com.tuya.smart.scene.edit.model.BaseSceneModel;
import com.tuya.smart.sdk.api.IResultCallback;
import com.syteno.stencil.app.GlobalConfig;

import java.util.ArrayList;
import java.util.Map;

/**
 * 智能场景模块逻辑。
 */
public class RecommendModel extends BaseSceneModel implements IRecommendModel {

    /**
     * Single business object shared by every request of this model; it is created in the
     * constructor and released through onDestroy.
     */
    private SceneBusiness mBusiness;

    public RecommendModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
        mBusiness = new SceneBusiness();
    }

    @Override
    protected SmartSceneBean createSceneBean() {
        // Takes the bean currently held by the shared manager; it must not be null, since
        // getActions is called on it without a check.
        SmartSceneBean tempSceneBean = SceneDataModelManager.getInstance().getCurEditSmartSceneBean();

        // Appends the scene's current actions to mOldTasks from the base model; nothing is added
        // when that list is null or the scene has no actions, and a second call appends them
        // again.
        if (mOldTasks != null && tempSceneBean.getActions() != null) {
            mOldTasks.addAll(tempSceneBean.getActions());
        }

        return tempSceneBean;
    }

    @Override
    protected Map<String, SmartSceneBean> createSceneMap() {
        // Recommended scenes are not kept in a map here; the bean comes from createSceneBean
        // instead.
        return null;
    }
    @Override
    public void getMobileServiceStatus() {
        // Success reports the count bean under code 36; failure reports the message string as both
        // error code and message under 32.
        mBusiness.getMobileTimesCount(new Business.ResultListener<MobileTimesCountBean>() {
            @Override
            public void onSuccess(BusinessResponse businessResponse, MobileTimesCountBean mobileTimesCountModel, String s) {
                resultSuccess(36, mobileTimesCountModel);
            }

            @Override
            public void onFailure(BusinessResponse businessResponse, MobileTimesCountBean mobileTimesCountModel, String s) {
                resultError(32, s, s);
            }
        });
    }

    /**
     * Asks for a shopping link for the given panel IDs. A reply with access true reports jumpUrl
     * under 48, access false reports error code "1001" with the no-product text under 38, and a
     * null reply reports nothing.
     */
    private void getRecommendShoppingUrl(String phoneCode, String panelId, String[] ids){
        mBusiness.getRecommendShoppingUrl(phoneCode,panelId,ids,new Business.ResultListener<JSONObject>(){

            @Override
            public void onFailure(BusinessResponse businessResponse, JSONObject jsonObject, String errorMsg) {
                resultError(38,businessResponse.getErrorCode(),businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, JSONObject jsonObject, String s) {
                if (jsonObject != null){
                    boolean isAccess = jsonObject.getBooleanValue("access");
                    String url = jsonObject.getString("jumpUrl");
                    if(isAccess){
                        resultSuccess(48,url);
                    } else {
                        resultError(38,"1001",mContext.getString(R.string.scene_no_product));
                    }
                }
            }
        });
    }

    @Override
    public void getProductUrl(String panelId) {
        String phoneCode = TuyaHomeSdk.getUserInstance().getUser().getPhoneCode();
        // The request path depends only on the running app's package name, as checked by
        // isTuyaApp.
        if (isTuyaApp()) {
            String ids = panelId;
            // Splits the comma-separated IDs; the raw panelId is passed on only when the split
            // yields no elements, so "a,b" sends ["a","b"] with an empty panel ID.
            String[] ids1 = ids.split(",");
            String panelId1 = "";
            if (ids1.length == 0){
                panelId1 = panelId;
            }
            getRecommendShoppingUrl(phoneCode,panelId1,ids1);
        } else {
            // Other packages use the product URL request: commodityStatus 0 reports the no-product
            // error under 38, any other status reports path under 37, and a null body reports
            // nothing.
            mBusiness.getGetProducturl(panelId, phoneCode, new Business.ResultListener<JSONObject>() {
                @Override
                public void onSuccess(BusinessResponse businessResponse, JSONObject jsonObject, String s) {
                    if (jsonObject != null){
                        int commodityStatus = jsonObject.getIntValue("commodityStatus");
                        String url = jsonObject.getString("path");
                        if(commodityStatus == 0){
                            resultError(38, "1001", mContext.getString(R.string.scene_no_product));
                        } else {
                            resultSuccess(37, url);
                        }
                    }
                }
                @Override
                public void onFailure(BusinessResponse businessResponse, JSONObject jsonObject, String s) {
                    resultError(38, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            });
        }
    }
    private boolean isTuyaApp() {
        // True only when the package name exactly equals one of the two listed names.
        return (GlobalConfig.getApplication().getPackageName().equals("com.tuya.smart")
                || GlobalConfig.getApplication().getPackageName().equals("com.tuya.smartlife"));
    }
    @Override
    public void getSMSServiceStatus() {
        // Handled like getMobileServiceStatus but for the "sms_notification" count, which is
        // reported under 35 on success.
        mBusiness.getSmsTimesCount("sms_notification", new Business.ResultListener<MobileTimesCountBean>() {
            @Override
            public void onSuccess(BusinessResponse businessResponse, MobileTimesCountBean mobileTimesCountBean, String s) {
                resultSuccess(35, mobileTimesCountBean);
            }

            @Override
            public void onFailure(BusinessResponse businessResponse, MobileTimesCountBean mobileTimesCountBean, String s) {
                resultError(32, s, s);
            }
        });

    }

    @Override
    public void getServiceInfo() {
        // The third-party info list is reported under 34; a failure produces no result call.
        mBusiness.getThirdPartyInfo(new Business.ResultListener<ArrayList<SceneThirdInfoBean>>() {
            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<SceneThirdInfoBean> sceneThirdInfoModelList, String s) {
                resultSuccess(34, sceneThirdInfoModelList);
            }

            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<SceneThirdInfoBean> sceneThirdInfoModelList, String s) {}
        });
    }


    @Override
    public void onDestroy() {
        mBusiness.onDestroy();
    }

    @Override
    public void saveRecommendScene(SmartSceneBean sceneBean) {
        // A lone condition with entity type 99 is dropped by nulling the conditions on the
        // caller's own bean before copying, so the saved scene has none. With two or more
        // conditions, any of type 99 are kept.
        if (sceneBean.getConditions() != null && sceneBean.getConditions().size() == 1 && sceneBean.getConditions().get(0).getEntityType() == 99){
            sceneBean.setConditions(null);
        }
        // Copies the editor bean field by field into the SDK's SceneBean; coverColor is sent as
        // displayColor and isTop as stickyOnTop.
        SceneBean cloudSceneBean = new SceneBean();
        cloudSceneBean.setActions(sceneBean.getActions());
        cloudSceneBean.setBackground(sceneBean.getBackground());
        cloudSceneBean.setCode(sceneBean.getCode());
        cloudSceneBean.setConditions(sceneBean.getConditions());
        cloudSceneBean.setEnabled(sceneBean.isEnabled());
        cloudSceneBean.setStickyOnTop(sceneBean.isTop());
        cloudSceneBean.setId(sceneBean.getId());
        cloudSceneBean.setName(sceneBean.getName());
        cloudSceneBean.setMatchType(sceneBean.getMatchType());
        cloudSceneBean.setBoundForPanel(sceneBean.isBoundForPanel());
        cloudSceneBean.setPreConditions(sceneBean.getPreConditions());
        cloudSceneBean.setNewLocalScene(sceneBean.isNewLocalScene());
        cloudSceneBean.setLocalLinkage(sceneBean.isLocalLinkage());


        cloudSceneBean.setStickyOnTop(sceneBean.isTop());

        cloudSceneBean.setHotCount(sceneBean.getHotCount());
        cloudSceneBean.setDisplayColor(sceneBean.getCoverColor());
        cloudSceneBean.setCoverIcon(sceneBean.getCoverIcon());

        // The scene ID must be a numeric string, because Long.parseLong throws
        // NumberFormatException otherwise; the home ID comes from SceneUtil.getHomeId.
        TuyaHomeSdk.getSceneManagerInstance().recommendSceneSave(SceneUtil.getHomeId(), Long.parseLong(cloudSceneBean.getId()), cloudSceneBean, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultError(40,code,error);
            }

            @Override
            public void onSuccess() {
                // Reports the caller's bean under 39, including any condition change made above.
                resultSuccess(39,sceneBean);

            }
        });
    }

    @Override
    public void unLikeRecommend(long homeId, long sceneId) {
        // Removal passes null as the third argument; success reports 41 with no data, and errors
        // are ignored.
        TuyaHomeSdk.getSceneManagerInstance().recommendSceneRemove(homeId, sceneId, null,new IResultCallback(){

            @Override
            public void onSuccess() {
                resultSuccess(41,null);
            }

            @Override
            public void onError(String s, String s1) {

            }
        });
    }

    @Override
    public boolean isRecommended() {
        // Marks every scene handled by this model as recommended.
        return true;
    }
}
