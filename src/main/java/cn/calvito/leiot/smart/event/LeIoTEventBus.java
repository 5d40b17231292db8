/*
 * Wraps an EventBus that runs on a caller-supplied executor, forwarding posts and checking
 * isRegistered before every registration and unregistration so repeated calls do nothing extra.
 */
package cn.calvito.leiot.smart.event;

import cn.calvito.leiot.sdk.eventbus.EventBus;

import java.util.concurrent.ExecutorService;

public class LeIoTEventBus {
    private boolean mDebug = false;
    private EventBus eventBus;

    public LeIoTEventBus(boolean debug, ExecutorService executorService) {
        mDebug = debug;
        // The debug flag is passed as sendNoSubscriberEvent, and event inheritance is turned off
        // for every post through this bus.
        this.eventBus = EventBus.builder()
                .executorService(executorService)
                .sendNoSubscriberEvent(mDebug)
                .eventInheritance(false)
                .build();
    }

    public void post(Object o){
        eventBus.post(o);
    }

    public void register(Object o) {
        // Registering an object that is already registered does nothing, so the same subscriber
        // keeps a single registration.
        if (!eventBus.isRegistered(o))
            eventBus.register(o);
    }
    public void register(Object o,int priority) {
        if (!eventBus.isRegistered(o))
            eventBus.register(o,priority);
    }

    public void registerSticky(Object o) {
        if (!eventBus.isRegistered(o))
            eventBus.registerSticky(o);
    }
    public void registerSticky(Object o,int priority) {
        if (!eventBus.isRegistered(o))
            eventBus.registerSticky(o,priority);
    }

    synchronized public void unregister(Object o) {
        // A null subscriber is ignored, and one that is not registered is skipped, so this can be
        // called more than once.
        if (o == null) {
            return;
        }
        if (eventBus.isRegistered(o))
            eventBus.unregister(o);
    }
}
