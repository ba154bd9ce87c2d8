/*
 * Holds the settings of one multi-color effect as mutable fields, plus a background ColorBlock.
 * Field names match FXRgbChaseJson and FXRgbFlowJson, but the defaults differ: one color instead
 * of two, and option 1 instead of 0. Java serialization matches values to fields by name, so
 * renaming a field drops its value when an older serialized instance is read.
 */
package com.lorreto.ble.mesh.modelfixture;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FXRgbFadeInJson implements Serializable {
    private static final long serialVersionUID = 7850568122239002885L;
    int mode=0;
    int colorLength=3;
    int colorNumber=1;
    int option=1;
    /**
     * Starts empty, and the getter hands out this same list object, so edits made through it
     * change this instance.
     */
    List<ColorBlock> colorBlockList=new ArrayList<>();
    boolean isFold=true;
    int speed=50;
    int direction=0;
    int sat = 50;
    /**
     * A fresh ColorBlock, so a new instance returns a non-null block from getBackgroud. When Java
     * deserialization reads a stream that lacks this field, no initializer runs and the field
     * comes back null.
     */
    ColorBlock background =new ColorBlock();

    public int getColorLength() {
        return colorLength;
    }

    public void setColorLength(int colorLength) {
        this.colorLength = colorLength;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getColorNumber() {
        return colorNumber;
    }

    public void setColorNumber(int colorNumber) {
        this.colorNumber = colorNumber;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public boolean getFold() {
        return isFold;
    }

    public void setFold(boolean fold) {
        isFold = fold;
    }

    public List<ColorBlock> getColorBlockList() {
        return colorBlockList;
    }

    public void setColorBlockList(List<ColorBlock> colorBlockList) {
        this.colorBlockList = colorBlockList;
    }

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getSat() {
        return sat;
    }

    public void setSat(int sat) {
        this.sat = sat;
    }

    public ColorBlock getBackgroud() {
        return background;
    }

    public void setBackgroud(ColorBlock background) {
        this.background = background;
    }

    int tempSelectedIndex;

    public int getTempSelectedIndex() {
        return tempSelectedIndex;
    }

    public void setTempSelectedIndex(int tempSelectedIndex) {
        this.tempSelectedIndex = tempSelectedIndex;
    }

    int hueAndTempType;

    public int getHueAndTempType() {
        return hueAndTempType;
    }

    public void setHueAndTempType(int hueAndTempType) {
        this.hueAndTempType = hueAndTempType;
    }
}
