package com.tuya.smart.jsbridge.base;

import android.content.Intent;

/** An activity result of the host, handed on by the web container. */
public interface ActivityEventListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
