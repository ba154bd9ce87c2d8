/*
 * Groups one ProjectBean with a list of UploadGroupBean records and a list of UploadNodeBean
 * records in a single object.
 */
package com.lorreto.ble.mesh.bean;

import com.lorreto.ble.database.table.ProjectBean;

import java.util.List;

/**
 * No field has an initial value, so the project and both lists stay null until set, and the list
 * getters return the stored list itself, so changes made through it show up in this bean.
 */
public class UploadFavoritesBean {
    ProjectBean project;
    List<UploadGroupBean> groupList;
    List<UploadNodeBean> nodeList;

    public ProjectBean getProject() {
        return project;
    }

    public void setProject(ProjectBean project) {
        this.project = project;
    }

    public List<UploadGroupBean> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<UploadGroupBean> groupList) {
        this.groupList = groupList;
    }

    public List<UploadNodeBean> getNodeList() {
        return nodeList;
    }

    public void setNodeList(List<UploadNodeBean> nodeList) {
        this.nodeList = nodeList;
    }
}
