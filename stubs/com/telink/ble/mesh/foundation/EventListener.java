// Stand-in for the Telink SIG-mesh SDK (not served): a receiver of mesh events, registered by event type.
package com.telink.ble.mesh.foundation;

public interface EventListener<T> {
    void performed(Event<T> event);
}
