/*
 * Serializable holder of one int, gear, which starts at 0 because no constructor sets it.
 */
package com.lorreto.ble.mesh.model;

import java.io.Serializable;

public class FXMusicJson implements Serializable {

    private static final long serialVersionUID = -6743263933590082554L;

    int gear;

    public int getGear() {
        return gear;
    }

    public void setGear(int gear) {
        this.gear = gear;
    }
}
