/*
 * List adapter for RoomBean rows that shows each room's name. The one selected room gets a white
 * background and all others get grey. The first room of the list is selected at construction.
 * setSelectedRoom only stores the new choice, so the colours change the next time rows are
 * converted.
 */
package cn.calvito.module.tuya.mvp.ui.hotel.adapter;

import android.content.Context;
import android.graphics.Color;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;

import com.tuya.smart.home.sdk.bean.RoomBean;

import java.util.List;

public class HotelRoomAdapter extends CommonListAdapter<RoomBean> {
    /**
     * Room to highlight, matched by room id. It is null when the adapter is built from an empty
     * list.
     */
    private RoomBean selectedRoom;

    public HotelRoomAdapter(Context context, List<RoomBean> list) {
        super(context, list, R.layout.tuya_item_hotel_room);
        this.selectedRoom = null;
        // An empty list leaves no selection, so every row is drawn grey.
        if (list.size() > 0) {
            this.selectedRoom = list.get(0);
        }
    }

    public RoomBean getSelectedRoom() {
        return this.selectedRoom;
    }

    public void setSelectedRoom(RoomBean roomBean) {
        this.selectedRoom = roomBean;
    }

    @Override // cn.calvito.v4.commonsdk.adapter.CommonListAdapter
    public void convert(ViewHolder2 viewHolder2, RoomBean roomBean) {
        viewHolder2.findTextView(R.id.tv_hotel_room_name).setText(roomBean.getName());
        // Rows are matched by getRoomId. Both branches set a colour, so a reused row never keeps
        // the colour of the room it showed before.
        if (this.selectedRoom == null || roomBean.getRoomId() != this.selectedRoom.getRoomId()) {
            viewHolder2.findTextView(R.id.tv_hotel_room_name).setBackgroundColor(Color.parseColor("#e2e2e2"));
        } else {
            viewHolder2.findTextView(R.id.tv_hotel_room_name).setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }
}
