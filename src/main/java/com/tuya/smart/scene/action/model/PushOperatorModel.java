/*
 * Builds an ordered map of notification options for one scene and keeps it up to date, handing it
 * to the view through resultSuccess. getThirdServiceInfo must run first. It creates pushMap with a
 * message-push entry, adds phone-call and SMS entries when the server lists those keys, and starts
 * the count and recipient queries for them. Those queries' success handlers change only an entry
 * already in pushMap, then publish the whole map again with 5003; the initial build publishes with
 * 5004. Failures of the follow-up queries are ignored, so the entry keeps the values it was built
 * with.
 */
package com.tuya.smart.scene.action.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.scene.base.bean.MobileTimesCountBean;
import com.tuya.smart.scene.base.bean.SceneThirdInfoBean;
import com.tuya.smart.scene.base.bean.ThirdPartInfoBean;
import com.tuya.smart.scene.base.bean.UserBean;
import com.tuya.smart.scene.base.bean.VoiceUser;
import com.tuya.smart.scene.base.bean.VoiceUserBean;
import com.tuya.smart.scene.base.business.SceneBusiness;
import com.tuya.smart.scene.biz.ui.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PushOperatorModel extends BaseModel {

    /**
     * Notification type sent with both the SMS count query and the SMS recipient query.
     */
    private static final String SMS_NOTIFICATION_TYPE = "sms_notification";
    /**
     * Null until getThirdServiceInfo gets a reply. Insertion order fixes the display order, with
     * the message entry first. Every callback here shares this map and mutates its entries in
     * place.
     */
    private LinkedHashMap<String, ThirdPartInfoBean> pushMap;
    private SceneBusiness business = new SceneBusiness();

    /**
     * Keys of pushMap; the phone and SMS keys are matched against the name keys the server
     * returns.
     */
    public static final String MESSAGE_NAME_KEY = "personal_push_message_service";
    public static final String PHONE_NAME_KEY = "personal_push_call_service";
    public static final String NOTE_NAME_KEY= "personal_push_sms_service";


    public PushOperatorModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    /**
     * 获取电话通知剩余次数
     */
    public void getMobileTimesCount() {
        // On success, the phone entry's remaining times and unable tip are updated only if pushMap
        // exists, holds the phone key and the reply is non-null; otherwise nothing is published.
        business.getMobileTimesCount(new Business.ResultListener<MobileTimesCountBean>() {
            @Override
            public void onSuccess(BusinessResponse businessResponse, MobileTimesCountBean mobileTimesCountBean, String s) {
                if (pushMap != null && pushMap.containsKey(PHONE_NAME_KEY)) {
                    if (mobileTimesCountBean != null) {
                        ThirdPartInfoBean info = pushMap.get(PHONE_NAME_KEY);
                        info.setTimes(mobileTimesCountBean.getRemainingTimes());
                        String desc = mobileTimesCountBean.getPackageDesc();
                        // A null or empty package description is stored as an empty tip, so this
                        // reply never leaves a null tip on the entry.
                        info.setUnableTip(TextUtils.isEmpty(desc) ? "" : desc);
                        // This is the same object mutated above; re-putting an existing key keeps
                        // its place in the LinkedHashMap.
                        pushMap.put(PHONE_NAME_KEY, info);
                        resultSuccess(5003, pushMap);
                    }
                }
            }

            @Override
            public void onFailure(BusinessResponse businessResponse, MobileTimesCountBean mobileTimesCountBean, String s) {

            }
        });
    }

    /**
     * 获取短信次数
     */
    public void getSmsTimesCount() {
        // Same flow as getMobileTimesCount, but for the SMS entry and using the SMS notification
        // type.
        business.getSmsTimesCount(SMS_NOTIFICATION_TYPE, new Business.ResultListener<MobileTimesCountBean>() {
            @Override
            public void onSuccess(BusinessResponse businessResponse, MobileTimesCountBean mobileTimesCountBean, String s) {
                if (pushMap != null && pushMap.containsKey(NOTE_NAME_KEY)) {
                    if (mobileTimesCountBean != null) {
                        ThirdPartInfoBean info = pushMap.get(NOTE_NAME_KEY);
                        info.setTimes(mobileTimesCountBean.getRemainingTimes());
                        String desc = mobileTimesCountBean.getPackageDesc();
                        info.setUnableTip(TextUtils.isEmpty(desc) ? "" : desc);
                        pushMap.put(NOTE_NAME_KEY, info);
                        resultSuccess(5003, pushMap);
                    }
                }
            }

            @Override
            public void onFailure(BusinessResponse businessResponse, MobileTimesCountBean mobileTimesCountBean, String s) {

            }
        });
    }

    /**
     * 查询短信接收用户
     */
    public void getSmsUser(String sceneId) {
        // Needs pushMap to hold the SMS key and at least one user; a null or empty user list
        // leaves the subtitle unchanged.
        business.notificationTypeUserQuery(sceneId, SMS_NOTIFICATION_TYPE, new Business.ResultListener<UserBean>() {
            @Override
            public void onSuccess(BusinessResponse businessResponse, UserBean userBean, String s) {
                if (pushMap != null && pushMap.containsKey(NOTE_NAME_KEY)) {
                    if (userBean != null && userBean.getUserList() != null && !userBean.getUserList().isEmpty()) {
                        StringBuilder userName = new StringBuilder();
                        List<VoiceUser> users = userBean.getUserList();
                        userName.append(mContext.getString(R.string.scene_note_to)).append(":");
                        // Each name is followed by a comma, and the last comma is cut off below;
                        // e.g. users A and B give "<prefix>:A,B," before trimming and
                        // "<prefix>:A,B" after.
                        for (VoiceUser user: users) {
                            userName.append(user.getUsername()).append(",");
                        }
                        ThirdPartInfoBean info = pushMap.get(NOTE_NAME_KEY);
                        String name = userName.toString();
                        info.setSubtitle(name.substring(0, name.length() - 1));
                        pushMap.put(NOTE_NAME_KEY, info);
                        resultSuccess(5003, pushMap);
                    }
                }
            }

            @Override
            public void onFailure(BusinessResponse businessResponse, UserBean userBean, String s) {

            }
        });
    }

    /**
     * 查询场景拥有的推送
     */
    public void getThirdServiceInfo(final String sceneId) {
        // Rebuilds pushMap from scratch on each reply, so entries and values from earlier calls
        // are dropped. A null list leaves pushMap untouched and publishes nothing.
        business.getThirdPartyInfo(new Business.ResultListener<ArrayList<SceneThirdInfoBean>>() {
            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<SceneThirdInfoBean> sceneThirdInfoBeans, String s) {
                if (sceneThirdInfoBeans != null) {
                    pushMap = new LinkedHashMap<>();
                    // The message-push entry is added on every non-null reply and carries no URL.
                    ThirdPartInfoBean tp = new ThirdPartInfoBean(MESSAGE_NAME_KEY, null);
                    tp.setPushIcon(R.drawable.scene_action_message);
                    tp.setTitle(mContext.getString(R.string.scene_push_message_phone));
                    pushMap.put(MESSAGE_NAME_KEY, tp);
                    for (SceneThirdInfoBean bean : sceneThirdInfoBeans) {
                        // Only phone-call and SMS keys are taken; any other name key from the
                        // server is skipped.
                        if (bean.getNameKey().equals(PHONE_NAME_KEY) ||
                                bean.getNameKey().equals(NOTE_NAME_KEY)) {
                            ThirdPartInfoBean info = new ThirdPartInfoBean(bean.getNameKey(), bean.getUrl());
                            if (TextUtils.equals(bean.getNameKey(), PHONE_NAME_KEY)) {
                                // The follow-up queries start before this entry is put into
                                // pushMap, and their handlers update it only once the key is
                                // present.
                                getMobileTimesCount();
                                getVoiceUser(sceneId);
                                info.setPushIcon(R.drawable.scene_action_phone);
                                info.setTitle(mContext.getString(R.string.scene_phone_notice));
                            } else {
                                getSmsTimesCount();
                                getSmsUser(sceneId);
                                info.setPushIcon(R.drawable.scene_action_sms);
                                info.setTitle(mContext.getString(R.string.scene_note_notice));
                            }
                            pushMap.put(bean.getNameKey(), info);
                        }
                    }
                    // Published once after the loop; later updates from the follow-up queries
                    // arrive with 5003.
                    resultSuccess(5004, pushMap);
                }
            }

            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<SceneThirdInfoBean> sceneThirdInfoBeans, String s) {
                // On failure the map falls back to the message entry alone, still published with
                // 5004, so the view gets a list either way.
                pushMap = new LinkedHashMap<>();
                ThirdPartInfoBean tp = new ThirdPartInfoBean(MESSAGE_NAME_KEY, null);
                tp.setPushIcon(R.drawable.scene_action_message);
                tp.setTitle(mContext.getString(R.string.scene_push_message_phone));
                pushMap.put(MESSAGE_NAME_KEY, tp);
                resultSuccess(5004, pushMap);
            }
        });
    }

    /**
     * 查询场景接电话的用户
     */
    public void getVoiceUser(String sceneId) {
        // Same flow as getSmsUser, but for phone-call recipients, using the voice user query and
        // the call-to prefix.
        business.voiceUserQuery(sceneId, new Business.ResultListener<VoiceUserBean>() {
            @Override
            public void onSuccess(BusinessResponse businessResponse, VoiceUserBean userBean, String s) {
                if (pushMap != null && pushMap.containsKey(PHONE_NAME_KEY)) {
                    if (userBean != null && userBean.getUserList() != null && !userBean.getUserList().isEmpty()) {
                        StringBuilder userName = new StringBuilder();
                        List<VoiceUser> users = userBean.getUserList();
                        userName.append(mContext.getString(R.string.scene_call_to)).append(":");
                        for (VoiceUser user: users) {
                            userName.append(user.getUsername()).append(",");
                        }
                        ThirdPartInfoBean info = pushMap.get(PHONE_NAME_KEY);
                        String name = userName.toString();
                        info.setSubtitle(name.substring(0, name.length() - 1));
                        pushMap.put(PHONE_NAME_KEY, info);
                        resultSuccess(5003, pushMap);
                    }
                }
            }

            @Override
            public void onFailure(BusinessResponse businessResponse, VoiceUserBean userBean, String s) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Passes teardown to the business object that issued every request in this class.
        business.onDestroy();
    }
}
