/*
 * Serializable settings for an F-X effect: option, hue, speed, temperature, gm, a colour value and
 * an option value, read and written through plain accessors with no range checks.
 */
package com.lorreto.ble.mesh.modelfixture;

import java.io.Serializable;

/**
 * F-X 特效
 */
public class FXBrokenBulbJson implements Serializable {

    private static final long serialVersionUID = -8036561259316893592L;
    int option;
    /**
     * Defaults are hue 180 and speed, temp and optionValue 50, while option, gm and colorValue
     * start at 0; temp starts lower than FXBombJson's 65.
     */
    int hue = 180;
    int speed = 50;
    int temp = 50;
    int gm;
    int colorValue;
    int optionValue = 50;

    public FXBrokenBulbJson() {
    }

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public int getHue() {
        return hue;
    }

    public void setHue(int hue) {
        this.hue = hue;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getGm() {
        return gm;
    }

    public void setGm(int gm) {
        this.gm = gm;
    }

    public int getColorValue() {
        return colorValue;
    }

    public void setColorValue(int colorValue) {
        this.colorValue = colorValue;
    }

    public int getOptionValue() {
        return optionValue;
    }

    public void setOptionValue(int optionValue) {
        this.optionValue = optionValue;
    }
}
