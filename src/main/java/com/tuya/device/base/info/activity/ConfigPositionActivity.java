/*
 * Lets the user pick the room that a device or group belongs to. onCreate reads the device id,
 * group id and current room id from the intent, sets up an empty list and asks the presenter for
 * rooms. The presenter calls back updateRoomList, which preselects the current room. Taps go
 * through updateData, which allows at most one selected room. The save button compares that
 * selection with the current room and then either closes the page, moves the device or group to
 * another room, or removes it from its current room.
 */
package com.tuya.device.base.info.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.device.base.info.R;
import com.tuya.device.base.info.adapter.ConfigDevicePostionAdapter;
import com.tuya.device.base.info.bean.RoomInfoBean;
import com.tuya.device.base.info.presenter.ConfigPositionPresenter;
import com.tuya.device.base.info.view.IConfigRoomDevView;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.syteno.stencil.base.activity.BaseActivity;
import com.syteno.stencil.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ConfigPositionActivity extends BaseActivity implements IConfigRoomDevView {

    private static final String TAG = "ConfigPositionActivity";
    public static final String INTENT_ACTION_ROOMID = "intent_action_roomid";
    public static final String INTENT_ACTION_DEVICEID = "intent_action_deviceid";
    public static final String INTENT_ACTION_GROUPID = "intent_action_groupid";
    public static final String INTENT_ACTION_ROOMNAME = "intent_action_roomname";
    public static final int INTENT_ACTION_CONFIG_DEVICE_POSITION = 1005;
    public static final int INTENT_ACTION_CONFIG_GROUP_POSITION = 1006;

    private List<RoomInfoBean> mRoomInfoList;

    private ConfigDevicePostionAdapter mAdapter;
    private ConfigPositionPresenter presenter;
    private RecyclerView mRecyclerView;
    private String devId;
    private long groupId;
    private long currentRoomId;
    /**
     * Stays -1 until a room is selected. Its value is only used while hasChecked is true.
     */
    private long checkedRoomId = -1;
    private String checkedRoomName;
    private boolean hasChecked;

    private void initAdapter() {
        // The adapter starts empty; rows arrive through setData once the presenter delivers the
        // rooms.
        mAdapter = new ConfigDevicePostionAdapter(this, new ArrayList<RoomInfoBean>());

        mAdapter.setOnItemClickListener(new ConfigDevicePostionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                updateData(postion);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        RecyclerViewUtils.initRecycler(mRecyclerView);
        // Gives every row zero offsets, so the decoration adds no spacing between rows.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, 0);
            }
        });
    }

    private void initData() {
        mRoomInfoList = new ArrayList<>();
        presenter.getRoomList();
    }

    private void initMenu() {
        setTitle(getString(R.string.device_position));
        setDisplayRightRedSave(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasChecked) {
                    // An unchanged room only closes the page. groupId -1 means the intent
                    // targeted a device, not a group.
                    if (checkedRoomId == currentRoomId) {
                        finish();
                    } else if (groupId != -1) {
                        presenter.setGroupToRoom(checkedRoomId, groupId, checkedRoomName);
                    } else {
                        presenter.setDeviceToRoom(checkedRoomId, devId, checkedRoomName);
                    }
                } else {
                    // Nothing is selected here. If the item had no room to start with there is
                    // nothing to change; otherwise clearing the selection removes it from its
                    // current room, passing an empty name.
                    if (currentRoomId == -1) {
                        finish();
                    } else if (groupId != -1) {
                        presenter.removeGroupFromRoom(currentRoomId, groupId, "");
                    } else {
                        presenter.removeDeviceFromRoom(currentRoomId, devId, "");
                    }
                }
            }
        }).setContentDescription(getString(R.string.auto_test_location_save));
        setDisplayHomeAsUpEnabled();
    }

    private void initPresenter() {
        presenter = new ConfigPositionPresenter(this, this);
    }

    private View noRoomView;

    private void initView() {
        noRoomView = findViewById(R.id.ll_no_room);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_recycler_rooms);
        // Defaults of -1 mean "not a group" for groupId and "no room" for currentRoomId; the save
        // logic branches on both.
        Bundle bundle = getIntent().getExtras();
        devId = bundle.getString(INTENT_ACTION_DEVICEID);
        groupId = bundle.getLong(INTENT_ACTION_GROUPID, -1);
        currentRoomId = bundle.getLong(INTENT_ACTION_ROOMID, -1);
    }

    /**
     * The order matters: initView must run before initAdapter, which uses mRecyclerView, and
     * initPresenter before initData, which calls the presenter. The save listener reads the fields
     * only when clicked, so initMenu can run first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_config_device_postion);
        initToolbar();
        initMenu();
        initView();
        initAdapter();
        initPresenter();
        initData();
    }

    /**
     * Update the data and then update the UI
     *
     * @param position 当前选中的位置
     */
    public void updateData(int position) {
        // Tapping the selected row clears it and leaves nothing selected. Tapping another row
        // selects it and clears the rest. Example: A is selected and B is at position 1; tapping 1
        // selects B, sets checkedRoomId to B's id and sets hasChecked. Tapping 1 again clears B
        // and sets hasChecked back to false.
        hasChecked = false;
        for (int index = 0; index < mRoomInfoList.size(); index++) {
            RoomInfoBean roomInfoBean = mRoomInfoList.get(index);
            if (index != position) {
                roomInfoBean.setSelected(false);
            } else {
                roomInfoBean.setSelected(!roomInfoBean.isSelected());
                if (roomInfoBean.isSelected()) {
                    checkedRoomId = roomInfoBean.getRoomId();
                    checkedRoomName = roomInfoBean.getRoomName();
                    hasChecked = true;
                }
            }
        }
        mAdapter.setData(mRoomInfoList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateRoomList(List<RoomBean> lists) {
        // A null or empty list shows the no-room placeholder in place of the list.
        if (lists == null || lists.size() == 0) {
            noRoomView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
        if (lists != null) {
            for (RoomBean roomBean : lists) {
                RoomInfoBean bean = new RoomInfoBean();
                bean.setRoomId(roomBean.getRoomId());
                bean.setRoomName(roomBean.getName());
                // The room that matches the intent's room id starts selected, so saving without a
                // change takes the "unchanged room" branch and just closes the page.
                if (currentRoomId == bean.getRoomId()) {
                    bean.setSelected(true);
                    hasChecked = true;
                    checkedRoomId = currentRoomId;
                } else {
                    bean.setSelected(false);
                }
                mRoomInfoList.add(bean);
            }
        }
        mAdapter.setData(mRoomInfoList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected String getPageName() {
        return TAG;
    }


}
