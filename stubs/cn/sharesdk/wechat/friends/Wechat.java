// Stand-in for ShareSDK (cn.sharesdk), a sign-in and share service that is not here: the platform's name.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
