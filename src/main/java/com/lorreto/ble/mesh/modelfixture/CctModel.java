/*
 * Serializable colour-temperature settings: temperature, gm and a circle mode, with plain
 * accessors.
 */
package com.lorreto.ble.mesh.modelfixture;

import java.io.Serializable;

public class CctModel implements Serializable {

    private static final long serialVersionUID = -1339946541105874858L;
    //默认5600K
    int temperature = 56;
    /**
     * gm starts at 0 and circleMode at Java's default 0, so a new model holds only temperature 56.
     */
    int gm = 0;
    int circleMode;

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getGm() {
        return gm;
    }

    public void setGm(int gm) {
        this.gm = gm;
    }

    public int getCircleMode() {
        return circleMode;
    }

    public void setCircleMode(int circleMode) {
        this.circleMode = circleMode;
    }
}
