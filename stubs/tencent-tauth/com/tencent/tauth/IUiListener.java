// Stand-in for the QQ open SDK's UI listener (not served), under the SDK's name.
package com.tencent.tauth;

public interface IUiListener {
    void onCancel();

    void onComplete(Object response);

    void onError(UiError error);
}
