package com.tuya.smart.commonbiz.relation.api;

/** The current relation (home): its id, its name, and the shift to another. */
public interface IRelationService {
    long getCurrentGid();

    String getCurrentName();

    void shiftCurrentRelation(long gid, String name);
}
