/*
 * Holds the integer settings of one effect. It adds groupId, colorValue and optionValue to the gm,
 * hue, temp, speed and option fields that FXTelevisionJson also has. Its temp default differs from
 * that class: 65 here against 30.
 */
package com.lorreto.ble.mesh.modelfixture;

import java.io.Serializable;

public class FXWeldJson implements Serializable {
    private static final long serialVersionUID = -6305253833676121526L;
    int gm;
    int hue =180;
    int temp = 65;
    int speed=50;
    int option;
    /**
     * Starts at 65 like temp, but the two are separate fields, so setting one leaves the other
     * unchanged.
     */
    int optionValue = 65;
    /**
     * groupId and colorValue have no initializer and start at 0.
     */
    int groupId;
    int colorValue;

    public int getGm() {
        return gm;
    }

    public void setGm(int gm) {
        this.gm = gm;
    }

    public int getHue() {
        return hue;
    }

    public void setHue(int hue) {
        this.hue = hue;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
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
