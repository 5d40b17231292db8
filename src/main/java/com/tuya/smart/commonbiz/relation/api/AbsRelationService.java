package com.tuya.smart.commonbiz.relation.api;

import com.tuya.smart.api.service.MicroService;

/** The relation service the bundles look up by this class's name. */
public abstract class AbsRelationService extends MicroService implements IRelationService {
}
