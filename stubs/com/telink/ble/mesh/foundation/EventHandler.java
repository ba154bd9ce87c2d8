// Stand-in for the Telink SIG-mesh SDK (not served): what MeshService hands every event to (the application).
package com.telink.ble.mesh.foundation;

public interface EventHandler {
    void onEventHandle(Event<String> event);
}
