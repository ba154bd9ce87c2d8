/*
 * Describes one studio record (ids, names, type, group and node counts, sync flag and creation
 * time) as a mutable bean that can also store itself. Apart from plain field access, its only
 * behaviour is saveStudioInfoBean, which logs the node count and then hands this object to
 * DaoManager's insert.
 */
package com.lorreto.ble.mesh.ui.database.lib;

import android.util.Log;

import com.lorreto.ble.light.greendao.manager.DaoManager;

public class StudioInfoBean {

    private Long resourcesId;//资源id
    private String studioName;//资源名称
    private String fileName;//文件名
    private int studioType;//类型
    private int groupCount;//分组数量
    /**
     * nodelCount is only set by the constructor or setNodelCount; nothing here counts nodes, so it
     * holds whatever value was last assigned.
     */
    private int nodelCount;//设备数量
    /**
     * The false initializer equals Java's default and is replaced by the full constructor's
     * argument, so it only applies to the no-argument constructor.
     */
    private boolean isSyncData = false;//是否已同步
    private String createTime;//时间
    public StudioInfoBean(Long resourcesId, String studioName, String fileName,
            int studioType, int groupCount, int nodelCount, boolean isSyncData,
            String createTime) {
        this.resourcesId = resourcesId;
        this.studioName = studioName;
        this.fileName = fileName;
        this.studioType = studioType;
        this.groupCount = groupCount;
        this.nodelCount = nodelCount;
        this.isSyncData = isSyncData;
        this.createTime = createTime;
    }
    public StudioInfoBean() {
    }
    public Long getResourcesId() {
        return this.resourcesId;
    }
    public void setResourcesId(Long resourcesId) {
        this.resourcesId = resourcesId;
    }
    public String getStudioName() {
        return this.studioName;
    }
    public void setStudioName(String studioName) {
        this.studioName = studioName;
    }
    public String getFileName() {
        return this.fileName;
    }
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    public int getStudioType() {
        return this.studioType;
    }
    public void setStudioType(int studioType) {
        this.studioType = studioType;
    }
    public int getGroupCount() {
        return this.groupCount;
    }
    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }
    public int getNodelCount() {
        return this.nodelCount;
    }
    public void setNodelCount(int nodelCount) {
        this.nodelCount = nodelCount;
    }
    public String getCreateTime() {
        return this.createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    /**
     * Two accessor pairs, isSyncData/setSyncData and getIsSyncData/setIsSyncData, read and write
     * this one field, so a value set through either pair is seen through both.
     */
    public boolean isSyncData() {
        return isSyncData;
    }

    public void setSyncData(boolean syncData) {
        isSyncData = syncData;
    }
    /**
     * 保存工作室信息
     */
    public void saveStudioInfoBean() {
        // Logged at error level under the tag "====" before the insert, so the line is written
        // even if the insert then throws.
        Log.e("====", "nodelCount===>"+nodelCount);
        // Passes StudioInfoBean.class together with this instance to the object returned by
        // DaoManager.getInstance(); any result of insert is discarded here.
        DaoManager.getInstance().insert(StudioInfoBean.class, this);
    }
    public boolean getIsSyncData() {
        return this.isSyncData;
    }
    public void setIsSyncData(boolean isSyncData) {
        this.isSyncData = isSyncData;
    }

   
}
