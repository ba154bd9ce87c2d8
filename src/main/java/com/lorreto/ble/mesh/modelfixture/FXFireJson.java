/*
 * Serializable settings for an F-X effect: a light-dark level, speed, ember, a colour number and
 * saturation, with plain accessors and no range checks.
 */
package com.lorreto.ble.mesh.modelfixture;

import java.io.Serializable;

/**
 * F-X 特效
 */
public class FXFireJson implements Serializable {

    private static final long serialVersionUID = -8994046788854928244L;
    /**
     * lightDark, speed and ember start at 50, color at 3 and sat at 0.
     */
    int lightDark = 50;
    int speed = 50;
    int ember = 50;
    int color = 3;
    int sat;

    public FXFireJson() {
    }

    public int getLightDark() {
        return lightDark;
    }

    public void setLightDark(int lightDark) {
        this.lightDark = lightDark;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getEmber() {
        return ember;
    }

    public void setEmber(int ember) {
        this.ember = ember;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getSat() {
        return sat;
    }

    public void setSat(int sat) {
        this.sat = sat;
    }
}
