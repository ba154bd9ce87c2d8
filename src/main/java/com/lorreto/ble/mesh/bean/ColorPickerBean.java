/*
 * Mutable holder for six int color settings and a text creation time. Each is read and written
 * through a plain getter and setter, with no range checks or conversion.
 */
package com.lorreto.ble.mesh.bean;

public class ColorPickerBean {

    /**
     * The fields are package-private, so classes in this package can read and write them without
     * going through the accessors.
     */
    int hue;
    int saturation;
    int lightValue;
    int colorValue;
    int saturationValue;
    int hueAdjustValue;

    public int getHueAdjustValue() {
        return hueAdjustValue;
    }

    public void setHueAdjustValue(int hueAdjustValue) {
        this.hueAdjustValue = hueAdjustValue;
    }

    public int getSaturationValue() {
        return saturationValue;
    }

    public void setSaturationValue(int saturationValue) {
        this.saturationValue = saturationValue;
    }

    /**
     * Stored as text with no format imposed, so any string, or null, is kept exactly as given.
     */
    String createTime;

    public int getColorValue() {
        return colorValue;
    }

    public void setColorValue(int colorValue) {
        this.colorValue = colorValue;
    }

    public int getLightValue() {
        return lightValue;
    }

    public void setLightValue(int lightValue) {
        this.lightValue = lightValue;
    }

    public int getHue() {
        return hue;
    }

    public void setHue(int hue) {
        this.hue = hue;
    }

    public int getSaturation() {
        return saturation;
    }

    public void setSaturation(int saturation) {
        this.saturation = saturation;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
