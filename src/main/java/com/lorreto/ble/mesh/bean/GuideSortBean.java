package com.lorreto.ble.mesh.bean;

/**
 * One video category of the guide: its id, name and icon.
 */
public class GuideSortBean {
    private int id;
    private String typeName;
    private String imgUrl;
    private int orderNum;

    public int getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
