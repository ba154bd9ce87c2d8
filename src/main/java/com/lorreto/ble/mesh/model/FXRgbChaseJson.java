/*
 * Holds the settings of one RGB chase effect as a mutable, serializable bean: block length and
 * colour count, the list of colour blocks, grouping, speed, direction, adjustment mode, saturation
 * and brightness. Every member is a plain field with a getter and setter. No setter checks ranges
 * or keeps fields consistent, so callers must validate values such as option 0 to 8 themselves.
 * The fields are package-private, so code in this package can also read and write them directly,
 * bypassing the accessors.
 */
package com.lorreto.ble.mesh.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FXRgbChaseJson implements Serializable {
    /**
     * Fixed stream identifier; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = -5455796633984161731L;
    int colorLength = 3;   //色块长度
    int colorNumber = 2;   //颜色数量
    int option;     //选项 0-8
    /**
     * The list object is shared, not copied: getColorBlockList returns this same reference and
     * setColorBlockList stores the caller's list, so changes made on either side show up here.
     * colorNumber is not updated when the list changes.
     */
    List<ColorBlock> colorBlockList = new ArrayList<>();   //颜色数组
    boolean isFold = true;    //折叠面板打开
    int groupId;   //多个灯珠按numb分割交替运行，组0整个灯珠进行运行
    int speed = 50; //运行速度
    int direction; //运行方向：0正相，1反向
    int mode;     //模式: 0调色温模式，1调亮度模式,2HUE模式
    int tempSelectedIndex;

    int sat = 100;   //饱和度（hue模式）
    Brightness brightness = new Brightness();//亮度

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public Brightness getBrightness() {
        return brightness;
    }

    public void setBrightness(Brightness brightness) {
        this.brightness = brightness;
    }

    public int getColorLength() {
        return colorLength;
    }

    public void setColorLength(int colorLength) {
        this.colorLength = colorLength;
    }

    public int getColorNumber() {
        return colorNumber;
    }

    public void setColorNumber(int colorNumber) {
        this.colorNumber = colorNumber;
    }

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public List<ColorBlock> getColorBlockList() {
        return colorBlockList;
    }

    public void setColorBlockList(List<ColorBlock> colorBlockList) {
        this.colorBlockList = colorBlockList;
    }

    public boolean getFold() {
        return isFold;
    }

    public void setFold(boolean fold) {
        isFold = fold;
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

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getTempSelectedIndex() {
        return tempSelectedIndex;
    }

    public void setTempSelectedIndex(int tempSelectedIndex) {
        this.tempSelectedIndex = tempSelectedIndex;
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
}
