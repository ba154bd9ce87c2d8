/*
 * Serializable pair of toneMode and speed, with the same defaults of 1 and 50 as
 * FXPixelCandleJson.
 */
package com.lorreto.ble.mesh.model;

import java.io.Serializable;

public class FXPixelFireJson implements Serializable {

    private static final long serialVersionUID = -5550539049598992350L;

    int toneMode;
    int speed;

    public FXPixelFireJson() {
        toneMode = 1;
        speed = 50;
    }

    /**
     * getHueMode and setHueMode are the only accessors for the toneMode field.
     */
    public int getHueMode() {
        return toneMode;
    }

    public void setHueMode(int hueMode) {
        this.toneMode = hueMode;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

}
