package com.tuya.smart.family.listener;

/** Told when the user is invited into a family. */
public interface HomeInviteListener {

    void onHomeInvite(long homeId, String homeName);
}
