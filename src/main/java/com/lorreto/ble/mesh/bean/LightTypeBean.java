package com.lorreto.ble.mesh.bean;

/**
 * One light source of the CCT library: its name, its image and selected image resources, and
 * whether it is selected.
 */
public class LightTypeBean {
    private String typeName;
    private int bitmapResourceId;
    private int selectedBitmapResourceId;
    private boolean selected;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getBitmapResourceId() {
        return bitmapResourceId;
    }

    public void setBitmapResourceId(int bitmapResourceId) {
        this.bitmapResourceId = bitmapResourceId;
    }

    public int getSelectedBitmapResourceId() {
        return selectedBitmapResourceId;
    }

    public void setSelectedBitmapResourceId(int selectedBitmapResourceId) {
        this.selectedBitmapResourceId = selectedBitmapResourceId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
