package helpers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import logging.Logger2;

/**
 * Registers a subscriber on the default EventBus once; a subscriber without @Subscribe methods is
 * only logged.
 */
public final class EventBusHelper {

    private EventBusHelper() {
    }

    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            return;
        }
        try {
            bus.register(subscriber);
        } catch (EventBusException e) {
            Logger2.e("EventBus register: " + e.getMessage());
        }
    }
}
