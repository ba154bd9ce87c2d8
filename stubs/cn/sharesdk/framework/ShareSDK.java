// Stand-in for ShareSDK (cn.sharesdk), a sign-in and share service that is not here: hands out a
// platform by name; each reports itself as not available.
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name) {
        };
    }
}
