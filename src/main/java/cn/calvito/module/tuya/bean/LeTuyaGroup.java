/*
 * Represents a Tuya device group both as a list row and as a target for commands. convert binds
 * the row: name, room, device count, an on/off switch, and click handlers that open a light
 * dialog, open the Tuya panel or post a code-14 app notification. Commands are data-point maps
 * serialized to JSON and published to the group through the Tuya SDK. turnOnOff builds that map
 * according to the device type and records the requested state in isOpen. isOpen changes only
 * through setOpen and turnOnOff, never from an SDK callback.
 */
package cn.calvito.module.tuya.bean;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.dialog.LightControlDialog;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.common.iot.data.bean.LeGroup;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;
import cn.calvito.v4.commonres.FeatureFlags;
import logging.core.Logger2;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.jess.arms.integration.AppManager;
import com.suke.widget.SwitchButton;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class LeTuyaGroup extends LeGroup
{

    /**
     * Switch state drawn on the row; it holds the last command sent or the last setOpen value, not
     * a state confirmed by the devices.
     */
    private boolean isOpen = false;

    @Override
    public void checkoutStatus()
    {

    }

    /**
     * DefaultLocale is suppressed because the String.format of the device count below uses the
     * default locale.
     */
    @Override
    @SuppressLint("DefaultLocale")
    public void convert(final ViewFinder viewFinder)
    {
        if (!TextUtils.isEmpty(getRoomName()))
        {
            viewFinder.findTextView(R.id.tv_group_area).setText(getRoomName());
        }
        else
        {
            viewFinder.findTextView(R.id.tv_group_area).setText("");
        }

        SwitchButton sbtn_group_onoff = (SwitchButton) viewFinder.findView(R.id.sbtn_group_onoff);
        // Effects are turned off while the stored state is applied, so binding a recycled row sets
        // the switch without animating it.
        sbtn_group_onoff.setEnableEffect(false);
        sbtn_group_onoff.setChecked(isOpen);
        sbtn_group_onoff.setEnableEffect(true);
        // Each user toggle sends a command at once through turnOnOff, with no confirmation step.
        sbtn_group_onoff.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked)
            {
                Logger2.d("------------" + isChecked);
                turnOnOff(isChecked);
            }
        });

        // The switch and arrow show only for a non-empty group of light, socket or curtain type;
        // e.g. an empty light group, or a non-empty group of any other type, hides both.
        if (getDevices().size() == 0)
        {
            viewFinder.findView(R.id.ll_group_onoff).setVisibility(View.GONE);
            //当群组没有设备的时候，点击要求添加设备到群组
            viewFinder.findView(R.id.iv_gorup_dir).setVisibility(View.GONE);
        }
        else
            if (!getDataType().equals(DeviceType.LIGHT) && !getDataType().equals(DeviceType.SOCKET) && !getDataType().equals(DeviceType.CURTAIN))
            {
                viewFinder.findView(R.id.ll_group_onoff).setVisibility(View.GONE);
                viewFinder.findView(R.id.iv_gorup_dir).setVisibility(View.GONE);
            }
            else
            {
                viewFinder.findView(R.id.iv_gorup_dir).setVisibility(View.VISIBLE);
                viewFinder.findView(R.id.ll_group_onoff).setVisibility(View.VISIBLE);
            }
        // The device count is formatted into the tuya_device_num string.
        viewFinder.findTextView(R.id.tv_group_device_sum).setText(String.format(viewFinder.getRootView().getContext().getString(R.string.tuya_device_num), getDevices().size()));
        viewFinder.findTextView(R.id.tv_group_name).setText(getName());
        if (TextUtils.isEmpty(getRoomName()))
        {
            viewFinder.findTextView(R.id.tv_group_area).setText("");
        }
        else
        {
            viewFinder.findTextView(R.id.tv_group_area).setText(getRoomName());
        }

        viewFinder.findView(R.id.rl_group_detail).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A light group with devices opens LightControlDialog on the top activity; an
                // empty group of any type posts code 14 with the group id; every other non-empty
                // group opens the Tuya panel.
                if (DeviceType.LIGHT.equals(getDataType()) && getDevices().size() > 0)
                {
                    LightControlDialog dialog = new LightControlDialog(AppManager.getAppManager().getTopActivity(), LeTuyaGroup.this);
                    dialog.show();
                }
                else
                {
                    if (getDevices().size() == 0)
                    {
                        EventBus.getDefault().post(new LeAppNotifyMessage(14, getGroupId()));
                    }
                    else
                    {
                        gotoPanelViewControllerWithGroup();
                    }
                }
            }
        });

        viewFinder.findView(R.id.rl_group_detail).setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {//如果不是管理员，弹出提示不允许修改群组配置
                // Returns true in every case, so the long press is consumed; with no current
                // family nothing else happens.
                if (FamilyManager2.getInstance().getCurrentFamily() != null)
                {
                    if (FamilyManager2.getInstance().getCurrentFamily().isAdmin())
                    {
                        // Admins get the same code-14 notification that a click on an empty group
                        // sends.
                        EventBus.getDefault().post(new LeAppNotifyMessage(14, getGroupId()));
                    }
                    else
                    {
                        {
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(v.getContext());
                            builder.theme((FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT));
                            builder.backgroundColor(v.getContext().getResources().getColor(cn.calvito.v4.common.iot.data.R.color.public_theme_pager_bg));
                            builder.title(R.string.tuya_sorry);
                            builder.content(R.string.tuya_not_admin_to_go_on);
                            builder.positiveText(R.string.public_haode);
                            builder.positiveColor(v.getContext().getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                            builder.show();
                        }
                    }
                }
                return true;
            }
        });
    }

    public GroupBean getGroupBean()
    {
        // The cast requires getObj() to hold a GroupBean; any other object throws
        // ClassCastException, which onRecyce avoids with an instanceof check.
        return (GroupBean) getObj();
    }

    @Override
    public int getItemLayoutId()
    {
        return R.layout.item_common_group;
    }

    public void gotoPanelViewControllerWithGroup()
    {
        if (FamilyManager2.getInstance().getCurrentFamily() != null)
        {
            Activity currentActivity = AppManager.getAppManager().getTopActivity();
            Logger2.d("跳转到App:" + currentActivity.getClass().getSimpleName());
            // The admin flag comes from the SDK's cached home bean for the current family and is
            // false when no bean is cached.
            boolean isAdmin = TuyaHomeSdk.getDataInstance().getHomeBean(FamilyManager2.getInstance().getCurrentFamily().getFamilyId()) != null && TuyaHomeSdk.getDataInstance().getHomeBean(FamilyManager2.getInstance().getCurrentFamily().getFamilyId()).isAdmin();
            ((AbsPanelCallerService) MicroContext.getServiceManager().findServiceByInterface(AbsPanelCallerService.class.getName())).goPanelWithCheckAndTip(currentActivity, (long) getGroupId(), isAdmin);
        }
    }
    public boolean isOpen()
    {
        return isOpen;
    }

    @Override
    public void onRecyce()
    {
        super.onRecyce();
        // The SDK group listener is unregistered only when the wrapped object is a GroupBean.
        if (getObj() instanceof GroupBean)
            TuyaHomeSdk.newGroupInstance(((GroupBean) getObj()).getId()).unRegisterGroupListener();
    }

    public void sendDpHashMap(HashMap<String, Object> dpHashMap)
    {
        Logger2.d("sendDpHashMap");
        // The map is serialized with fastjson, e.g. {"20":true}, and published in one call; a
        // failure is logged and toasted, success does nothing, and isOpen keeps the value already
        // set.
        TuyaHomeSdk.newGroupInstance((long) getGroupId()).publishDps(JSON.toJSONString(dpHashMap), new IResultCallback()
        {
            @Override
            public void onError(String code, String error)
            {
                Logger2.d("sendDpHashMap onError:" + error);
                ToastUtils.show(error);
            }

            @Override
            public void onSuccess()
            {

            }
        });
    }

    public void sendDps(String dpId, Object value)
    {
        // Wraps a single data point, e.g. sendDps("20", false) publishes {"20":false}.
        HashMap<String, Object> dpHashMap = new HashMap<>();
        dpHashMap.put(dpId, value);
        sendDpHashMap(dpHashMap);
    }

    public void setOpen(boolean open)
    {
        isOpen = open;
    }

    public void turnOnOff(boolean can)
    {
        HashMap<String, Object> dpHashMap = new HashMap<>();
        // Lights set point 20 to the switch state, sockets set each point whose numeric key is at
        // most 4, and curtains set point 2 to 0 for on and 100 for off. Any other type leaves the
        // map empty, which is still published, and isOpen is not changed.
        if (getDataType().equals(DeviceType.LIGHT))
        {
            if (can)
            {
                dpHashMap.put("20", true);
                isOpen = true;
            }
            else
            {
                dpHashMap.put("20", false);
                isOpen = false;
            }
        }
        else if (getDataType().equals(DeviceType.SOCKET))
        {
            // Keys are copied from the GroupBean's dps; e.g. keys 1, 2 and 9 give {1:can, 2:can}.
            // A non-numeric key throws in parseInt and is only logged, so the loop goes on.
            ArrayList<String> keys = new ArrayList<>(getGroupBean().getDps().keySet());
            for (String key : keys)
            {
                try
                {
                    if (Integer.parseInt(key) <= 4)
                    {
                        dpHashMap.put(key, can);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            isOpen = can;
        }
        else if (getDataType().equals(DeviceType.CURTAIN))
        {
            if (can)
                dpHashMap.put("2", 0);
            else
                dpHashMap.put("2", 100);
            isOpen = can;
        }
        sendDpHashMap(dpHashMap);
        MyApplication.getInstance().release();
        //通知群组的变化
        FamilyManager2.getInstance().getCurrentFamily().getDeviceData().notifyChange();
        // Requires a current family. The group is stored again without its own notification, so
        // the device-data notification above is the one refresh signal.
        FamilyManager2.getInstance().getCurrentFamily().getGroupData().putWithoutNotify(getGroupId(), this);

    }
}
