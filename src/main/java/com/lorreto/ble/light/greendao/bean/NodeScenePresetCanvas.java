/*
 * Links a scene, by projectSceneId, to one canvas JSON string and the UUID string kept beside it;
 * the class only stores and returns these values and neither parses nor matches them.
 */
package com.lorreto.ble.light.greendao.bean;

public class NodeScenePresetCanvas {
    Long id;
    /**
     * Starts at 0 when built empty; the four-argument constructor stores whatever it is passed,
     * null included.
     */
    Long projectSceneId = 0L;
    String canvasJsonUuid;
    String canvasJson;
    public NodeScenePresetCanvas() {
    }

    public NodeScenePresetCanvas(Long id, Long projectSceneId, String canvasJsonUuid, String canvasJson) {
        this.id = id;
        this.projectSceneId = projectSceneId;
        this.canvasJsonUuid = canvasJsonUuid;
        this.canvasJson = canvasJson;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProjectSceneId() {
        return this.projectSceneId;
    }

    public void setProjectSceneId(Long projectSceneId) {
        this.projectSceneId = projectSceneId;
    }

    public String getCanvasJsonUuid() {
        return this.canvasJsonUuid;
    }

    public void setCanvasJsonUuid(String canvasJsonUuid) {
        this.canvasJsonUuid = canvasJsonUuid;
    }

    public String getCanvasJson() {
        return this.canvasJson;
    }

    public void setCanvasJson(String canvasJson) {
        this.canvasJson = canvasJson;
    }
}
