/*
 * Keeps the alarm, family, notify and marketing push switches in local preferences, keeps them in
 * step with the server through the push SDK, and builds the settings menu from them. init runs
 * from the constructor. It asks the server for the overall push status, each typed status and the
 * do-not-disturb schedule list. Any answer that changes local state is saved and reported through
 * resultSuccess, with code 101 for the overall status and 100 otherwise, so the presenter redraws.
 * getNodisturbSwitchList reads only the stored preferences and the schedule subtitle, so it shows
 * whatever callbacks have arrived so far. The switch methods write preferences only after the SDK
 * reports success and send failures as resultError -100.
 */
package com.tuya.smart.message.base.model.nodisturb;

import android.content.Context;

import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.message.R;
import com.tuya.smart.personal.base.utils.MenuUtils;
import com.tuya.smart.message.base.utils.PushStatusUtils;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;
import com.tuya.smart.sdk.bean.push.PushStatusBean;
import com.tuya.smart.sdk.bean.push.PushType;
import com.syteno.stencil.bean.IMenuBean;
import com.syteno.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

public class NodisturbSwitchModel extends BaseModel implements INodisturbSwitchModel {

    /**
     * Subtitle of the schedule row in the menu. It starts as the "none" text and is replaced when
     * the getDNDList answer in init arrives.
     */
    private String deviceAlarmNotDisturbVOListStr = mContext.getString(R.string.ty_message_alarm_dnd_schedule_none);

    public NodisturbSwitchModel(Context context, SafeHandler handler) {
        super(context, handler);
        init();
    }

    @Override
    public void init() {
        TuyaHomeSdk.getPushInstance().getPushStatus(new ITuyaResultCallback<PushStatusBean>() {
            @Override
            public void onSuccess(PushStatusBean pushStatusBean) {
                // Guards against a null bean or an empty string, because Integer.parseInt throws
                // on an empty string. The stored number is later compared with 1 to decide whether
                // the menu group is shown.
                if (pushStatusBean != null && !pushStatusBean.getIsPushEnable().isEmpty()) {
                    PushStatusUtils.updateLocalPushStatus(Integer.parseInt(pushStatusBean.getIsPushEnable()));
                    NodisturbSwitchModel.this.resultSuccess(101, null);
                }
            }

            @Override
            public void onError(String s, String s1) {

            }
        });

        TuyaHomeSdk.getPushInstance().getPushStatusByType(PushType.PUSH_ALARM, new ITuyaDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                // The comparison uses default true, so a server value of true with nothing stored
                // sends no message. Only a value that differs is saved and reported with code 100.
                // The family and notify callbacks below follow the same rule.
                if (value != PreferencesUtil.getBoolean("nodisturb_switch_alarm", true)) {
                    NodisturbSwitchModel.this.setChecked(PushType.PUSH_ALARM, value);
                    NodisturbSwitchModel.this.resultSuccess(100, null);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {

            }
        });

        TuyaHomeSdk.getPushInstance().getPushStatusByType(PushType.PUSH_FAMILY, new ITuyaDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                if (value != PreferencesUtil.getBoolean("nodisturb_switch_family", true)) {
                    NodisturbSwitchModel.this.setChecked(PushType.PUSH_FAMILY, value);
                    NodisturbSwitchModel.this.resultSuccess(100, null);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {

            }
        });

        TuyaHomeSdk.getPushInstance().getPushStatusByType(PushType.PUSH_NOTIFY, new ITuyaDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                if (value != PreferencesUtil.getBoolean("nodisturb_switch_notify", true)) {
                    NodisturbSwitchModel.this.setChecked(PushType.PUSH_NOTIFY, value);
                    NodisturbSwitchModel.this.resultSuccess(100, null);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {

            }
        });

        // An empty list sets the "none" subtitle at once. A non-empty list needs a second call,
        // getDeviceDNDSetting, to choose between the on and off text. An error in either call
        // leaves the subtitle unchanged and sends no message.
        TuyaHomeSdk.getMessageInstance().getDNDList(new ITuyaDataCallback<ArrayList<DeviceAlarmNotDisturbVO>>() {
            @Override
            public void onSuccess(ArrayList<DeviceAlarmNotDisturbVO> deviceAlarmNotDisturbVOS) {
                if (deviceAlarmNotDisturbVOS.size() == 0) {
                    deviceAlarmNotDisturbVOListStr = mContext.getString(R.string.ty_message_alarm_dnd_schedule_none);
                    NodisturbSwitchModel.this.resultSuccess(100, null);
                } else {
                    TuyaHomeSdk.getMessageInstance().getDeviceDNDSetting(new ITuyaDataCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean value) {
                            deviceAlarmNotDisturbVOListStr = value ? mContext.getString(R.string.ty_message_alarm_dnd_schedule_on) : mContext.getString(R.string.ty_message_alarm_dnd_schedule_off);
                            NodisturbSwitchModel.this.resultSuccess(100, null);
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {

                        }
                    });
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {

            }
        });
    }

    @Override
    public boolean getAlarm() {
        // Returns true when nothing has been stored yet, matching the default used everywhere else
        // in this class.
        return PreferencesUtil.getBoolean("nodisturb_switch_alarm", true);
    }

    @Override
    public List<MenuBean> getNodisturbSwitchList() {
        // Outer list of menu groups. This method adds at most one group.
        List<List<IMenuBean>> iMenuBeans = new ArrayList<>();
        boolean showAlarmSettings = PreferencesUtil.getBoolean("nodisturb_switch_alarm", true);
        boolean showFamilySettings = PreferencesUtil.getBoolean("nodisturb_switch_family", true);
        boolean showNotifySettings = PreferencesUtil.getBoolean("nodisturb_switch_notify", true);
        // The whole group is built only when the stored overall push status is 1. Otherwise an
        // empty list reaches MenuUtils and the menu has no rows.
        boolean showDNDSchedule = PushStatusUtils.getLocalPushStatus() == 1;

        List<IMenuBean> settingList;

        if (showDNDSchedule) {
            settingList = new ArrayList<>();
            IMenuBean alarmSetting = new IMenuBean();
            alarmSetting.setTag("TAG_ALARM");
            alarmSetting.setTitle(MicroContext.getApplication().getString(R.string.ty_message_alarm_enable));
            // Switch mode 1 marks an on switch and 2 an off switch. The family and notify rows use
            // the same mapping.
            if (showAlarmSettings) {
                alarmSetting.setSwitchMode(1);
            } else {
                alarmSetting.setSwitchMode(2);
            }
            alarmSetting.setTarget("");
            settingList.add(alarmSetting);
            // The schedule row appears only while alarm push is on. For example, with push status
            // 1 and alarm on there are four rows: alarm, schedule, family and notify. With alarm
            // off there are three.
            if (showAlarmSettings) {
                IMenuBean dndSchedule = new IMenuBean();
                dndSchedule.setTag("TAG_ALARM_DND");
                dndSchedule.setTitle(MicroContext.getApplication().getString(R.string.message_dnd_schedule));
                dndSchedule.setClick("1");
                dndSchedule.setSubTitle(deviceAlarmNotDisturbVOListStr);
                dndSchedule.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_message_no_disturbing));
                dndSchedule.setTitleSize(MicroContext.getApplication().getResources().getDimensionPixelSize(R.dimen.ts_14));
                // Passes the colour resource id, not a resolved colour value.
                dndSchedule.setTitleColor(R.color.ty_theme_color_b6_n3);
                dndSchedule.setTarget("");
                settingList.add(dndSchedule);
            }

            IMenuBean familySetting = new IMenuBean();
            familySetting.setTag("TAG_FAMILY");
            familySetting.setTitle(MicroContext.getApplication().getString(R.string.ty_message_family_enable));
            if (showFamilySettings) {
                familySetting.setSwitchMode(1);
            } else {
                familySetting.setSwitchMode(2);
            }
            familySetting.setTarget("");
            settingList.add(familySetting);

            IMenuBean notifySetting = new IMenuBean();
            notifySetting.setTag("TAG_NOTIFY");
            notifySetting.setTitle(MicroContext.getApplication().getString(R.string.ty_message_notice_enable));
            if (showNotifySettings) {
                notifySetting.setSwitchMode(1);
            } else {
                notifySetting.setSwitchMode(2);
            }
            notifySetting.setTarget("");
            settingList.add(notifySetting);

            iMenuBeans.add(settingList);

        }

        return MenuUtils.IMenuBeansChangeToMenuBeans(iMenuBeans);
    }

    /**
     * Maps each push type to its preference key. Any other type writes nothing. The PUSH_MARKETING
     * key is not read by any menu row in this class.
     */
    private void setChecked(PushType pushType, boolean checked) {
        if (pushType == PushType.PUSH_ALARM) {
            PreferencesUtil.set("nodisturb_switch_alarm", checked);
        } else if (pushType == PushType.PUSH_FAMILY) {
            PreferencesUtil.set("nodisturb_switch_family", checked);
        } else if (pushType == PushType.PUSH_NOTIFY) {
            PreferencesUtil.set("nodisturb_switch_notify", checked);
        } else if (pushType == PushType.PUSH_MARKETING) {
            PreferencesUtil.set("nodisturb_switch_other", checked);
        }
    }

    /**
     * Stores 1 or 0 so that the == 1 check in getNodisturbSwitchList follows the new state. It
     * then reports code 909 with the Boolean as payload.
     */
    private void updatePushStatus(boolean checked) {
        PushStatusUtils.updateLocalPushStatus(checked ? 1 : 0);
        resultSuccess(909, checked);
    }


    @Override
    public void switchPushStatus(boolean checked) {
        // Local status changes only in onSuccess. A failed call leaves the stored status as it was
        // and reports -100 with the SDK's code and message.
        TuyaHomeSdk.getPushInstance().setPushStatus(checked, new ITuyaDataCallback<Boolean>() {
            @Override
            public void onError(String s, String s1) {
                NodisturbSwitchModel.this.resultError(-100, s, s1);
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                NodisturbSwitchModel.this.updatePushStatus(checked);
            }
        });
    }

    /**
     * For PUSH_MARKETING the check reads "nodisturb_switch_other", the key setChecked writes for
     * that type after a successful change.
     */
    @Override
    public void switchPushStatusByType(PushType pushType, boolean checked) {
        // Nothing to do when the requested state already matches the stored one
        if ((pushType == PushType.PUSH_ALARM && checked == PreferencesUtil.getBoolean("nodisturb_switch_alarm", true)) ||
                (pushType == PushType.PUSH_FAMILY && checked == PreferencesUtil.getBoolean("nodisturb_switch_family", true)) ||
                (pushType == PushType.PUSH_NOTIFY && checked == PreferencesUtil.getBoolean("nodisturb_switch_notify", true)) ||
                (pushType == PushType.PUSH_MARKETING && checked == PreferencesUtil.getBoolean("nodisturb_switch_other", true))) {
            return;
        }

        // On success the new state is saved before code 100 is sent, so a menu rebuilt on that
        // message already shows the change.
        TuyaHomeSdk.getPushInstance().setPushStatusByType(pushType, checked, new ITuyaDataCallback<Boolean>() {
            @Override
            public void onError(String pcode, String perr) {
                NodisturbSwitchModel.this.resultError(-100, pcode, perr);
            }

            @Override
            public void onSuccess(Boolean pbn) {
                NodisturbSwitchModel.this.setChecked(pushType, checked);
                NodisturbSwitchModel.this.resultSuccess(100, null);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels outstanding message-SDK requests and releases the push instance that init and
        // the switch methods used.
        TuyaHomeSdk.getMessageInstance().cancelAll();
        TuyaHomeSdk.getPushInstance().onDestroy();
    }
}
