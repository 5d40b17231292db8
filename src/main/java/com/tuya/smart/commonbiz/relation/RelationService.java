package com.tuya.smart.commonbiz.relation;

import com.tuya.smart.commonbiz.relation.api.AbsRelationService;

/**
 * The current relation (home) that the bundles work in: set when the family service shifts to a
 * home, read by the group and panel bundles.
 */
public class RelationService extends AbsRelationService {

    private long currentGid;
    private String currentName;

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
    }
}
