package com.tuya.smart.commonbiz.relation;

import com.tuya.smart.commonbiz.relation.api.AbsRelationService;
import com.tuya.smart.commonbiz.relation.api.observer.OnRelationChangeObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The current relation (home) that the bundles work in: set when the family service shifts to a
 * home, read by the group and panel bundles; its observers are told of each shift.
 */
public class RelationService extends AbsRelationService {

    private long currentGid;
    private String currentName;
    private final List<OnRelationChangeObserver> observers = new CopyOnWriteArrayList<>();

    @Override
    public long getCurrentGid() {
        return currentGid;
    }

    @Override
    public String getCurrentName() {
        return currentName;
    }

    @Override
    public void shiftCurrentRelation(long gid, String name) {
        currentGid = gid;
        currentName = name;
        for (OnRelationChangeObserver observer : observers) {
            observer.onRelationShift(gid, name);
        }
    }

    @Override
    public void registerRelationShiftObserver(OnRelationChangeObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void unregisterRelationShiftObserver(OnRelationChangeObserver observer) {
        observers.remove(observer);
    }
}
