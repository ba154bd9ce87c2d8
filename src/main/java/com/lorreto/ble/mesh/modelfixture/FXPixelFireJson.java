/*
 * Holds two integer effect settings, a tone mode starting at 1 and a speed starting at 50;
 * FXPixelFireJsonConvert turns an instance into a Gson JSON string and back.
 */
package com.lorreto.ble.mesh.modelfixture;

import java.io.Serializable;

public class FXPixelFireJson implements Serializable {
    private static final long serialVersionUID = -5550539049598992350L;
    int toneMode = 1;
    int speed = 50;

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
     * Writes toneMode, so the hue and tone setters change one stored value, and the JSON key stays
     * toneMode.
     */
    public void setHueMode(int hueMode) {
        this.toneMode = hueMode;
    }
}
