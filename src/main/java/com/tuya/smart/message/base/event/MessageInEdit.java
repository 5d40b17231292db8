package com.tuya.smart.message.base.event;

/** Posted while the message list is edited: how many messages are checked. */
public class MessageInEdit {
    public final int selectedNum;

    public MessageInEdit(int selectedNum) {
        this.selectedNum = selectedNum;
    }
}
