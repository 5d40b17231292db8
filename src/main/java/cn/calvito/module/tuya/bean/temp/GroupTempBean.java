/*
 * Holds one temporary group record as three plain fields: a Long id, a home id string and the
 * jsonStr string, which is stored and returned exactly as given, with no parsing or checks.
 */
package cn.calvito.module.tuya.bean.temp;

/**
 * 临时群组数据实体
 */
public class GroupTempBean {

    private Long id;
    private String homeId;
    private String jsonStr;

    public GroupTempBean(Long id, String homeId, String jsonStr) {
        this.id = id;
        this.homeId = homeId;
        this.jsonStr = jsonStr;
    }

    public String getHomeId() {
        return homeId;
    }

    public Long getId() {
        return id;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    /**
     * Leaves all three fields null until the setters are called.
     */
    public GroupTempBean() {
    }
}
