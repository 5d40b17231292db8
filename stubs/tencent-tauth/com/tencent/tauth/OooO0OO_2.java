// Stand-in for the QQ open SDK's UI listener (not served), under the SDK's shipped name.
package com.tencent.tauth;

public interface OooO0OO_2 {
    void onCancel();

    void onComplete(Object response);

    void onError(OooO0o0_2 error);
}
