// Stand-in for ShareSDK (cn.sharesdk), a sign-in and share service that is not here: what a WeChat
// platform reports when no WeChat client is installed, as on this host.
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends RuntimeException {
}
