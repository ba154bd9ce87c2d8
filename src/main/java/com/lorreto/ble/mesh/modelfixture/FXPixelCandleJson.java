/*
 * Serializable pair of a tone mode and a speed, starting at 1 and 50, reachable under two accessor
 * names.
 */
package com.lorreto.ble.mesh.modelfixture;

import java.io.Serializable;

public class FXPixelCandleJson implements Serializable {

    private static final long serialVersionUID = 3025798121957938130L;
    int toneMode = 1;
    int speed = 50;

    public FXPixelCandleJson() {
    }

    public int getToneMode() {
        return toneMode;
    }

    public void setToneMode(int toneMode) {
        this.toneMode = toneMode;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /** The older effect screens' name for toneMode. */
    public int getHueMode() {
        return toneMode;
    }

    /**
     * Writes the same field as setToneMode, so both name pairs read and write one value.
     */
    public void setHueMode(int hueMode) {
        this.toneMode = hueMode;
    }
}
