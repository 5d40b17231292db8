package cn.calvito.module.tuya.mvp.ui.sos.fragment;

import android.view.View;
import android.widget.ListView;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.mvp.ui.alarm.bean.SosSubdevice;
import cn.calvito.module.tuya.mvp.ui.sos.adapter.SosSubdeviceAdapter;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The alarm host's sub-devices: the host reports them on dp 103 (type 0) and dp 102 (type 1) as
 * "01" followed by one 22-byte record each (index, link type, the name's 20 UTF-16 bytes padded
 * with 0xFF); the list renames and deletes them through {@link SosSubdeviceAdapter}.
 */
public class SosSubdeviceFragment extends SosBaseFragment {
    private final List<SosSubdevice> subdevices = new ArrayList<>();
    private SosSubdeviceAdapter adapter;
    private ListView list;

    @Override
    protected int getLayoutId() {
        return R.layout.sos_fm_subdevice;
    }

    @Override
    protected void initView(View view) {
        list = view.findViewById(R.id.list);
    }

    @Override
    protected void initData() {
        adapter = new SosSubdeviceAdapter(getContext(), tuyaDevice);
        list.setAdapter(adapter);
        if (deviceBean != null && deviceBean.getDps() != null) {
            onDpUpdate(deviceBean.getDps());
        }
    }

    @Override
    public void onDpUpdate(Map<String, Object> dps) {
        boolean changed = read(dps.get("103"), 0) | read(dps.get("102"), 1);
        if (changed && adapter != null) {
            adapter.updateSubdevices(subdevices, 0);
        }
    }

    private boolean read(Object value, int type) {
        if (!(value instanceof String) || !((String) value).startsWith("01")) {
            return false;
        }
        String hex = ((String) value).substring(2);
        subdevices.removeIf(s -> s.getType() == type);
        for (int at = 0; at + 44 <= hex.length(); at += 44) {
            SosSubdevice subdevice = new SosSubdevice();
            subdevice.setType(type);
            subdevice.setIndex(Integer.parseInt(hex.substring(at, at + 2), 16));
            subdevice.setLinkType(Integer.parseInt(hex.substring(at + 2, at + 4), 16));
            byte[] name = new byte[20];
            int length = 0;
            for (int i = 0; i < 20; i++) {
                name[i] = (byte) Integer.parseInt(hex.substring(at + 4 + i * 2, at + 6 + i * 2), 16);
                if (name[i] != (byte) 0xFF) {
                    length = i + 1;
                }
            }
            subdevice.setName(new String(name, 0, length, StandardCharsets.UTF_16));
            subdevices.add(subdevice);
        }
        return true;
    }
}
