/*
 * Lets the user pick one room of the current family and move a device, named by the "ID" intent
 * extra, into it. The list uses a single-select adapter over the current family's sorted rooms:
 * tapping a row clears every select flag and sets the tapped one. Save sends the device to the
 * selected room through the Tuya room API. On success it removes the device from the local rooms,
 * adds it to the chosen one, updates its room name and finishes with RESULT_OK.
 */
package cn.calvito.module.tuya.mvp.ui.room;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeRoom;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

public class TuyaSelectRoomActivity extends TuyaNoMvpActivity {
    @BindView(R.id.tuya_lv_rooms)
    ListView tuyaLvRooms;

    private RoomSelectAdapter roomAdapter;

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_device_setting);
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_select_room, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        final String deviceId = getIntent().getStringExtra("ID");
        // If no room is selected, or the family has no rooms so the adapter was never built, Save
        // does nothing.
        setRightTextViewText(getString(R.string.tuya_save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomAdapter != null) {
                    // only the first selected room is used
                    for (final LeRoom room : roomAdapter.getDatas()) {
                        if (room.isSelect()) {
                            TuyaHomeSdk.newRoomInstance(room.getRoomId()).addDevice(deviceId, new IResultCallback() {
                                @Override
                                public void onError(String code, String error) {
                                    ToastHelper.showToast(error);
                                }

                                @Override
                                public void onSuccess() {
                                    // Local data changes only after the server accepts the move;
                                    // on error just a toast is shown and the screen stays open.
                                    LeDevice device = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(deviceId);
                                    device.setRoomName(room.getName());
                                    FamilyManager2.getInstance().getCurrentFamily().getDeviceData().put(device.getDeviceId(), device);

                                    // the device leaves the room it was in
                                    for (LeRoom old : FamilyManager2.getInstance().getCurrentFamily().sortRooms()) {
                                        // The device is removed from every room sortRooms returns,
                                        // the target included, so the indexOf check below adds it
                                        // exactly once. For example, a device in room A moved to B
                                        // leaves A and is then appended to B.
                                        old.getDevices().remove(device);
                                    }
                                    if (room.getDevices().indexOf(device) == -1) {
                                        room.getDevices().add(device);
                                        FamilyManager2.getInstance().getCurrentFamily().getRoomData().put(room.getRoomId(),room);
                                    }
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                            // Stops after the first selected room so only one addDevice request is
                            // sent per tap.
                            break;
                        }
                    }
                }
            }
        });

        List<LeRoom> rooms = FamilyManager2.getInstance().getCurrentFamily().sortRooms();
        // With no rooms the adapter stays null and the list is left empty.
        if (rooms.size() > 0) {
            roomAdapter = new RoomSelectAdapter(this, rooms);
            tuyaLvRooms.setAdapter(roomAdapter);
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    class RoomSelectAdapter extends CommonListAdapter<LeRoom> {

        public RoomSelectAdapter(Context context, List<LeRoom> rooms) {
            super(context, rooms, R.layout.tuya_item_room_select);
        }

        @Override
        public void convert(ViewHolder2 holder, final LeRoom room) {
            holder.findTextView(R.id.tuya_tv_room_name).setText(room.getName());
            // The icon follows the select flag stored on the LeRoom itself, so selection lives on
            // the room objects and not in the adapter.
            holder.findImageView(R.id.tuya_iv_room_select_status).setImageResource(room.isSelect() ? R.drawable.public_ic_select : R.drawable.public_ic_dis_select);
            holder.findView(R.id.tuya_ll_room_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // single selection: clear all, then select the tapped room
                    for (LeRoom r : getDatas()) {
                        r.setSelect(false);
                    }
                    room.setSelect(true);
                    // Redraws every row so the earlier selection's icon goes back to unselected.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
