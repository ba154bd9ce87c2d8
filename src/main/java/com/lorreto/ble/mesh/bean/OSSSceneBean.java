/*
 * Holds the fields of one favourite scene in a mutable nested DataBean. The outer class has no
 * state of its own and only groups it. Callers fill a DataBean through its setters and read it
 * back through the getters.
 */
package com.lorreto.ble.mesh.bean;

/**
 * A favourite scene stored on OSS; DataBean is what is sent to the server once the scene's JSON is
 * uploaded.
 */
public class OSSSceneBean {

    public static class DataBean {
        private int code;
        /**
         * The three strings start as empty text rather than null, so a getter returns "" until a
         * setter stores something else. A setter given null stores null.
         */
        private String sceneName = "";
        private String sceneTime = "";
        private String sceneDataPath = "";
        private int deviceNum;
        private int groupNum;

        public int getDeviceNum() {
            return deviceNum;
        }

        public void setDeviceNum(int deviceNum) {
            this.deviceNum = deviceNum;
        }

        public int getGroupNum() {
            return groupNum;
        }

        public void setGroupNum(int groupNum) {
            this.groupNum = groupNum;
        }

        public int getCode() {
            return code;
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

        public void setSceneDataPath(String sceneDataPath) {
            this.sceneDataPath = sceneDataPath;
        }
    }
}
