package com.base.mesh.api.listener;

/** Hears vendor messages from nodes (source address, parameters) and the outcome of each send. */
public interface TakeMsgListener {
    void onTakeMsg(int address, byte[] bytes);

    void onMeshSendComplete(boolean success, int address, byte[] bytes);
}
