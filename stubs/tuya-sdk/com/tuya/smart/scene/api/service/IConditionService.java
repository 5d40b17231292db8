// Stand-in for the cloud SDK (not served): IConditionService, written from its callers.
package com.tuya.smart.scene.api.service;

public interface IConditionService {
}
