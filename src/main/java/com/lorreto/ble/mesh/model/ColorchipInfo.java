/*
 * Describes one colour chip. Gson maps the JSON keys index, name, no, R, G and B onto its fields;
 * resourcesId, isSelect and type carry no annotation, so Gson reads and writes them under their
 * own field names.
 */
package com.lorreto.ble.mesh.model;

import com.google.gson.annotations.SerializedName;

public class ColorchipInfo extends BaseValue {
    @SerializedName("index")
    private int index;
    @SerializedName("name")
    private String name;
    @SerializedName("no")
    private String no;
    /**
     * The upper-case key R maps to m_R, and G and B below follow the same pattern, so JSON must
     * use single capital letters for the colour values.
     */
    @SerializedName("R")
    private float m_R;
    @SerializedName("G")
    private float m_G;
    @SerializedName("B")
    private float m_B;
    /**
     * Boxed Long, so it can stay null when the JSON has no resourcesId.
     */
    private Long resourcesId;
    private boolean isSelect;
    private int type;

    /**
     * Argument order differs from field order: name comes after the three colour values, so
     * positional calls must follow this list and not the field layout.
     */
    public ColorchipInfo(Long resourcesId, int index, String no, float mR, float mG, float mB, String name, boolean isSelect, int type) {
        this.resourcesId = resourcesId;
        this.index = index;
        this.no = no;
        m_R = mR;
        m_G = mG;
        m_B = mB;
        this.name = name;
        this.isSelect = isSelect;
        this.type = type;
    }

    /**
     * No-argument constructor, which leaves every field at its default until set.
     */
    public ColorchipInfo() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * isSelect and getIsSelect read the same field, and setSelect and setIsSelect write it, so
     * either pair gives the same result.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public float getM_R() {
        return m_R;
    }

    public void setM_R(float m_R) {
        this.m_R = m_R;
    }

    public float getM_G() {
        return m_G;
    }

    public void setM_G(float m_G) {
        this.m_G = m_G;
    }

    public float getM_B() {
        return m_B;
    }

    public void setM_B(float m_B) {
        this.m_B = m_B;
    }

    public Long getResourcesId() {
        return resourcesId;
    }

    public void setResourcesId(Long resourcesId) {
        this.resourcesId = resourcesId;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

}
