/*
 * Holds one color chip entry as plain state: identifiers, display names, version and series text,
 * raw red, green and blue channels, a selection flag and a sort number. Nothing is computed. The
 * full constructor and the setters store values as given and the getters hand them back, so any
 * validation or ordering is left to the callers. Because it implements Serializable, instances can
 * be written and read with Java serialization.
 */
package com.lorreto.ble.light.greendao.bean;

import java.io.Serializable;

/**
 * 色卡属性
 */
public class ColorChipBean implements Serializable {

    /**
     * Java serialization compares this number when reading an instance back; changing it makes
     * ColorChipBean data serialized earlier fail to load with an InvalidClassException.
     */
    private static final long serialVersionUID = 5449156104868139868L;

    /**
     * 主键ID
     */
    private Long id;

    /**
     * 颜色编号
     */
    String colorNum;

    /**
     * 色卡英文名
     */
    String color;

    /**
     * 色卡ID
     */
    int colorChipId;

    /**
     * 色卡名称
     */
    String colorName;

    /**
     * 是否是新色卡
     */
    boolean isNewColorChip;

    /**
     * 色卡版本号
     */
    int colorChipVersion;

    /**
     * 品牌系列
     */
    String brandSeries;

    /**
     * 颜色参考类型
     */
    String referenceType;

    /**
     * 原始RGB R 参数
     */
    int r;

    /**
     * 原始RGB G 参数
     */
    int g;

    /**
     * 原始RGB B 参数
     */
    int b;

    /**
     * 是否选中
     */
    boolean isSelect;

    /**
     * 排序
     */
    int sortNum;

    /**
     * Assigns all fourteen fields in parameter order with no checks, so a null id, null strings
     * and any int for the channels or sort number are kept as passed; since r, g and b are three
     * consecutive ints, swapping them still compiles.
     */
    public ColorChipBean(Long id, String colorNum, String color, int colorChipId, String colorName, boolean isNewColorChip, int colorChipVersion, String brandSeries, String referenceType, int r, int g, int b, boolean isSelect, int sortNum) {
        this.id = id;
        this.colorNum = colorNum;
        this.color = color;
        this.colorChipId = colorChipId;
        this.colorName = colorName;
        this.isNewColorChip = isNewColorChip;
        this.colorChipVersion = colorChipVersion;
        this.brandSeries = brandSeries;
        this.referenceType = referenceType;
        this.r = r;
        this.g = g;
        this.b = b;
        this.isSelect = isSelect;
        this.sortNum = sortNum;
    }

    /**
     * Leaves id and the strings null, the ints 0 and both flags false until the setters fill them
     * in.
     */
    public ColorChipBean() {
    }

    /**
     * Apart from id, the fields have package access, so code in this package can read or change
     * them without going through these accessors.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getColorNum() {
        return colorNum;
    }

    public void setColorNum(String colorNum) {
        this.colorNum = colorNum;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getColorChipId() {
        return colorChipId;
    }

    public void setColorChipId(int colorChipId) {
        this.colorChipId = colorChipId;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    /**
     * The boolean accessors use the getIs/setIs form rather than isX, so code that finds these
     * properties by accessor name has to use that form.
     */
    public boolean getIsNewColorChip() {
        return isNewColorChip;
    }

    public void setIsNewColorChip(boolean isNewColorChip) {
        this.isNewColorChip = isNewColorChip;
    }

    public int getColorChipVersion() {
        return colorChipVersion;
    }

    public void setColorChipVersion(int colorChipVersion) {
        this.colorChipVersion = colorChipVersion;
    }

    public String getBrandSeries() {
        return brandSeries;
    }

    public void setBrandSeries(String brandSeries) {
        this.brandSeries = brandSeries;
    }

    public String getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(String referenceType) {
        this.referenceType = referenceType;
    }

    /**
     * Returns the stored red value; setR accepts any int, so values outside 0 to 255 are not
     * rejected here, and the same holds for g and b.
     */
    public int getR() {
        return r;
    }

    public void setR(int r) {
        this.r = r;
    }

    public int getG() {
        return g;
    }

    public void setG(int g) {
        this.g = g;
    }

    public int getB() {
        return b;
    }

    public void setB(int b) {
        this.b = b;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean select) {
        isSelect = select;
    }

    /**
     * A plain int with no uniqueness rule here, so two chips can carry the same sort number.
     */
    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }
}
