/*
 * Serializable dimming profile of three Brightness points, for start, stay and end, with a fade-in
 * time, a stay time and a fade-out time, plus colour settings and a loop type. Accessor names
 * differ from field names: getStartBrightness and getStartDurationTime return startIntensity and
 * fadeInTime, getDurationBrightness and getDurationTime return stayIntensity and stayTime, and
 * getEndBrightness and getEndDurationTime return endIntensity and fadeOutTime. Java serialization
 * writes field names, so renaming a field changes the stored form while renaming an accessor does
 * not.
 */
package com.lorreto.ble.mesh.modelfixture;

import java.io.Serializable;

public class DimmingModeJson implements Serializable {

    //开始强度
    private Brightness startIntensity;
    //开始持续时间
    private int fadeInTime;
    //持续点的强度
    private Brightness stayIntensity;
    //持续点的点时长
    private int stayTime;
    //结束点的强度
    private Brightness endIntensity;
    //结束点的点时长
    private int fadeOutTime;
    /**
     * In decimal these defaults are temp 56, gm 0, hue 180, sat 100, option 1 and loopType 1, the
     * same temp as CctModel and the same hue and saturation as AudioEffectJson.
     */
    int temp = 0x38;
    int gm = 0x00;
    int hue = 0xB4;
    int sat = 0x64;
    int option = 0x01;
    int loopType = 0x01;
    private static final long serialVersionUID = 3919022659781749025L;

    /**
     * Each point gets its own Brightness with intensity 0, overriding Brightness's default of 50;
     * the three durations stay 0.
     */
    public DimmingModeJson() {
        startIntensity = new Brightness();
        startIntensity.setIntValue(0x00);
        stayIntensity = new Brightness();
        stayIntensity.setIntValue(0x00);
        endIntensity = new Brightness();
        endIntensity.setIntValue(0x00);
    }

    public Brightness getStartBrightness() {
        return startIntensity;
    }

    /**
     * Stores the reference as given, so passing one Brightness to two setters makes those points
     * share it.
     */
    public void setStartBrightness(Brightness startPointValue) {
        this.startIntensity = startPointValue;
    }

    public int getStartDurationTime() {
        return fadeInTime;
    }

    public void setStartDurationTime(int startDurationTime) {
        this.fadeInTime = startDurationTime;
    }

    public Brightness getDurationBrightness() {
        return stayIntensity;
    }

    public void setDurationBrightness(Brightness brightness) {
        this.stayIntensity = brightness;
    }

    public int getDurationTime() {
        return stayTime;
    }

    public void setDurationTime(int durationTime) {
        this.stayTime = durationTime;
    }

    public Brightness getEndBrightness() {
        return endIntensity;
    }

    public void setEndBrightness(Brightness endPointValue) {
        this.endIntensity = endPointValue;
    }

    public int getEndDurationTime() {
        return fadeOutTime;
    }

    public void setEndDurationTime(int endDurationTime) {
        this.fadeOutTime = endDurationTime;
    }

    public int getTemperature() {
        return temp;
    }

    public void setTemperature(int temperature) {
        this.temp = temperature;
    }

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

    public int getSat() {
        return sat;
    }

    public void setSat(int sat) {
        this.sat = sat;
    }

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public int getLoopType() {
        return loopType;
    }

    public void setLoopType(int loopType) {
        this.loopType = loopType;
    }
}
