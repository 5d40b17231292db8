package cn.calvito.leiot.module.miveren.sdk.bean.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A mesh group as the SDK keeps it: its group address, name, the id of the room it stands for on
 * the cloud, and the unicast addresses of its member devices.
 */
public class SigGroupBean {
    private int groupId;
    private String name;
    private long otherId;
    private List<Integer> ids = new ArrayList<>();

    public SigGroupBean(int groupId, String name, long otherId) {
        this.groupId = groupId;
        this.name = name;
        this.otherId = otherId;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public long getOtherId() {
        return otherId;
    }

    public List<Integer> getIds() {
        return ids;
    }
}
