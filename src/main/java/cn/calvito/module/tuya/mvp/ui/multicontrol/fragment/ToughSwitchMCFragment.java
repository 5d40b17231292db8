/*
 * Lets the user link one key of a main touch switch with keys on other touch switches in the
 * current family, and saves the result as a multi-control group. initData fills the header from
 * the family device data. The host then calls loadMultiControl, which fetches the devices that
 * support multi-control, fills the list, loads key names for each device and marks the keys
 * already in the main key's group. Ticking a box first checks the target key for existing links,
 * then records it in deviceCheckStates, which the adapter reads back on every redraw.
 * saveAndRefresh turns those states and currentGroup into a group and closes the activity when the
 * save succeeds.
 */
package cn.calvito.module.tuya.mvp.ui.multicontrol.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.api.DpListInfoBean;
import cn.calvito.module.tuya.bean.device.LeTuyaTouchSwitchBean;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.BaseFragment2;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.android.device.bean.DeviceDpInfoBean;
import com.tuya.smart.android.device.bean.MultiControlBean;
import com.tuya.smart.android.device.bean.MultiControlDevInfoBean;
import com.tuya.smart.android.device.bean.MultiControlLinkBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import logging.core.Logger2;

/**
 * Holds the selection state shared by the adapter, the link queries and saveLink. Asynchronous SDK
 * callbacks fill all of it, so currentGroup, dpListMap and the adapter may still be empty when the
 * list is first drawn.
 */
public class ToughSwitchMCFragment extends BaseFragment2 {


    @BindView(R.id.tuya_iv_icon)
    ImageView tuyaIvIcon;
    @BindView(R.id.tuya_tv_device_name)
    TextView tuyaTvDeviceName;
    @BindView(R.id.tuya_tv_device_which_name)
    TextView tuyaTvDeviceWhichName;
    @BindView(R.id.tuya_lv_mcf)
    ListView tuyaLvMcf;
    /**
     * Id of the device whose key is being linked. It is the lookup key into the family device
     * data, and it is kept out of the list rows.
     */
    private String mainDevId;
    /**
     * Id of the existing group for the main key, copied from currentGroup. It only has meaning
     * when currentGroup is not null, and it is then set as the id of the saved bean.
     */
    private int groupId;
    /**
     * Key (dp id) of the main device, set by loadMultiControl. It picks the header key name and
     * the main entry of the saved group, and it appears in the click logs.
     */
    private int dpId;
    /**
     * Created only after the device list arrives, so every refresh path checks it for null first.
     */
    private SwitchAdapter adapter;
    //每一个按键的选中状态
    private HashMap<String, DeviceCheckState> deviceCheckStates = new HashMap<>();
    //每一个设备的dp列表
    private HashMap<String, List<DpListInfoBean>> dpListMap = new HashMap<>();

    /**
     * Group the main key already belongs to, or null when it has none. It decides whether saveLink
     * sends a group id, and findGroupDetailId reads existing detail ids from it.
     */
    private MultiControlLinkBean.MultiGroupBean currentGroup;

    /**
     * The main device id comes in through the constructor, so each fragment instance serves one
     * device.
     */
    public ToughSwitchMCFragment(String mainDevId) {
        this.mainDevId = mainDevId;
    }

    /**
     * Saving entry point: logs the current selections and saves them against the key chosen in
     * loadMultiControl, so it depends on that method having run.
     */
    public void saveAndRefresh() {
        Logger2.debug(new Gson().toJson(deviceCheckStates));
        saveLink(mainDevId, dpId);
    }


    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Fills the header from the current family's device data: the device name, and for touch
     * switches an icon picked by key count. For example, 3 keys gives the three-key icon, and any
     * count outside 1 to 4 falls back to the first entry of the device's own icon list. Nothing is
     * shown when there is no current family.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (FamilyManager2.getInstance().getCurrentFamily() != null) {

            LeDevice device = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(mainDevId);
            tuyaTvDeviceName.setText(device.getName());

            if (device instanceof LeTuyaTouchSwitchBean) {
                LeTuyaTouchSwitchBean tough = (LeTuyaTouchSwitchBean) device;
                switch (tough.getSwitchNum()) {
                    case 1:
                        tuyaIvIcon.setImageResource(R.drawable.ic_mc_tought_1);
                        break;
                    case 2:
                        tuyaIvIcon.setImageResource(R.drawable.ic_mc_tought_2);
                        break;
                    case 3:
                        tuyaIvIcon.setImageResource(R.drawable.ic_mc_tought_3);
                        break;
                    case 4:
                        tuyaIvIcon.setImageResource(R.drawable.ic_mc_tought_4);
                        break;
                    default:
                        tuyaIvIcon.setImageResource(tough.getResIconId()[0]);
                        break;
                }
            }
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * Inflated with no parent container, so the container's layout parameters are not applied to
     * the root view.
     */
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tuya_fragment_mc_tough_switch, null);
    }


    /**
     * Rows for the other touch switches, each with up to four key checkboxes. A row's checked
     * state is rebuilt from deviceCheckStates on each bind rather than kept in the views.
     */
    class SwitchAdapter extends CommonListAdapter<LeTuyaTouchSwitchBean> {

        public SwitchAdapter(Context context, List<LeTuyaTouchSwitchBean> data) {
            super(context, data, R.layout.tuya_item_mf_tough_switch);
        }

        @Override
        public void convert(ViewHolder2 holder, LeTuyaTouchSwitchBean bean) {
            holder.findTextView(R.id.tuya_tv_device_name).setText(bean.getName());
            //图标
            switch (bean.getSwitchNum()) {
                case 1:
                    holder.findImageView(R.id.tuya_iv_icon).setImageResource(R.drawable.ic_mc_tought_1);
                    break;
                case 2:
                    holder.findImageView(R.id.tuya_iv_icon).setImageResource(R.drawable.ic_mc_tought_2);
                    break;
                case 3:
                    holder.findImageView(R.id.tuya_iv_icon).setImageResource(R.drawable.ic_mc_tought_3);
                    break;
                case 4:
                    holder.findImageView(R.id.tuya_iv_icon).setImageResource(R.drawable.ic_mc_tought_4);
                    break;
                default:
                    holder.findImageView(R.id.tuya_iv_icon).setImageResource(bean.getResIconId()[0]);
                    break;
            }
            // A box is visible only when the device has at least that many keys. For example,
            // switchNum 2 shows boxes 1 and 2 and hides 3 and 4, and a count of 0 or less hides
            // all four.
            int switchNum = bean.getSwitchNum();
            //几路
            holder.findView(R.id.tuya_cb_switch1).setVisibility(switchNum < 1 ? View.GONE : View.VISIBLE);
            holder.findView(R.id.tuya_cb_switch2).setVisibility(switchNum < 2 ? View.GONE : View.VISIBLE);
            holder.findView(R.id.tuya_cb_switch3).setVisibility(switchNum < 3 ? View.GONE : View.VISIBLE);
            holder.findView(R.id.tuya_cb_switch4).setVisibility(switchNum < 4 ? View.GONE : View.VISIBLE);
            // Lookup key into both dpListMap and deviceCheckStates for this row.
            String devId = bean.getDeviceBean().getDevId();
            //设置名字
            List<DpListInfoBean> dpList = dpListMap.get(devId);
            // The dp list arrives later from loadDpList. Until then the boxes keep their current
            // text, and refreshDpName redraws the list once the list is stored.
            if (dpList != null) {
                // Only dp ids 1 to 4 map to boxes; other entries in the list are ignored.
                for (DpListInfoBean dpInfo : dpList) {
                    if (dpInfo.getDpId() == 1) {
                        holder.findTextView(R.id.tuya_cb_switch1).setText(dpInfo.getName());
                    }
                    if (dpInfo.getDpId() == 2) {
                        holder.findTextView(R.id.tuya_cb_switch2).setText(dpInfo.getName());
                    }
                    if (dpInfo.getDpId() == 3) {
                        holder.findTextView(R.id.tuya_cb_switch3).setText(dpInfo.getName());
                    }
                    if (dpInfo.getDpId() == 4) {
                        holder.findTextView(R.id.tuya_cb_switch4).setText(dpInfo.getName());
                    }
                }
            }

            // The click has already toggled the box, so isChecked gives the new state. Checking
            // must first pass the link check in LinkCallback, while unchecking is recorded at
            // once.
            CheckBox switch1 = (CheckBox) holder.findView(R.id.tuya_cb_switch1);
            switch1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger2.debug("status:" + switch1.isChecked());
                    Logger2.debug("主设备id:" + mainDevId);
                    Logger2.debug("副设备id:" + bean.getDeviceId());
                    Logger2.debug("绑定键位:" + dpId + "_1");
                    DeviceDpInfoBean controlTobDpBean = new DeviceDpInfoBean();
                    //副设备的dpid
                    controlTobDpBean.setDpId("1");
                    if (switch1.isChecked()) {
                        //先检查目标设备是否已存在联动
                        getOuter().queryLink(devId, controlTobDpBean, new LinkCallback(bean, 1, switch1));
                    } else {
                        setCheckState(devId, 1, false);
                    }
                }
            });

            // Same flow as key 1, with target dp id 2.
            CheckBox switch2 = (CheckBox) holder.findView(R.id.tuya_cb_switch2);
            switch2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger2.debug("status:" + switch2.isChecked());
                    Logger2.debug("主设备id:" + mainDevId);
                    Logger2.debug("副设备id:" + bean.getDeviceId());
                    Logger2.debug("绑定键位:" + dpId + "_2");
                    String devId = bean.getDeviceBean().getDevId();
                    DeviceDpInfoBean controlTobDpBean = new DeviceDpInfoBean();
                    //副设备的dpid
                    controlTobDpBean.setDpId("2");
                    if (switch2.isChecked()) {
                        //先检查目标设备是否已存在联动
                        getOuter().queryLink(devId, controlTobDpBean, new LinkCallback(bean, 2, switch2));
                    } else {
                        setCheckState(devId, 2, false);
                    }
                }
            });

            CheckBox switch3 = (CheckBox) holder.findView(R.id.tuya_cb_switch3);
            switch3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger2.debug("status:" + switch3.isChecked());
                    Logger2.debug("主设备id:" + mainDevId);
                    Logger2.debug("副设备id:" + bean.getDeviceId());
                    Logger2.debug("绑定键位:" + dpId + "_3");
                    String devId = bean.getDeviceBean().getDevId();
                    DeviceDpInfoBean controlTobDpBean = new DeviceDpInfoBean();
                    //副设备的dpid
                    controlTobDpBean.setDpId("3");
                    if (switch3.isChecked()) {
                        //先检查目标设备是否已存在联动
                        getOuter().queryLink(devId, controlTobDpBean, new LinkCallback(bean, 3, switch3));
                    } else {
                        setCheckState(devId, 3, false);
                    }
                }
            });

            CheckBox switch4 = (CheckBox) holder.findView(R.id.tuya_cb_switch4);
            switch4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger2.debug("status:" + switch4.isChecked());
                    Logger2.debug("主设备id:" + mainDevId);
                    Logger2.debug("副设备id:" + bean.getDeviceId());
                    Logger2.debug("绑定键位:" + dpId + "_4");
                    String devId = bean.getDeviceBean().getDevId();
                    DeviceDpInfoBean controlTobDpBean = new DeviceDpInfoBean();
                    //副设备的dpid
                    controlTobDpBean.setDpId("4");
                    if (switch4.isChecked()) {
                        //先检查目标设备是否已存在联动
                        getOuter().queryLink(devId, controlTobDpBean, new LinkCallback(bean, 4, switch4));
                    } else {
                        setCheckState(devId, 4, false);
                    }
                }
            });

            //回显状态
            DeviceCheckState state = deviceCheckStates.get(devId);
            // Only a device with a recorded state has its boxes set. Within that state, keys
            // without an entry show unchecked, so after a click at most one box of the device
            // stays checked.
            if (state != null) {
                Boolean aBoolean = state.checkStates.get(1);
                if (aBoolean != null) {
                    switch1.setChecked(aBoolean);
                } else {
                    switch1.setChecked(false);
                }
                aBoolean = state.checkStates.get(2);
                if (aBoolean != null) {
                    switch2.setChecked(aBoolean);
                } else {
                    switch2.setChecked(false);
                }
                aBoolean = state.checkStates.get(3);
                if (aBoolean != null) {
                    switch3.setChecked(aBoolean);
                } else {
                    switch3.setChecked(false);
                }
                aBoolean = state.checkStates.get(4);
                if (aBoolean != null) {
                    switch4.setChecked(aBoolean);
                } else {
                    switch4.setChecked(false);
                }
            }
        }


        //判断是否可以联动
        class LinkCallback implements ITuyaDataCallback<MultiControlLinkBean> {
            /**
             * Filled from getDeviceId, and used as the key when the accepted choice is passed to
             * setCheckState.
             */
            String devId;
            String devName;
            int switchIndex;
            CheckBox checkBox;

            /**
             * Keeps the box and its key index so the answer can be applied to the right checkbox
             * once the query returns.
             */
            public LinkCallback(LeTuyaTouchSwitchBean bean, int switchIndex, CheckBox checkBox) {
                this.devId = (String) bean.getDeviceId();
                this.devName = bean.getName();
                this.switchIndex = switchIndex;
                this.checkBox = checkBox;
            }

            @Override
            public void onSuccess(MultiControlLinkBean result) {

                if (result.getMultiGroup() == null) {//没有多控
                    if (result.getParentRules().size() == 0) {
                        //没有多控，没有规则
                        setCheckState(devId, switchIndex, checkBox.isChecked());
                    } else {
                        Logger2.debug("有多自动化规则：" + result.getParentRules().size());
                        checkBox.setChecked(!checkBox.isChecked());
                        showHintDialog(String.format(getOuter().getString(R.string.tuya_dk_hint_link), result.getParentRules().get(0).getName()));
                    }
                } else {
                    Logger2.debug("有多控组：" + result.getMultiGroup().getId());
                    checkBox.setChecked(!checkBox.isChecked());
                    showHintDialog(String.format(getOuter().getString(R.string.tuya_dk_hint_link_other), devName));
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        }

        /**
         * Gives the inner classes an explicit handle on the fragment, for its link query, state
         * and string resources.
         */
        final ToughSwitchMCFragment getOuter() {
            return ToughSwitchMCFragment.this;
        }

        /**
         * One-button notice whose theme follows the dark-theme feature flag, built on the hosting
         * activity.
         */
        private void showHintDialog(String msg) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
            builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
            builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
            builder.title(R.string.tuya_sorry);
            builder.content(msg);
            builder.positiveText(R.string.public_i_kown);
            builder.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
            builder.show();
        }
    }

    /**
     * Runs after a device's dp list is stored. For the main device it writes the name of key dpId
     * into the header, stopping at the first match. For any other device it redraws the list so
     * the rows pick up their key names.
     */
    private void refreshDpName(String devId) {
        if (devId.equals(mainDevId)) {
            List<DpListInfoBean> list = dpListMap.get(devId);
            for (DpListInfoBean dp : list) {
                if (dp.getDpId() == dpId) {
                    tuyaTvDeviceWhichName.setText(dp.getName());
                    return;
                }
            }
        } else {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fetches a device's key list through the s.m.dev.dp.get API, passing the device id as both
     * devId and gwId. It parses the JSON array into DpListInfoBean objects and stores it under the
     * device id, replacing any earlier list.
     */
    private void loadDpList(final String devId) {
        HashMap<String, Object> postData = new HashMap<>();
        postData.put("devId", devId);
        postData.put("gwId", devId);
        TuyaHomeSdk.getRequestInstance().requestWithApiName("s.m.dev.dp.get", "2.0", postData, String.class, new ITuyaDataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Results that arrive after the screen is gone or closing are dropped, so no view
                // is touched.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                Logger2.debug(result);
                Type type = new TypeToken<List<DpListInfoBean>>() {
                }.getType();
                List<DpListInfoBean> dpInfoBeans = new Gson().fromJson(result, type);
                dpListMap.put(devId, dpInfoBeans);
                refreshDpName(devId);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {

            }
        });
    }


    /**
     * Sets dpId before any request, so the dp-name and group callbacks it triggers read the right
     * key. It then builds the rows from the family's multi-control devices and marks the members
     * of the main key's current group.
     */
    public void loadMultiControl(final List<DeviceDpInfoBean> linkList, final int dpId) {
        this.dpId = dpId;
        //加载多控设备
        TuyaHomeSdk.getDeviceMultiControlInstance().getMultiControlDeviceList(FamilyManager2.getInstance().getCurrentFamily().getFamilyId(), new ITuyaDataCallback<ArrayList<MultiControlDevInfoBean>>() {
            @Override
            public void onSuccess(ArrayList<MultiControlDevInfoBean> result) {
                // Same guard as loadDpList: a closed or closing screen ignores the device list.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                List<LeTuyaTouchSwitchBean> lightMCBeans = new ArrayList<>();
                for (MultiControlDevInfoBean dev : result) {
                    String tempDevId = dev.getDevId();
                    if (FamilyManager2.getInstance().getCurrentFamily() != null) {

                        LeDevice device = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(tempDevId);
                        // Only touch switches known to the current family count. The main device
                        // is left out of the rows, but its dp list is still loaded so the header
                        // can show its key name.
                        if(device instanceof  LeTuyaTouchSwitchBean){
                            if (!mainDevId.equals(tempDevId)) {
                                lightMCBeans.add(((LeTuyaTouchSwitchBean) device));
                            }
                            //加载该设备的dp列表
                            loadDpList(tempDevId);
                        }
                    }
                }

                Logger2.debug("getMultiControlDeviceList:" + lightMCBeans.size());
                // The adapter is replaced on every call, so selections carry over only through
                // deviceCheckStates.
                adapter = new SwitchAdapter(getActivity(), lightMCBeans);
                tuyaLvMcf.setAdapter(adapter);
                //加载这个设备可以控制的设备和Dp
                for (DeviceDpInfoBean dev : linkList) {
                    // Only entries whose dp id string equals the selected key are queried, for
                    // example "2" when dpId is 2.
                    if (dev.getDpId().equals("" + dpId)) {
                        queryLink(mainDevId, dev, new ITuyaDataCallback<MultiControlLinkBean>() {
                            @Override
                            public void onSuccess(MultiControlLinkBean result) {
                                MultiControlLinkBean.MultiGroupBean multiGroup = result.getMultiGroup();
                                if (multiGroup == null) {
                                    Logger2.debug("没有组");
                                } else {
                                    // Every group member, including the main key itself, is marked
                                    // checked. saveLink later skips the main device's entries, and
                                    // a device listed with several keys keeps all of them until a
                                    // click clears them.
                                    currentGroup = multiGroup;
                                    groupId = multiGroup.getId();
                                    List<MultiControlLinkBean.MultiGroupBean.GroupDetailBean> detail = multiGroup.getGroupDetail();
                                    Logger2.debug("-------------------\n" + new Gson().toJson(detail) + "\n---------------------------");
                                    for (MultiControlLinkBean.MultiGroupBean.GroupDetailBean d : detail) {
                                        String deId = d.getDevId();
                                        // This local shadows the dpId field inside the loop; the
                                        // field keeps the main key.
                                        int dpId = d.getDpId();

                                        DeviceCheckState checkState = deviceCheckStates.get(deId);
                                        if (checkState == null) {
                                            checkState = new DeviceCheckState(deId);
                                        }
                                        checkState.checkStates.put(dpId, true);
                                        deviceCheckStates.put(deId, checkState);
                                    }
                                    Logger2.debug(new Gson().toJson(result));
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }

                                }
                            }

                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                ToastUtils.show(errorMessage);
                            }
                        });

                    }
                }

            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Logger2.debug("getMultiControlDeviceList error:" + errorMessage);
            }
        });

    }

    //找到对应的detailId
    private int findGroupDetailId(String devId, int dpId) {
        // Returns the id of the group detail that matches both device and key, or -1 when there is
        // no current group or no match. saveLink sets an id only when one is found.
        if (currentGroup != null) {
            List<MultiControlLinkBean.MultiGroupBean.GroupDetailBean> groupDetail = currentGroup.getGroupDetail();
            for (MultiControlLinkBean.MultiGroupBean.GroupDetailBean detail : groupDetail) {
                if (devId.equals(detail.getDevId())) {
                    if (dpId == detail.getDpId()) {
                        return detail.getId();
                    }
                }
            }
        }
        return -1;
    }

    //查是否联动
    public void queryLink(String devId, DeviceDpInfoBean controlTobDpBean, ITuyaDataCallback iTuyaDataCallback) {
        // Looks up the group and automation rules already attached to one key of a device. The
        // answer goes straight to the caller's callback, either LinkCallback or the group loader.
        Logger2.debug("getLinkStatus:" + controlTobDpBean.getDpId());
        TuyaHomeSdk.getDeviceMultiControlInstance().queryLinkInfoByDp(devId, controlTobDpBean.getDpId(), iTuyaDataCallback);
    }

    //设置按钮的状态
    public void setCheckState(String devId, int dpId, boolean isCheck) {

        // Records one key choice for a device and clears the device's earlier keys first, so one
        // entry remains. For example, checking key 3 after key 1 leaves only 3 mapped to true.
        // Unchecking leaves a single false entry, which saveLink skips.
        DeviceCheckState deviceCheckState = deviceCheckStates.get(devId);
        if (deviceCheckState == null) {
            deviceCheckState = new DeviceCheckState(devId);
        }
        //同一个设备只能选择其中一个开关，所以要清空之前选的
        deviceCheckState.checkStates.clear();
        deviceCheckState.checkStates.put(dpId, isCheck);
        deviceCheckStates.put(devId, deviceCheckState);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the group: the main key first, then every checked key of the other devices, reusing
     * detail ids from currentGroup where they match.
     */
    public void saveLink(final String mainDevId, int controlFromDpId) {
        MultiControlBean multiControlBean = new MultiControlBean();
        // True only when currentGroup is null; it decides below whether a selection with no other
        // keys is refused or saved.
        boolean hasGroupId = false;
        if (currentGroup != null) {
            Logger2.debug("有组：" + groupId);
            multiControlBean.setId(groupId);
        } else {
            hasGroupId = true;
        }
        multiControlBean.setGroupType(1);
        multiControlBean.setGroupName("互控");
        List<MultiControlBean.GroupDetailBean> beans = new ArrayList<>();

        MultiControlBean.GroupDetailBean mainBean = new MultiControlBean.GroupDetailBean();
        mainBean.setEnable(true);
        mainBean.setDevId(mainDevId);
        mainBean.setDpId(controlFromDpId);
        int id = findGroupDetailId(mainDevId, controlFromDpId);

        if (id != -1) {
            mainBean.setId(id);
        }

        beans.add(mainBean);
        //找到哪些勾上了
        for (String key : deviceCheckStates.keySet()) {
            DeviceCheckState deviceCheckState = deviceCheckStates.get(key);
            if (deviceCheckState == null) {
                continue;
            }
            for (Integer k : deviceCheckState.checkStates.keySet()) {
                Boolean checked = deviceCheckState.checkStates.get(k);
                if (checked != null && checked) {
                    if (!key.equals(mainDevId)) {//主设备的只能有一个，不能是多个
                        MultiControlBean.GroupDetailBean detailBean = new MultiControlBean.GroupDetailBean();
                        detailBean.setEnable(true);
                        detailBean.setDevId(key);
                        detailBean.setDpId(k);
                        int mId = findGroupDetailId(key, k);
                        if (mId != -1) {
                            detailBean.setId(mId);
                        }
                        beans.add(detailBean);
                    }
                }
            }
        }
        // A list holding only the main entry means nothing else was ticked. With no existing group
        // the save is refused with a hint. With an existing group it is saved with an empty detail
        // list; for example, unticking every device of a group sends the group id with no members.
        if (beans.size() == 1) {
            if (hasGroupId) {
                ToastUtils.show(R.string.tuya_no_set_dev);
                return;
            }
            multiControlBean.setGroupDetail(new ArrayList<>());
        } else {
            multiControlBean.setGroupDetail(beans);
        }
        //保存分组
        TuyaHomeSdk.getDeviceMultiControlInstance().saveDeviceMultiControl(FamilyManager2.getInstance().getCurrentFamily().getFamilyId(),
                multiControlBean, new ITuyaResultCallback<MultiControlBean>() {
                    @Override
                    public void onSuccess(MultiControlBean result) {
                        Logger2.debug("addMCLink:" + new Gson().toJson(result));
                        // On a non-null result the activity reports RESULT_OK and closes. A null
                        // result leaves the screen open with no message.
                        if (result != null) {
                            ToastUtils.show(R.string.tuya_save_success);
                            if (getActivity() != null) {
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        Logger2.debug("addMCLink:" + errorMessage);
                        ToastUtils.show(errorMessage);
                    }
                });
    }

    //按钮的状态
    class DeviceCheckState {
        //k:dpId v:isChecked
        HashMap<Integer, Boolean> checkStates = new HashMap<>();

        /**
         * Instances live only as values of deviceCheckStates, found through their device id key.
         */
        public DeviceCheckState(String deId) {

        }
    }
}
