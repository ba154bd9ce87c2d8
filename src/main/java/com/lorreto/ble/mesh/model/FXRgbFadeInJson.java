/*
 * Holds the settings of one RGB fade-in effect as a mutable, serializable bean, with the same
 * fields as the chase settings plus a separate background colour block. Its defaults differ from
 * the chase settings: one colour instead of two, and saturation 50 instead of 100. Accessors only
 * read or assign fields. They do no range checks and do not link colorNumber to the size of
 * colorBlockList.
 */
package com.lorreto.ble.mesh.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FXRgbFadeInJson implements Serializable {
    /**
     * Must stay unchanged for stored instances of this class to keep deserializing.
     */
    private static final long serialVersionUID = 7850568122239002885L;
    int colorLength = 3;   //色块长度
    int colorNumber = 1;   //颜色数量
    int option;     //选项 0-8
    /**
     * Returned and replaced by reference, so a caller editing the list from getColorBlockList
     * edits this object.
     */
    List<ColorBlock> colorBlockList = new ArrayList<>();   //颜色数组
    boolean isFold = true;    //折叠面板打开
    int groupId;   //多个灯珠按numb分割交替运行，组0整个灯珠进行运行
    int speed = 50; //运行速度
    int direction; //运行方向：0正相，1反向
    int mode;     //0调色温模式，1调亮度模式,2HUE模式
    int tempSelectedIndex;

    int sat = 50;   //饱和度（hue模式）
    /**
     * Kept apart from colorBlockList and reached through getBackgroud and setBackgroud. Each new
     * instance starts with its own default ColorBlock, and the setter may replace it with any
     * reference, including null.
     */
    ColorBlock background = new ColorBlock();//背景色
    Brightness brightness = new Brightness();//亮度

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

    public int getTempSelectedIndex() {
        return tempSelectedIndex;
    }

    public void setTempSelectedIndex(int tempSelectedIndex) {
        this.tempSelectedIndex = tempSelectedIndex;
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

    int hueAndTempType;

    public int getHueAndTempType() {
        return hueAndTempType;
    }

    public void setHueAndTempType(int hueAndTempType) {
        this.hueAndTempType = hueAndTempType;
    }

    public ColorBlock getBackgroud() {
        return background;
    }

    public void setBackgroud(ColorBlock backgroud) {
        this.background = backgroud;
    }
}
