// Stand-in for ShareSDK (cn.sharesdk), a sign-in and share service that is not here: the platform's name.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
