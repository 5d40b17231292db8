package cn.calvito.module.tuya.mvp.ui.room;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.common.iot.data.bean.LeRoom;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A room of a family ("familyId", "roomId"): its name, which can be changed, and its devices.
 */
public class RoomDetailEditActivity extends TuyaNoMvpActivity {
    @BindView(R.id.tuya_tv_room_edit_name)
    TextView tuyaTvRoomEditName;
    @BindView(R.id.tuya_ll_room_edit_name)
    LinearLayout tuyaLlRoomEditName;
    @BindView(R.id.tuya_lv_room_devices)
    ListView tuyaLvRoomDevices;

    private LeRoom room;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_room_detail_edit, null);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_room_detail);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        LeFamily family = FamilyManager2.getInstance().getFamilyData().get(getIntent().getLongExtra("familyId", 0));
        room = family == null ? null : family.getRoomData().get(getIntent().getLongExtra("roomId", 0));
        if (room == null) {
            finish();
            return;
        }
        tuyaTvRoomEditName.setText(room.getName());
        List<String> names = new ArrayList<>();
        for (LeDevice device : room.getDevices()) {
            names.add(device.getName());
        }
        tuyaLvRoomDevices.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    /** Renames the room in the cloud, then here. */
    public void onViewClicked() {
        new MaterialDialog.Builder(this).title(R.string.tuya_room_name)
                .input("", room.getName(), false, (dialog, input) -> {
                    String name = input.toString().trim();
                    TuyaHomeSdk.newRoomInstance(room.getRoomId()).updateRoom(name, new IResultCallback() {
                        @Override
                        public void onError(String code, String error) {
                            ToastUtils.show(error);
                        }

                        @Override
                        public void onSuccess() {
                            room.setName(name);
                            tuyaTvRoomEditName.setText(name);
                        }
                    });
                }).show();
    }
}
