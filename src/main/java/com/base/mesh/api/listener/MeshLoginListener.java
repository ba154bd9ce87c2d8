package com.base.mesh.api.listener;

/** Hears the mesh proxy connection come up and go down. */
public interface MeshLoginListener {
    void onMeshConnected();

    void onMeshDisconnect();
}
