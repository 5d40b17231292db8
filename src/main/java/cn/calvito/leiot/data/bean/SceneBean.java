/*
 * Plain scene holder with an id, a parent id, a name, a module type and member device ids. Unlike
 * GroupBean and RoomBean it carries no @Entity annotation, though devIds has a type converter
 * annotation.
 */
package cn.calvito.leiot.data.bean;

import androidx.room.TypeConverters;

import cn.calvito.leiot.data.utils.LeDataTypeConverters;

import java.util.ArrayList;
import java.util.List;

public class SceneBean {
    //场景id
    private int sceneId;
    //父级id
    private int parentId;
    //场景名称
    private String name;
    //模块类型
    private int moduleType;
    //场景中的设备
    @TypeConverters(LeDataTypeConverters.class)
    private List<String> devIds = new ArrayList<>();

    /**
     * Only the name is set; the ids and module type start at 0 and devIds starts empty.
     */
    public SceneBean(String name) {
        this.name = name;
    }

    public List<String> getDevIds() {
        return devIds;
    }

    public int getModuleType() {
        return moduleType;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public int getSceneId() {
        return sceneId;
    }

    public void setDevIds(List<String> devIds) {
        this.devIds = devIds;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }
}
