/*
 * Builds the same per-type device tiles as RoomTypeAdapter, but for a RecyclerView through
 * MultiTypeAdapter with a single item delegate. The constructor sets up the context, the delegate
 * and the data list, then groups the room's devices into tiles. bindItem fills each tile and wires
 * three actions. The toggle posts code 2 or 1 depending on open state, a long press on lights
 * posts code 3, and a tap opens a device or a device list screen.
 */
package cn.calvito.v4.smart.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeHomeItem;
import cn.calvito.v4.common.iot.data.bean.LeRoom;
import cn.calvito.v4.common.iot.data.event.EventLeControlMessage;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.MyApplication;
import logging.core.Logger2;
import lib.adapter.recycler.multitype.MultiTypeAdapter;
import lib.adapter.recycler.multitype.base.ItemTypeDelegate;
import lib.adapter.recycler.multitype.base.ItemTypeDelegateManager;
import lib.adapter.recycler.multitype.base.RecyclerViewHolder;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import com.hlzn.smart.life.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RoomTypeListAdapter extends MultiTypeAdapter<LeHomeItem> {
    /**
     * Room id and name are fixed at construction and passed along with routing and long-press
     * events.
     */
    private long roomId;
    private String roomName;

    /**
     * Base fields are assigned by hand. mContext must be in place before groupDevicesByType, which
     * resolves tile names through it.
     */
    public RoomTypeListAdapter(Context context, LeRoom leRoom) {
        this.mContext = context;
        LayoutInflater.from(context);
        // The delegate manager and data list are created here, ahead of the delegate registration
        // and grouping that follow.
        this.mDelegateManager = new ItemTypeDelegateManager<>();
        this.mDatas = new ArrayList<>();
        this.roomId = leRoom.getRoomId();
        this.roomName = leRoom.getName();

        // 定义布局类型
        addItemDelegate(new ItemTypeDelegate<LeHomeItem>() {
            @Override
            public int getLayoutId() {
                return R.layout.item_room_type; // 瓦片布局
            }

            @Override
            public boolean isForViewType(LeHomeItem item, int position) {
                // Every item matches, so all tiles share one layout and view type.
                return true; // 每个瓦片都使用这个布局
            }

            @Override
            public void convert(RecyclerViewHolder holder, LeHomeItem item, int position) {
                // All binding is delegated to bindItem, which subclasses can override.
                bindItem(holder, item, position); // 绑定瓦片数据
            }
        });

        // Runs last, after mContext and the data list exist.
        groupDevicesByType(leRoom.getDevices());

    }

    /**
     * Binds one tile and attaches its toggle, long-press and tap handlers. The handlers capture
     * this item and its device list as they are at bind time.
     */
    protected void bindItem(RecyclerViewHolder holder, final LeHomeItem item, int position) {
        holder.getTextView(R.id.tv_type_name).setText(item.getName());
        final List<LeDevice> leDeviceList = item.getDevices();

        //类型瓦块描述
        if (item.getDeviceType().equals(DeviceType.SIMBLE) || item.getDeviceType().equals(DeviceType.HOTEL_BEAN) || item.getDeviceType().equals(DeviceType.SIG_DEVICE)) {
            // These three types hide the count with INVISIBLE, which keeps the space in the
            // layout.
            holder.getTextView(R.id.tv_type_desc).setVisibility(View.INVISIBLE);
        } else {
            holder.getTextView(R.id.tv_type_desc).setVisibility(View.VISIBLE);
            // The device total is appended to the resource text; for example, five devices give
            // that text followed by "5".
            holder.getTextView(R.id.tv_type_desc).setText(mContext.getString(R.string.app_device_sum) + leDeviceList.size());
        }
        holder.getImageView(R.id.iv_type_icon).setImageResource(item.getDeviceType().getIconResId());
        holder.getImageView(R.id.iv_type_on_off).setVisibility(item.isHasTurnOffAbility() ? View.VISIBLE : View.GONE);
        // Open state is refreshed on each bind from checkIsOpen. The toggle icon and its click
        // handler both depend on it.
        item.setOpen(item.checkIsOpen());
        if (item.getDeviceType().equals(DeviceType.LIGHT)) {
            Logger2.log(this + "" + item.isOpen());
        }
        // The business edition hides the toggle and registers neither the toggle click nor the
        // long press.
        if (FeatureFlags.getInstance().isFlagSet("BusinessEdition")) {
            holder.getImageView(R.id.iv_type_on_off).setVisibility(View.GONE);
        } else {
            holder.getImageView(R.id.iv_type_on_off).setImageResource(item.isOpen() ? R.drawable.public_icon_on : R.drawable.public_icon_off);
            holder.getImageView(R.id.iv_type_on_off).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ids are collected from every device in the tile when the toggle is clicked.
                    List<Object> idList = new ArrayList<>();
                    for (LeDevice leDevice : leDeviceList) {
                        idList.add(leDevice.getDeviceId());
                    }
                    // An open tile posts code 2 and a closed tile posts code 1, both with the same
                    // id list.
                    if (item.isOpen()) {
                        EventBus.getDefault().post(new EventLeControlMessage(2, idList));
                    } else {
                        EventBus.getDefault().post(new EventLeControlMessage(1, idList));
                    }
                    MyApplication.getInstance().release();
                }
            });

            // The long press exists only when the static defaultEnabled flag is set.
            if (FeatureFlags.defaultEnabled) {
                holder.getView(R.id.ll_item_room_type).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Light tiles handle the press and return true; other types return false,
                        // leaving the press unconsumed.
                        if (item.getDeviceType().equals(DeviceType.LIGHT)) {
                            List<Object> idList = new ArrayList<>();
                            for (LeDevice leDevice : leDeviceList) {
                                idList.add(leDevice.getDeviceId());
                            }
                            // Unlike the toggle event, this one also carries the view's context
                            // and the room name.
                            EventBus.getDefault().post(new EventLeControlMessage(3, idList, v.getContext(), roomName));
                            return true;
                        }
                        return false;
                    }
                });
            }
        }

        holder.getView(R.id.ll_item_room_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getDeviceType().equals(DeviceType.SIMBLE) || item.getDeviceType().equals(DeviceType.HOTEL_BEAN) || item.getDeviceType().equals(DeviceType.SIG_DEVICE)) {
                    // Guards get(0) on an empty list. Only the first device is opened.
                    if (item.getDevices().size() > 0) {
                        LeDevice device = (LeDevice) item.getDevices().get(0);
                        device.onClick(v.getContext());
                    }
                } else {
                    // Opens the business or standard list screen with title, room_id and the
                    // integer type code.
                    Postcard routePostcard = ARouter.getInstance().build(FeatureFlags.getInstance().isFlagSet("BusinessEdition") ? "/app/CommonDeviceBusinessListActivity" : "/app/CommonDeviceListActivity");
                    routePostcard.withString("title", item.getName());
                    routePostcard.withLong("room_id", roomId);
                    routePostcard.withInt("device_type", item.getDeviceType().getDeviceType());
                    routePostcard.navigation();
                }
            }
        });

    }

    /**
     * First buckets devices by integer type code. It then emits one tile per DeviceType constant
     * that has devices, in enum declaration order. For example, LIGHT, SIG_DEVICE, LIGHT gives two
     * tiles, one of which is LIGHT with two devices. No notify is issued here.
     */
    public void groupDevicesByType(List<LeDevice> deviceList) {
        // Clears old tiles so a repeated call fully replaces them.
        mDatas.clear();
        SparseArray<List<LeDevice>> devicesByType = new SparseArray<>();
        for (LeDevice device : deviceList) {
            DeviceType deviceType = device.getDeviceType();
            if (devicesByType.get(deviceType.getDeviceType()) != null) {
                devicesByType.get(deviceType.getDeviceType()).add(device);
            } else {
                List<LeDevice> newList = new ArrayList<>();
                newList.add(device);
                devicesByType.put(deviceType.getDeviceType(), newList);
            }
        }
        for (DeviceType deviceType : DeviceType.values()) {
            List<LeDevice> deviceList2 = devicesByType.get(deviceType.getDeviceType());
            if (deviceList2 != null) {
                LeHomeItem item = new LeHomeItem();
                item.setDeviceType(deviceType);
                item.setName(mContext.getString(deviceType.getNameResId()));
                item.setDevices(deviceList2);
                item.setHasTurnOffAbility(deviceType.isSwitchAbility());
                mDatas.add(item);
            }
        }
    }
}
