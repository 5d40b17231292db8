// Stand-in for the cloud SDK (not served): IResultCallback, written from its callers.
package com.tuya.smart.scene.api;

import com.tuya.smart.scene.model.NormalScene;
import java.util.List;

public interface IResultCallback<T> {
    void onError(String errorCode, String errorMessage);
    void onSuccess(List<NormalScene> result);
}
