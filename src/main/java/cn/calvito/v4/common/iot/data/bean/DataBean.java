/*
 * Keeps a keyed collection in insertion order and posts a LeDataCenterNotifyMessage on the default
 * EventBus, tagged with its DataType, whenever put, del or clear changes it. The WithoutNotify
 * variants change the same map silently, so subscribers see nothing until notifyChange is called.
 * A null value counts as absent for containsKey, put and del.
 */
package cn.calvito.v4.common.iot.data.bean;

import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DataBean<K, T> {
    private LinkedHashMap<K, T> datas;
    private DataType type;

    public DataBean(DataType dataType) {
        this.type = dataType;
        this.datas = new LinkedHashMap<>();
    }

    /**
     * Posts code 3 with no payload, and only if the map held entries, so clearing an empty bean
     * stays silent.
     */
    public void clear() {
        int size = this.datas.size();
        this.datas.clear();
        if (size != 0) {
            EventBus.getDefault().post(new LeDataCenterNotifyMessage(this.type, 3, null));
        }
    }

    public void clearWithoutNotify() {
        this.datas.clear();
    }

    public boolean containsKey(K k) {
        return this.datas.get(k) != null;
    }

    public void del(K k) {
        T value = this.datas.get(k);
        if (value != null) {
            this.datas.remove(k);
            EventBus.getDefault().post(new LeDataCenterNotifyMessage(this.type, 3, value));
        }
    }

    public void delWithNoNotify(K k) {
        this.datas.remove(k);
    }

    public T get(K k) {
        return this.datas.get(k);
    }

    /**
     * Returns the live map itself, so edits made through it post no notifications.
     */
    public HashMap<K, T> getDatas() {
        return this.datas;
    }

    /**
     * A fresh list in insertion order; changing it does not touch the bean.
     */
    public List<T> getList() {
        ArrayList arrayList = new ArrayList();
        for (Map.Entry<K, T> entry : this.datas.entrySet()) {
            arrayList.add(entry.getValue());
        }
        return arrayList;
    }

    public List<T> getListByKeys(List<? extends K> list) {
        ArrayList arrayList = new ArrayList();
        for (K k : list) {
            T t = this.datas.get(k);
            if (t != null) {
                arrayList.add(t);
            }
        }
        return arrayList;
    }

    public void notifyChange() {
        EventBus.getDefault().post(new LeDataCenterNotifyMessage(this.type, 2, null));
    }

    /**
     * Posts code 1 when the key had no non-null value before and code 2 when an existing value was
     * replaced, with the new value as payload.
     */
    public void put(K k, T t) {
        boolean isNew = this.datas.get(k) == null;
        this.datas.put(k, t);
        if (isNew) {
            EventBus.getDefault().post(new LeDataCenterNotifyMessage(this.type, 1, t));
        } else {
            EventBus.getDefault().post(new LeDataCenterNotifyMessage(this.type, 2, t));
        }
    }

    public void putWithoutNotify(K k, T t) {
        this.datas.put(k, t);
    }

    public int size() {
        return this.datas.size();
    }
}
