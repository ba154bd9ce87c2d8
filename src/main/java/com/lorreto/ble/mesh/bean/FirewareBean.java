package com.lorreto.ble.mesh.bean;

/**
 * Reply of the latest firmware of a category.
 */
public class FirewareBean extends NodataBean {
    private FirmwareInfo data;

    public FirmwareInfo getData() {
        return data;
    }
}
