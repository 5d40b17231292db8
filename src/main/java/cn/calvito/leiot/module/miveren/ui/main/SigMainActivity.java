package cn.calvito.leiot.module.miveren.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import cn.calvito.leiot.module.miveren.LeSigModuleCenter;
import cn.calvito.leiot.module.miveren.R;
import cn.calvito.leiot.module.miveren.bean.BaseLeMiveRenBean;
import cn.calvito.leiot.module.miveren.ui.base.SigBaseNoMvpActivity;
import cn.calvito.leiot.module.miveren.ui.scan.SigScanUnProvisionDeviceActivity;

import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * The module's main screen (the family list's "Sig设备" entry): the mesh's devices, each opening its
 * own screen, and the way to add more.
 */
public class SigMainActivity extends SigBaseNoMvpActivity {
    private final List<BaseLeMiveRenBean> devices = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.sig_activity_main;
    }

    @Override
    public String getTopBarTitle() {
        return "Sig设备";
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ListView list = findViewById(R.id.sig_lv_devices);
        list.setOnItemClickListener((parent, view, position, id) -> devices.get(position).onClick(this));
        findViewById(R.id.sig_btn_add).setOnClickListener(v ->
                startActivity(new Intent(this, SigScanUnProvisionDeviceActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        devices.clear();
        devices.addAll(LeSigModuleCenter.getInstance().getDeviceData().getList());
        List<String> names = new ArrayList<>();
        for (BaseLeMiveRenBean device : devices) {
            names.add(device.getName());
        }
        ((ListView) findViewById(R.id.sig_lv_devices)).setAdapter(
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }
}
