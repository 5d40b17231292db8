/*
 * Shows the light devices of the current family in a list. `refreshData` walks the current
 * family's device list and copies each device whose type equals `DeviceType.LIGHT` into a new
 * list. It then sets a fresh `DeviceListAdapter` on the `ListView`. The list is built once in
 * `initData` and again each time a `LeDataCenterNotifyMessage` is delivered on the main thread.
 */
package cn.calvito.v4.smart.mvp.ui.activity.device.light;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.adapter.DeviceListAdapter;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;

import com.hlzn.smart.life.R;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LightListActivity extends LeNoMvpBaseActivity {
    @BindView(R.id.lv_light_list)
    ListView lvLightList;
    private DeviceListAdapter deviceAdapter;

    private void refreshData() {
        // The device list is read again on every call, so each refresh reflects whatever the
        // current family holds at that moment.
        List<LeDevice> list1 = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().getList();
        // 将 list 中的数据，加入到下边的 list 中，deviceType = DeviceType.LIGHT
        List<LeDevice> arrayList = new ArrayList<>();
        for (LeDevice leDevice : list1) {
            // A device is kept only if its type equals `LIGHT`; for example, a family with two
            // lights and one socket yields a two-item list.
            if (leDevice.getDeviceType().equals(DeviceType.LIGHT)) {
                arrayList.add(leDevice);
            }
        }
        // The old adapter is replaced, not updated, so the list view always shows a fresh
        // snapshot.
        deviceAdapter = new DeviceListAdapter(this, arrayList);
        lvLightList.setAdapter(deviceAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventDeviceUpdate(LeDataCenterNotifyMessage leDataCenterNotifyMessage) {
       // The message's contents are not read; any notification triggers a full rebuild.
       refreshData();
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.activity_light_list, null);
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.type_light);
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        refreshData();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
