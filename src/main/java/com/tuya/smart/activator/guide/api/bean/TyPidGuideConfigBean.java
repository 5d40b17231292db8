package com.tuya.smart.activator.guide.api.bean;

import java.io.Serializable;

/** One page of a product's own reset guide (TyPidGuideInfoBean), handed to the guide's step page. */
public class TyPidGuideConfigBean implements Serializable {
}
