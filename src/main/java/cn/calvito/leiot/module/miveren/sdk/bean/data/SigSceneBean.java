package cn.calvito.leiot.module.miveren.sdk.bean.data;

import java.util.ArrayList;
import java.util.List;

/** A mesh scene as the SDK keeps it: its scene number, name and the unicast addresses in it. */
public class SigSceneBean {
    private int sceneId;
    private String name;
    private List<Integer> ids = new ArrayList<>();

    public SigSceneBean(int sceneId, String name) {
        this.sceneId = sceneId;
        this.name = name;
    }

    public int getSceneId() {
        return sceneId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Integer> getIds() {
        return ids;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }
}
