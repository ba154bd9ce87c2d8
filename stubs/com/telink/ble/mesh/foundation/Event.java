// Stand-in for the Telink SIG-mesh SDK (not served): the base of every event the mesh stack hands the app.
package com.telink.ble.mesh.foundation;

public abstract class Event<T> {
    protected final Object sender;
    protected final T type;

    public Event(Object sender, T type) {
        this.sender = sender;
        this.type = type;
    }

    public Object getSender() {
        return sender;
    }

    public T getType() {
        return type;
    }
}
