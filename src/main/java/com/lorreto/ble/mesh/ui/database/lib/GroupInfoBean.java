/*
 * Holds one group record, filled either through the four-argument constructor or through the empty
 * constructor and the setters; no value is checked or converted.
 */
package com.lorreto.ble.mesh.ui.database.lib;

/**
 * 组信息: a mesh group's name and address, with the provisioner that created it.
 */
public class GroupInfoBean {

    /**
     * Boxed, so it stays null after the empty constructor until set.
     */
    private Long resourcesId;//资源id
    private String name;//组名称
    /**
     * A primitive int, so it reads 0 until set.
     */
    private int address;//组地址
    /**
     * Stored exactly as given; nothing here checks its format.
     */
    private String provisionerUUID;

    public GroupInfoBean(Long resourcesId, String name, int address, String provisionerUUID) {
        this.resourcesId = resourcesId;
        this.name = name;
        this.address = address;
        this.provisionerUUID = provisionerUUID;
    }

    public GroupInfoBean() {
    }

    public Long getResourcesId() {
        return resourcesId;
    }

    public void setResourcesId(Long resourcesId) {
        this.resourcesId = resourcesId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAddress() {
        return address;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public String getProvisionerUUID() {
        return provisionerUUID;
    }

    public void setProvisionerUUID(String provisionerUUID) {
        this.provisionerUUID = provisionerUUID;
    }
}
