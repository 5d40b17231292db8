package com.tuya.smart.commonbiz.relation.api.observer;

import com.tuya.smart.commonbiz.relation.api.bean.RelationBean;

import java.util.List;

/** Told of the current relation (home): a shift to another, its new name, its removal, the list, none left. */
public interface OnRelationChangeObserver {
    void onRelationShift(long gid, String name);

    void onCurrentRelationNameChanged(String name);

    void onCurrentRelationRemoved(long gid, String name, boolean byCurrentUser);

    void onNotifyAvailableRelationsChanged(List<RelationBean> relationList, RelationBean current);

    void onNotifyNoneRelation(boolean whenRemoved);
}
