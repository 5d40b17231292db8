// Stand-in for the QQ open SDK's UI error (not served), under the SDK's name: a code and its message.
package com.tencent.tauth;

public class UiError {
    public final int errorCode;
    public final String errorMessage;

    public UiError(int code, String message) {
        errorCode = code;
        errorMessage = message;
    }
}
