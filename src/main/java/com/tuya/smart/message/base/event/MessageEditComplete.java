package com.tuya.smart.message.base.event;

/** Posted when the user ends editing the message list ("done"). */
public class MessageEditComplete {
}
