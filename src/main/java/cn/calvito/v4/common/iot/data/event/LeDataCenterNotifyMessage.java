package cn.calvito.v4.common.iot.data.event;

import cn.calvito.v4.common.iot.data.bean.DataType;

/**
 * A change in the family's data (rooms, devices, scenes, groups, photo views): what = 1 added,
 * 2 changed, 3 removed, 4 refreshed; target is the item, or null for the whole set.
 */
public class LeDataCenterNotifyMessage {
    private final DataType dataType;
    private final int what;
    private final Object target;

    public LeDataCenterNotifyMessage(DataType dataType, int what, Object target) {
        this.dataType = dataType;
        this.what = what;
        this.target = target;
    }

    public DataType getDataType() {
        return dataType;
    }

    public int getWhat() {
        return what;
    }

    public Object getTarget() {
        return target;
    }
}
