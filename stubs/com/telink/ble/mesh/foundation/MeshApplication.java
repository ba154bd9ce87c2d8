// Stand-in for the Telink SIG-mesh SDK (not served): the Application base class that receives the mesh
// stack's events, calls the typed hooks the app overrides, and dispatches each event to the listeners
// registered for its type. The listeners are kept for the process, as the mesh layer's singletons that
// register once are.
package com.telink.ble.mesh.foundation;

import android.app.Application;

import com.telink.ble.mesh.foundation.event.MeshEvent;
import com.telink.ble.mesh.foundation.event.NetworkInfoUpdateEvent;
import com.telink.ble.mesh.foundation.event.OnlineStatusEvent;
import com.telink.ble.mesh.foundation.event.StatusNotificationEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class MeshApplication extends Application implements EventHandler {
    private static final Map<String, List<EventListener<String>>> listeners = new LinkedHashMap<>();

    public void addEventListener(String eventType, EventListener<String> listener) {
        synchronized (listeners) {
            List<EventListener<String>> list = listeners.get(eventType);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(eventType, list);
            }
            if (!list.contains(listener)) list.add(listener);
        }
    }

    public void removeEventListener(EventListener<String> listener) {
        synchronized (listeners) {
            for (List<EventListener<String>> list : listeners.values()) list.remove(listener);
        }
    }

    public void removeEventListener(String eventType, EventListener<String> listener) {
        synchronized (listeners) {
            List<EventListener<String>> list = listeners.get(eventType);
            if (list != null) list.remove(listener);
        }
    }

    /** Hands the event to every listener of its type, on the calling thread. */
    public void dispatchEvent(Event<String> event) {
        List<EventListener<String>> targets;
        synchronized (listeners) {
            List<EventListener<String>> list = listeners.get(event.getType());
            if (list == null) return;
            targets = new ArrayList<>(list);
        }
        for (EventListener<String> listener : targets) listener.performed(event);
    }

    @Override
    public void onEventHandle(Event<String> event) {
        if (event instanceof NetworkInfoUpdateEvent) {
            onNetworkInfoUpdate((NetworkInfoUpdateEvent) event);
        } else if (event instanceof StatusNotificationEvent) {
            onStatusNotificationEvent((StatusNotificationEvent) event);
        } else if (event instanceof OnlineStatusEvent) {
            onOnlineStatusEvent((OnlineStatusEvent) event);
        } else if (event instanceof MeshEvent) {
            onMeshEvent((MeshEvent) event);
        }
        dispatchEvent(event);
    }

    protected void onNetworkInfoUpdate(NetworkInfoUpdateEvent event) {
    }

    protected void onStatusNotificationEvent(StatusNotificationEvent event) {
    }

    protected void onOnlineStatusEvent(OnlineStatusEvent event) {
    }

    protected void onMeshEvent(MeshEvent event) {
    }
}
