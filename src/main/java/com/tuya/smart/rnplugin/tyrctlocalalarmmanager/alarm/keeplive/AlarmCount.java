/*
 * Keeps a lazily created, process-wide set of alarm identifiers. increment and decrement add or
 * remove an identifier under a private lock, so an identifier counts once however often it is
 * added. getCurrentCount reports how many distinct identifiers are held.
 */
package com.tuya.smart.rnplugin.tyrctlocalalarmmanager.alarm.keeplive;

import java.util.HashSet;

public class AlarmCount {

    private static AlarmCount instance;

    private final Object lock = new Object();

    private HashSet<String> alarmIdentifys = new HashSet<>();

    private AlarmCount() {
    }

    /**
     * The outer check skips locking once the instance exists. The inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static AlarmCount getInstance() {
        if (instance == null) {
            synchronized (AlarmCount.class) {
                if (instance == null) {
                    instance = new AlarmCount();
                }
            }
        }
        return instance;
    }

    public void decrement(String identify) {
        synchronized (lock) {
            alarmIdentifys.remove(identify);
        }
    }

    public int getCurrentCount() {
        return alarmIdentifys.size();
    }

    public void increment(String identify) {
        synchronized (lock) {
            alarmIdentifys.add(identify);
        }
    }
}
