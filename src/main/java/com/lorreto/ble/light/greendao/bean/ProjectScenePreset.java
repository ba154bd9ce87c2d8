/*
 * Names one scene preset and ties it to a project through projectId, with an int colour value; the
 * class is serializable and only stores and returns these four values.
 */
package com.lorreto.ble.light.greendao.bean;

import java.io.Serializable;

public class ProjectScenePreset implements Serializable {
    private static final long serialVersionUID = 321623062323624550L;
    Long id;
    /**
     * Boxed and left null on the empty path; nothing here checks that the project exists.
     */
    Long projectId;
    String sceneName ;
    /**
     * Colour kept as a single int, 0 by default; its encoding is not interpreted in this class.
     */
    int sceneColor = 0;

    public ProjectScenePreset() {
    }

    public ProjectScenePreset(Long id, Long projectId,  String sceneName, int sceneColor) {
        this.id = id;
        this.projectId = projectId;

        this.sceneName = sceneName;
        this.sceneColor = sceneColor;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProjectId() {
        return this.projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public String getSceneName() {
        return this.sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public int getSceneColor() {
        return this.sceneColor;
    }

    public void setSceneColor(int sceneColor) {
        this.sceneColor = sceneColor;
    }

    
}
