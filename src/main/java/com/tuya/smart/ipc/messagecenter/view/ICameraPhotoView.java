package com.tuya.smart.ipc.messagecenter.view;

/** The screen of an alarm message's picture: closed once the message is deleted. */
public interface ICameraPhotoView {
    void finishActivity();
}
