/*
 * Serializable group record holding a name, address and resource id, plus two flags that start
 * false.
 */
package com.lorreto.ble.mesh.model;

import java.io.Serializable;

public class GroupInfo implements Serializable {
    public String name;
    public int address;
    public long resourcesId;
    public boolean selected = false;
    public boolean isFocuse = false;
}
