// Stand-in for the Fabric API's client lifecycle events: only CLIENT_STARTED.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;

public final class ClientLifecycleEvents {
    public static final Event CLIENT_STARTED = new Event();

    public interface ClientStarted {
        void onClientStarted(class_310 client);
    }

    public static final class Event {
        private final List<ClientStarted> listeners = new ArrayList<>();

        public void register(ClientStarted listener) {
            listeners.add(listener);
        }

        /** Called by the game once its client has started. */
        public void fire(class_310 client) {
            listeners.forEach(listener -> listener.onClientStarted(client));
        }
    }
}
