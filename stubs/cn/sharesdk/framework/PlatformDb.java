// Stand-in for ShareSDK (cn.sharesdk), a sign-in and share service that is not here: no platform
// signs anyone in, so the account record stays empty.
package cn.sharesdk.framework;

public class PlatformDb {
    public String getUserId() {
        return "";
    }

    public String getUserName() {
        return "";
    }

    public String getUserIcon() {
        return "";
    }

    public String getUserGender() {
        return "";
    }

    public String getToken() {
        return "";
    }

    public String exportData() {
        return "{}";
    }
}
