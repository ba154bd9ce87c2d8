package com.lorreto.ble.mesh.bean;

/**
 * Reply of a favourite scene upload: the id the server gave the scene.
 */
public class UploadSceneBean extends NodataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int sceneId;

        public int getSceneId() {
            return sceneId;
        }
    }
}
