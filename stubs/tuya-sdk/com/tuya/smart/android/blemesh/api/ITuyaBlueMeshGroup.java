// Stand-in for the cloud SDK (not served): ITuyaBlueMeshGroup, written from its callers.
package com.tuya.smart.android.blemesh.api;

import com.tuya.smart.sdk.api.ITuyaGroup;

public interface ITuyaBlueMeshGroup extends com.tuya.smart.sdk.api.ITuyaGroup {

}
