package cn.calvito.leiot.module.miveren.bean;

import cn.calvito.leiot.module.miveren.R;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.common.iot.data.bean.LeGroup;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;

/** A Sig-mesh group (type 2): its id is the group address (0xE000 to 0xE3FF, 0xFFFF for all). */
public class LeSigGroupBean extends LeGroup {

    public LeSigGroupBean() {
        setDataType(DeviceType.LIGHT);
    }

    public LeSigGroupBean(long groupId, String name) {
        this();
        setGroupId(groupId);
        setName(name);
    }

    @Override
    public void convert(ViewFinder viewFinder) {
        viewFinder.findTextView(R.id.sig_tv_name).setText(getName());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.sig_item_base_device;
    }
}
