package cn.calvito.leiot.sdk.eventbus;

import java.util.concurrent.ExecutorService;

/**
 * The SDK's event bus: subscribers use the onEvent, onEventMainThread, onEventBackgroundThread and
 * onEventAsync method names. Hands on to greenrobot EventBus 2.4.
 */
public class EventBus {
    private final de.greenrobot.event.EventBus bus;

    private EventBus(de.greenrobot.event.EventBus bus) {
        this.bus = bus;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static void clearCaches() {
        de.greenrobot.event.EventBus.clearCaches();
    }

    public void post(Object event) {
        bus.post(event);
    }

    public boolean isRegistered(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void register(Object subscriber, int priority) {
        bus.register(subscriber, priority);
    }

    public void registerSticky(Object subscriber) {
        bus.registerSticky(subscriber);
    }

    public void registerSticky(Object subscriber, int priority) {
        bus.registerSticky(subscriber, priority);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public static class Builder {
        private final de.greenrobot.event.EventBusBuilder builder = de.greenrobot.event.EventBus.builder();

        public Builder executorService(ExecutorService executorService) {
            builder.executorService(executorService);
            return this;
        }

        public Builder sendNoSubscriberEvent(boolean send) {
            builder.sendNoSubscriberEvent(send);
            return this;
        }

        public Builder eventInheritance(boolean inheritance) {
            builder.eventInheritance(inheritance);
            return this;
        }

        public EventBus build() {
            return new EventBus(builder.build());
        }
    }
}
