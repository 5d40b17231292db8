package com.tuya.smart.commonbiz.relation.api;

import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.commonbiz.relation.api.observer.OnRelationChangeObserver;

/** The relation service the bundles look up by this class's name. */
public abstract class AbsRelationService extends MicroService implements IRelationService {
    public abstract void registerRelationShiftObserver(OnRelationChangeObserver observer);

    public abstract void unregisterRelationShiftObserver(OnRelationChangeObserver observer);
}
