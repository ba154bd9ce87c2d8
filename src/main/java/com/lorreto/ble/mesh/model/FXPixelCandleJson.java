/*
 * Serializable pair of toneMode and speed, which the constructor sets to 1 and 50.
 */
package com.lorreto.ble.mesh.model;

import java.io.Serializable;

public class FXPixelCandleJson implements Serializable {

    private static final long serialVersionUID = 3025798121957938130L;

    int toneMode;
    int speed;

    public FXPixelCandleJson() {
        toneMode = 1;
        speed = 50;
    }

    /**
     * The hue-mode accessors read and write the toneMode field; no accessor carries the field's
     * own name.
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
