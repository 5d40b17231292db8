package com.tuya.smart.activator.guide.api.bean;

import java.io.Serializable;

/** The pairing guide the cloud keeps for one product, held for the reset page of the pairing flow. */
public class TyPidGuideInfoBean implements Serializable {
}
