/*
 * Holds the state of an older style light as a serializable bean: brightness, an on flag kept as
 * an int symbol defaulting to 1, and speed defaulting to 0, each with plain accessors.
 */
package com.lorreto.ble.mesh.model;

import java.io.Serializable;

public class OldLightModel implements Serializable {
    private static final long serialVersionUID = 8698770065668247448L;

    Brightness brightness=new Brightness();

    public Brightness getBrightness() {
        return brightness;
    }

    public void setBrightness(Brightness brightness) {
        this.brightness = brightness;
    }

    public int getSymbol() {
        return symbol;
    }

    public void setSymbol(int symbol) {
        this.symbol = symbol;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    int symbol=1;//是否亮灯

    int speed=0;//速度
}
