package com.base.mesh.api.listener;

/** Hears the mesh proxy connection come up and go down. */
public interface MeshLoginListener {
    default void onMeshConnected() {
    }

    default void onMeshDisconnect() {
    }
}
