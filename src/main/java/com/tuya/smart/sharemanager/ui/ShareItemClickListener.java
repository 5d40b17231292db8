package com.tuya.smart.sharemanager.ui;

import com.tuya.smart.sharemanager.constant.ShareType;

/** Told which way of sharing the user chose. */
public interface ShareItemClickListener {

    void onShareItemClick(ShareType type);
}
