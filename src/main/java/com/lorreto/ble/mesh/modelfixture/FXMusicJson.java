/*
 * Serializable holder of a single gear value, 0 until set, with a getter and setter.
 */
package com.lorreto.ble.mesh.modelfixture;

import java.io.Serializable;

public class FXMusicJson implements Serializable {

    int gear;
    private static final long serialVersionUID = -6743263933590082554L;

    public FXMusicJson() {
    }

    public int getGear() {
        return gear;
    }

    public void setGear(int gear) {
        this.gear = gear;
    }
}
