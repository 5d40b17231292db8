package cn.calvito.module.tuya.mvp.ui.room;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.common.iot.data.bean.LeRoom;

import java.util.ArrayList;
import java.util.List;

/**
 * The room manager's rows: a room's name and its number of devices. In edit mode each row offers
 * "delete", which asks the listener to remove the room; otherwise a row opens the room's detail.
 */
public class RoomListAdapter extends BaseAdapter {
    public interface RoomDeleteListener {
        void deleteRoom(LeRoom room);
    }

    private final Context context;
    private final long familyId;
    private List<LeRoom> datas;
    private boolean editMode;
    private RoomDeleteListener deleteListener;

    public RoomListAdapter(Context context, long familyId, List<LeRoom> rooms) {
        this.context = context;
        this.familyId = familyId;
        this.datas = new ArrayList<>(rooms);
    }

    public void setDeleteListener(RoomDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public List<LeRoom> getDatas() {
        return datas;
    }

    public void setDatas(List<LeRoom> rooms) {
        datas = new ArrayList<>(rooms);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        datas.remove(position);
        notifyDataSetChanged();
    }

    public void insert(LeRoom room, int position) {
        datas.add(position, room);
        notifyDataSetChanged();
    }

    public void removeRoom(LeRoom room) {
        datas.remove(room);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public LeRoom getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return datas.get(position).getRoomId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.tuya_item_room_manage, parent, false);
        final LeRoom room = getItem(position);
        ((TextView) view.findViewById(R.id.tv_room_name)).setText(room.getName());
        ((TextView) view.findViewById(R.id.tv_room_device_count)).setText(
                context.getString(R.string.tuya_room_device_count, room.getDevices().size()));
        View delete = view.findViewById(R.id.tv_room_delete);
        delete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(v -> {
            if (deleteListener != null) {
                deleteListener.deleteRoom(room);
            }
        });
        view.setOnClickListener(editMode ? null : v -> context.startActivity(new Intent(context, RoomDetailEditActivity.class)
                .putExtra("familyId", familyId).putExtra("roomId", room.getRoomId())));
        return view;
    }
}
