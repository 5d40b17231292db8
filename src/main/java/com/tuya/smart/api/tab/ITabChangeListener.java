package com.tuya.smart.api.tab;

/** A tab told when its page is shown (onEnter) and when another page replaces it (onLeave). */
public interface ITabChangeListener {
    void onEnter();

    void onLeave();
}
