/*
 * Lets the user pick a device type to add, optionally inside a given room. initData reads a kind
 * filter and a room id from the intent and sets the current room on the family manager, then
 * loadDeviceTypes groups the addable types by DeviceType. Without a filter, a side list of kinds
 * drives refreshTypeList, which swaps the grid's data. With a filter, the grid shows only that
 * kind. The search box narrows whatever displayedTypes holds, and QR scanning, voice input and
 * event-bus messages give other ways out of the screen.
 */
package cn.calvito.v4.smart.mvp.ui.activity.add;

import logging.core.Logger2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calvito.commonvoice.main.input.VoiceManager;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.CanAddDeviceType;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.common.iot.data.bean.LeRoom;
import cn.calvito.v4.commonres.base.LeBaseActivity;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;
import cn.calvito.v4.commonsdk.event.LeSdkVoiceMessage;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.hjq.toast.ToastUtils;
import com.hlzn.smart.life.R;
import com.jess.arms.di.component.AppComponent;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectAddDeviceTypeActivity extends LeBaseActivity {

    /**
     * Intent extra holding an int kind code; when it is absent the value is -1, and every kind is
     * offered through the kind list.
     */
    public static String addTypeExtraKey = "KEY_ADD_TYPE";
    /**
     * Intent extra holding the room id as a long; the default of -1 means no room.
     */
    public static String groupIdExtraKey = "GROUP_ID";

    @BindView(R.id.et_seacher_type)
    EditText etSeacherType;
    @BindView(R.id.iv_seacher_voive)
    ImageView ivSeacherVoive;
    @BindView(R.id.iv_seacher_del)
    ImageView ivSeacherDel;

    @BindView(R.id.lv_select_type)
    GridView lvSelectType;

    @BindView(R.id.lv_select_type_kind)
    ListView lvSelectTypeKind;

    private List<CanAddDeviceType> allTypes = new ArrayList<>();
    /**
     * Types of the current kind before the search text is applied; the search filter always reads
     * from this list, so clearing the text brings it back.
     */
    private List<CanAddDeviceType> displayedTypes;
    /**
     * Kind code from the intent, compared against DeviceType.getDeviceType().
     */
    private int kindFilter;
    private long groupId;
    private CanAddDeviceTypeAdapter typeAdapter;
    private DeviceKindAdapter kindAdapter;
    /**
     * Maps each kind that has at least one addable type to its types. It also maps ALL_DEVICE to
     * the combined list, with gateways first.
     */
    private HashMap<DeviceType, List<CanAddDeviceType>> typesByKind;
    /**
     * Set only when a kind filter is given; the kind list keeps its own selection inside
     * DeviceKindAdapter.
     */
    private DeviceType selectedKind;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.activity_select_add_device_type, null);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.app_select_device);
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        kindFilter = getIntent().getIntExtra(addTypeExtraKey, -1);
        groupId = getIntent().getLongExtra(groupIdExtraKey, -1L);
        // With a room id, the room is looked up in the current family's room data, its name is
        // added to the title, and it becomes the current room. Otherwise the current room is
        // cleared.
        if (groupId != -1L) {
            LeRoom room = (LeRoom) FamilyManager2.getInstance().getCurrentFamily().getRoomData().get(groupId);
            setTitle(getString(R.string.app_select_device) + "(" + room.getName() + ")");
            FamilyManager2.getInstance().setCurrentRoom(room);
        } else {
            FamilyManager2.getInstance().setCurrentRoom((LeRoom) null);
            setTitle(getString(R.string.app_select_device));
        }

        // The right top-bar icon asks for camera permission, then opens the QR capture screen with
        // request code 1000, which onActivityResult checks for.
        setImageView(R.id.public_iv_right, R.drawable.ic_scan_black_128px, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndPermission.with(SelectAddDeviceTypeActivity.this).runtime()
                        .permission(Permission.Group.CAMERA)
                        .onGranted(list -> {
                            Intent openCameraIntent = new Intent(SelectAddDeviceTypeActivity.this, CaptureActivity.class);
                            startActivityForResult(openCameraIntent, 1000);
                        }).onDenied(list -> ToastHelper.showToast(getString(R.string.app_no_right_to_camera)))
                        .start();
            }
        });

        loadDeviceTypes();
        etSeacherType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear button once text is inserted; afterTextChanged hides it again
                // when the box becomes empty.
                if (count > 0 && ivSeacherDel.getVisibility() != View.VISIBLE) {
                    ivSeacherDel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text restores the unfiltered list of the current kind and hides the clear
                // button.
                if (s.length() == 0) {
                    typeAdapter.setDatas(displayedTypes);
                    ivSeacherDel.setVisibility(View.GONE);
                } else {
                    // Keeps the types whose localized name contains the text as a case-sensitive
                    // substring; for example, "Lig" matches "Light" but "lig" does not.
                    String steam = s.toString();
                    List<CanAddDeviceType> list = new ArrayList<CanAddDeviceType>();
                    for (CanAddDeviceType type : displayedTypes) {
                        if (getString(type.getNameResId()).contains(steam)) {
                            list.add(type);
                        }
                    }
                    typeAdapter.setDatas(list);
                }
            }
        });
        ivSeacherDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSeacherType.setText("");
            }
        });
    }

    /**
     * Side list of device kinds that tracks one selected kind, marks it with an icon and a colour,
     * and refreshes the type grid when a kind row is tapped.
     */
    class DeviceKindAdapter extends CommonListAdapter<DeviceType> {
        private DeviceType selectedKind;

        public DeviceKindAdapter(Context context, List<DeviceType> list) {
            super(context, list, R.layout.item_add_device_kind);
            // The first kind starts selected; loadDeviceTypes puts ALL_DEVICE first, so the full
            // list is shown at the start.
            if (list.size() > 0) {
                selectedKind = list.get(0);
            }
        }

        @Override
        public void convert(ViewHolder2 holder, DeviceType deviceType) {
            holder.findTextView(R.id.tv_item_name).setText(deviceType.getNameResId());
            holder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection must change before refreshTypeList, which reads
                    // getSelectedKind; notifyDataSetChanged then redraws every row's marker.
                    selectedKind = deviceType;
                    refreshTypeList();
                    DeviceKindAdapter.this.notifyDataSetChanged();
                }
            });
            // Only the selected row shows its icon; INVISIBLE, unlike GONE, keeps the icon's space
            // in the other rows.
            holder.findView(R.id.iv_item_icon).setVisibility(selectedKind.equals(deviceType) ?
                    View.VISIBLE : View.INVISIBLE);
            holder.findTextView(R.id.tv_item_name).setTextColor(getResources().getColor
                    (selectedKind.equals(deviceType) ?
                            R.color.public_theme_select_text : R.color.public_theme_item_text));
        }

        public DeviceType getSelectedKind() {
            return selectedKind;
        }
    }

    private void loadDeviceTypes() {
        // Builds typesByKind by walking the DeviceType values in enum order and keeping only the
        // kinds that have at least one addable type. existTypes records those kinds in the same
        // order for the kind list.
        allTypes = FamilyManager2.getInstance().getAddableDeviceTypes();
        List<CanAddDeviceType> gatewayList = new ArrayList<>();
        List<DeviceType> existTypes = new ArrayList<>();
        typesByKind = new HashMap<>();
        for (DeviceType type : DeviceType.values()) {
            List<CanAddDeviceType> list = typesByKind.get(type);
            if (list == null) {
                list = new ArrayList<>();
            }
            for (CanAddDeviceType canAddDeviceType : allTypes) {
                if (canAddDeviceType.getType().equals(type)) {
                    list.add(canAddDeviceType);
                }
            }
            if (list.size() > 0) {
                existTypes.add(type);
                typesByKind.put(type, list);
            }
        }
        // The ALL_DEVICE list begins with the gateway types and then appends every other kind in
        // enum order; for example, gateways G1 and G2 followed by kinds A and B give G1, G2, then
        // A's types, then B's types.
        if (typesByKind.get(DeviceType.GATEWAY) != null) {
            gatewayList.addAll(typesByKind.get(DeviceType.GATEWAY));
        }
        for (DeviceType type : DeviceType.values()) {
            List<CanAddDeviceType> list = typesByKind.get(type);
            if (list != null && !type.equals(DeviceType.GATEWAY)) {
                gatewayList.addAll(list);
            }
        }
        // ALL_DEVICE is placed first in the kind list so that DeviceKindAdapter selects it at the
        // start.
        existTypes.add(0, DeviceType.ALL_DEVICE);
        typesByKind.put(DeviceType.ALL_DEVICE, gatewayList);
        // With a kind filter, the kind list is hidden and the first DeviceType whose code equals
        // the filter becomes selectedKind; types are then matched by kind code, not by enum
        // identity.
        if (kindFilter != -1) {
            lvSelectTypeKind.setVisibility(View.GONE);
            for (DeviceType type : DeviceType.values()) {
                if (type.getDeviceType() == kindFilter) {
                    selectedKind = type;
                    break;
                }
            }
            displayedTypes = new ArrayList<>();
            for (CanAddDeviceType type : allTypes) {
                if (type.getType().getDeviceType() == selectedKind.getDeviceType()) {
                    displayedTypes.add(type);
                }
            }
            // A single match skips the choice: its click action runs at once with the room id, and
            // this screen closes.
            if (displayedTypes.size() == 1) {
                displayedTypes.get(0).onClick(mRootView, groupId);
                finish();
            }
            typeAdapter = new CanAddDeviceTypeAdapter(SelectAddDeviceTypeActivity.this, displayedTypes, groupId);
            lvSelectType.setAdapter(typeAdapter);
        } else {
            // Without a filter, every kind that has types is listed, and refreshTypeList shows the
            // types of the first one.
            lvSelectTypeKind.setVisibility(View.VISIBLE);
            kindAdapter = new DeviceKindAdapter(this, existTypes);
            lvSelectTypeKind.setAdapter(kindAdapter);
            refreshTypeList();
        }
    }

    /**
     * Points displayedTypes at the selected kind's list, or at an empty list if the map has none.
     * It creates the grid adapter on first use and afterwards only swaps the adapter's data.
     */
    private void refreshTypeList() {
        DeviceType kind = kindAdapter.getSelectedKind();
        displayedTypes = typesByKind.get(kind);
        if (displayedTypes == null) {
            displayedTypes = new ArrayList<>();
        }
        if (typeAdapter == null) {
            typeAdapter = new CanAddDeviceTypeAdapter(this, displayedTypes, groupId);
            lvSelectType.setAdapter(typeAdapter);
        } else {
            typeAdapter.setDatas(displayedTypes);
        }
        // Clearing the search makes the watcher's afterTextChanged reset the grid to the new
        // kind's unfiltered list.
        etSeacherType.setText("");
    }

    @OnClick(R.id.iv_seacher_voive)
    public void onViewClicked() {
        startVoiceInput();
    }

    /**
     * 启动语音识别
     */
    private void startVoiceInput() {
        VoiceManager.getInstance().startListening(this, false);
    }


    /**
     * Handles voice messages on the main thread. For code 103 with a String payload, the text goes
     * into the search box with the cursor at its end, which triggers the same filtering as typing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListener(LeSdkVoiceMessage message) {
        if (message.getWhat() == 103) {
            if (message.getTarget() instanceof String) {
                String voiceInputString = (String) message.getTarget();
                etSeacherType.setText(voiceInputString);
                etSeacherType.setSelection(voiceInputString.length());
            }
        }
    }

    /**
     * Closes this screen when an app notification with code 3 arrives on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCallback(LeAppNotifyMessage msg) {
        if (msg.getWhat() == 3) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the scan request from the right icon is handled here; other request codes go to the
        // superclass. result_type decides the outcome: 1 passes result_string as CODE to the
        // code-add route, 2 shows a QR-error toast, and any other value does nothing.
        if (requestCode == 1000) {
            if (data != null) {
                Bundle b = data.getExtras();
                if (b == null) return;
                if (b.getInt("result_type") == 1) {
                    String code = b.getString("result_string");
                    Logger2.log("" + code);
                    com.alibaba.android.arouter.facade.Postcard postcard = com.alibaba.android.arouter.launcher.ARouter.getInstance()
                            .build("/other/TuyaCodeAddActivity");
                    postcard.withString("CODE", code);
                    postcard.navigation();
                } else if (b.getInt("result_type") == 2) {
                    ToastUtils.show(R.string.app_hint_qrcode_error);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the current room so that the room chosen in initData does not stay set on the
        // shared family manager after this screen closes.
        FamilyManager2.getInstance().setCurrentRoom((LeRoom) null);
    }
}
