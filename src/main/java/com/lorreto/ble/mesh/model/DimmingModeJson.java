/*
 * Serializable model that holds three Brightness objects, each paired with an int time, plus temp,
 * gm, hue, sat, option and loopType. The accessor names differ from the field names.
 * getStartBrightness reads startIntensity and getStartDurationTime reads fadeInTime.
 * getDurationBrightness reads stayIntensity and getDurationTime reads stayTime. getEndBrightness
 * reads endIntensity, getEndDurationTime reads fadeOutTime, and getTemperature reads temp.
 */
package com.lorreto.ble.mesh.model;

import java.io.Serializable;

public class DimmingModeJson implements Serializable {

    private static final long serialVersionUID = 3919022659781749025L;

    private Brightness startIntensity;
    private int fadeInTime;
    private Brightness stayIntensity;
    private int stayTime;
    private Brightness endIntensity;
    private int fadeOutTime;
    /**
     * temp, gm, hue, sat, option and loopType are package-private, unlike the six private
     * intensity and time fields above, so code in this package can reach them directly.
     */
    int temp;
    int gm;
    int hue;
    int sat;

    int option;
    int loopType;

    /**
     * Each of the three gets its own Brightness, so editing one never changes another. Each
     * intValue is reset from the Brightness default of 50 to 0, while the three times start at 0.
     */
    public DimmingModeJson() {
        startIntensity = new Brightness();
        startIntensity.setIntValue(0);
        stayIntensity = new Brightness();
        stayIntensity.setIntValue(0);
        endIntensity = new Brightness();
        endIntensity.setIntValue(0);

        // These defaults match other models here: temp 56 as in CctModel, and hue 180 and sat 100
        // as in the AudioEffectJson ranges.
        temp = 56;
        gm = 0;
        hue = 180;
        sat = 100;

        option = 1;
        loopType = 1;
    }

    public Brightness getStartBrightness() {
        return startIntensity;
    }

    public void setStartBrightness(Brightness brightness) {
        this.startIntensity = brightness;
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

    public void setDurationBrightness(Brightness durationBrightness) {
        this.stayIntensity = durationBrightness;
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

    public void setEndBrightness(Brightness endBrightness) {
        this.endIntensity = endBrightness;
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
