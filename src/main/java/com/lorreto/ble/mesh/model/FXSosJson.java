/*
 * Holds the settings of the SOS effect as a serializable bean: an option selecting the light
 * source, its value, speed, brightness, and the hue or temperature and gm values that the chosen
 * option uses. Accessors only read and assign fields, without range checks.
 */
package com.lorreto.ble.mesh.model;

import java.io.Serializable;

public class FXSosJson implements Serializable {
    private static final long serialVersionUID = -1465529454369678890L;
    int option;     //选项 0控制hue调光，1控制gm调光，2闪电，3定制，4开窗采色
    /**
     * Defaults to 50, the middle of its 0 to 100 range.
     */
    int optionValue=50;///x1选项(0-100)
    int speed=50;    //运行速度
    Brightness brightness=new Brightness();//亮度

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }

    int hue=180;    //（hue光）色调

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

    /**
     * Its place among the methods has no effect, because Java serialization matches fields by
     * name.
     */
    int groupId;
    int temp=50;//（gm光）色温
    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    int gm=0;//（gm光）gm

    public int getGm() {
        return gm;
    }

    public void setGm(int gm) {
        this.gm = gm;
    }
    int colorValue;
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
