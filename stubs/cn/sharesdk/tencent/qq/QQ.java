// Stand-in for ShareSDK (cn.sharesdk), a sign-in and share service that is not here: the platform's name.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
