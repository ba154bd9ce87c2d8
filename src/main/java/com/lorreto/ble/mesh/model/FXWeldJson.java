/*
 * Holds the settings of the welding effect as a serializable bean: option and its value, a colour
 * value, hue, gm, temperature, speed, group and brightness. The fields are scattered among the
 * accessors, but each one is a plain field with a default and no checks in its setter.
 */
package com.lorreto.ble.mesh.model;

import java.io.Serializable;

public class FXWeldJson implements Serializable {
    private static final long serialVersionUID = -6305253833676121526L;
    int colorValue;///x2选项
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

    /**
     * Defaults to 65, as does temp below. Both are set by field initialisers when the object is
     * built, before any setter runs.
     */
    int optionValue=65;///x1选项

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

    int hue=180;

    int gm;
    int temp=65;
    Brightness brightness=new Brightness();//亮度

    public Brightness getBrightness() {
        return brightness;
    }

    public void setBrightness(Brightness brightness) {
        this.brightness = brightness;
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

    int speed=50;//速度
    int option;
    int groupId;
}
