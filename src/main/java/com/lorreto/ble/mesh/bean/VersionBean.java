package com.lorreto.ble.mesh.bean;

/**
 * Reply of the latest app release.
 */
public class VersionBean extends NodataBean {
    private AppVersionInfo data;

    public AppVersionInfo getData() {
        return data;
    }
}
