/*
 * Serializable settings for an F-X effect: option, speed, hue, trigger, ember, gm, temperature, a
 * colour value and an option value, with plain get/set pairs and no range checks.
 */
package com.lorreto.ble.mesh.modelfixture;

import java.io.Serializable;

/**
 * F-X 特效
 */
public class FXBombJson implements Serializable {

    private static final long serialVersionUID = -270038640362500796L;
    /**
     * option, trigger and gm start at 0, speed and ember at 50, hue at 180, and temp and
     * optionValue at 65.
     */
    int option;
    int speed = 50;
    int hue = 180;
    int trigger;
    int ember = 50;
    int gm = 0;
    int temp = 65;
    /**
     * Starts at 0, not white as in ColorBlock.
     */
    int colorValue;
    int optionValue = 65;

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getHue() {
        return hue;
    }

    public void setHue(int hue) {
        this.hue = hue;
    }

    public int getTrigger() {
        return trigger;
    }

    public void setTrigger(int trigger) {
        this.trigger = trigger;
    }

    public int getEmber() {
        return ember;
    }

    public void setEmber(int ember) {
        this.ember = ember;
    }

    public int getGm() {
        return gm;
    }

    public void setGm(int gm) {
        this.gm = gm;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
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
