/*
 * Serializable settings for an effect with an option pair, a brightness, a group id, speed, hue,
 * trigger, ember, gm, temp and a color value. The constructor sets optionValue to 65, speed to 50,
 * hue to 180, ember to 50, gm to 0 and temp to 65, and creates a Brightness with intValue 50.
 * option, groupId, trigger and colorValue stay at 0.
 */
package com.lorreto.ble.mesh.model;

import java.io.Serializable;

public class FXBombJson implements Serializable {

    private static final long serialVersionUID = -270038640362500796L;

    int option;
    /**
     * Each instance gets its own Brightness from the constructor. setBrightness swaps the
     * reference without copying, so a Brightness passed to two models is shared by both.
     */
    Brightness brightness;
    int groupId;
    int speed;
    int hue;
    int trigger;
    int ember;
    int gm;
    int temp;
    /**
     * Nothing in this class derives colorValue from hue or temp, so setting one of these leaves
     * the others as they were.
     */
    int colorValue;
    int optionValue;

    public FXBombJson(){
        optionValue = 65;
        speed = 50;
        hue = 180;
        ember = 50;
        gm = 0;
        temp = 65;
        brightness = new Brightness();
    }

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public Brightness getBrightness() {
        return brightness;
    }

    public void setBrightness(Brightness brightness) {
        this.brightness = brightness;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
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
