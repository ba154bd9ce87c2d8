/*
 * Holds one static, mutable flag that starts false and any code may change.
 */
package com.lorreto.ble.mesh.model;

public abstract class AppSettings {
    /**
     * Online Status Switch
     */
    public static boolean ONLINE_STATUS_ENABLE = false;
}
