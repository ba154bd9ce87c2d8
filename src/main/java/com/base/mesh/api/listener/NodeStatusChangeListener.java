package com.base.mesh.api.listener;

import java.util.List;

/** Hears which nodes changed state (on/off, online), by mesh address. */
public interface NodeStatusChangeListener {
    void onNodeStatusChange(List<Integer> meshAddressList);
}
