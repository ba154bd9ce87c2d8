/*
 * Serializable effect settings with option and optionValue, hue, a brightness, speed, a group id,
 * temp, gm and a color value. The constructor sets optionValue to 50, hue to 180, speed to 50 and
 * temp to 50, and creates a Brightness with intValue 50. option, groupId, gm and colorValue start
 * at 0.
 */
package com.lorreto.ble.mesh.model;

import java.io.Serializable;

public class FXBrokenBulbJson implements Serializable {

    /**
     * Changing this value stops FXBrokenBulbJson objects that were serialized earlier from being
     * read back.
     */
    private static final long serialVersionUID = -8036561259316893592L;

    int option;
    int hue;
    Brightness brightness;
    int speed;
    int groupId;
    int temp;
    int gm;
    /**
     * Nothing in this class derives colorValue from hue, temp or gm, so setting any of them leaves
     * colorValue as it was.
     */
    int colorValue;
    int optionValue;

    public FXBrokenBulbJson()
    {
        optionValue = 50;
        hue = 180;
        speed = 50;
        temp = 50;
        brightness = new Brightness();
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

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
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
