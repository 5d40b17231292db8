package com.tuya.smart.businessinject.api.cache;

/** Device and mesh caches of a relation (home), looked up by its gid. */
public interface ITYRelationCacheByGid {
}
