// Stand-in for the cloud SDK (not served): the model contract.
package com.tuya.smart.android.mvp.model;

public interface IModel {
    void onDestroy();
}
