package cn.calvito.v4.common.iot.data.bean;

/**
 * A named choice in a list, with the object it stands for and whether it is chosen.
 */
public class CommonSelectItem {
    private String name;
    private Object object;
    private boolean select;

    public CommonSelectItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
