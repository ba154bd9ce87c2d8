/*
 * Extends the no-data reply with a list of scenes. Each DataBean holds the values read from the
 * reply, plus a sceneData slot that the caller fills later with setSceneData. Most fields here
 * have getters only; name, time, code and sceneData can also be written.
 */
package com.lorreto.ble.mesh.bean;

import java.util.List;

/**
 * Reply of the favourite scene list: each scene's name, time, counts and where its data is kept;
 * sceneData is filled once the data file is fetched.
 */
public class SceneBean extends NodataBean {
    /**
     * Has no initializer, so getData returns null until something assigns the list. The getter
     * hands back the stored list reference itself.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int code;
        private int sceneId;
        private String sceneName;
        private String sceneTime;
        private String sceneDataPath;
        private int deviceNum;
        private int groupNum;
        /**
         * Null until setSceneData is called.
         */
        private UploadFavoritesBean sceneData;

        public int getSceneId() {
            return sceneId;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getSceneName() {
            return sceneName;
        }

        public void setSceneName(String sceneName) {
            this.sceneName = sceneName;
        }

        public String getSceneTime() {
            return sceneTime;
        }

        public void setSceneTime(String sceneTime) {
            this.sceneTime = sceneTime;
        }

        public String getSceneDataPath() {
            return sceneDataPath;
        }

        public int getDeviceNum() {
            return deviceNum;
        }

        public int getGroupNum() {
            return groupNum;
        }

        public UploadFavoritesBean getSceneData() {
            return sceneData;
        }

        public void setSceneData(UploadFavoritesBean sceneData) {
            this.sceneData = sceneData;
        }
    }
}
