/*
 * Holds the settings of one RGB flow effect as a mutable, serializable bean with the same fields
 * as the chase settings: colour block length and count, colour list, grouping, speed, direction,
 * mode, saturation and brightness. Its defaults match the chase settings except saturation, which
 * starts at 50. Every accessor is a plain read or assignment, so ranges such as option 0 to 8 are
 * left to callers.
 */
package com.lorreto.ble.mesh.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FXRgbFlowJson implements Serializable {
    /**
     * Kept constant so serialized instances stay readable after recompiling.
     */
    private static final long serialVersionUID = 1969256656925265461L;
    int colorLength=3;   //色块长度
    int colorNumber=2;   //颜色数量
    int option;     //选项 0-8
    /**
     * getColorBlockList hands out this same list and setColorBlockList adopts the caller's list,
     * so both sides share one object.
     */
    List<ColorBlock> colorBlockList = new ArrayList<>();   //颜色数组
    boolean isFold=true;    //折叠面板打开
    int groupId;   //多个灯珠按numb分割交替运行，组0整个灯珠进行运行
    int speed=50; //运行速度
    int direction; //运行方向
    int mode;     //模式: 0调色温模式，1调亮度模式,2HUE模式
    int tempSelectedIndex;

    int sat=50;   //饱和度（hue模式）
    /**
     * Each instance gets its own Brightness, so two new settings objects share one only after
     * setBrightness assigns the same reference to both.
     */
    Brightness brightness=new Brightness();//亮度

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
