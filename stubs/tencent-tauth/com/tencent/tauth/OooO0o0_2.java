// Stand-in for the QQ open SDK's UI error (not served), under the SDK's shipped name: a code and its message.
package com.tencent.tauth;

public class OooO0o0_2 {
    public final int OooO00o;
    public final String OooO0O0;

    public OooO0o0_2(int code, String message) {
        OooO00o = code;
        OooO0O0 = message;
    }
}
