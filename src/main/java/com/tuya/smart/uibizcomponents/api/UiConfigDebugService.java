package com.tuya.smart.uibizcomponents.api;

import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.uibizcomponents.bean.ComponentsConfigBean;

import java.util.Map;

/**
 * The UI config debug settings as a service: component configs that replace the shipped ones while
 * debugging. The app registers no implementation (a developer tool), so the shipped configs load.
 */
public abstract class UiConfigDebugService extends MicroService {

    public abstract Map<String, ComponentsConfigBean> getDebugModelCache();
}
