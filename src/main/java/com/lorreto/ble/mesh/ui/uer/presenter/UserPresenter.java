/*
 * Sends account requests (registration, verification-code mail, login and password reset) through
 * a BizImpl and turns each raw string reply into a call on the view passed to the constructor.
 * Each public method packs its arguments into a string map under fixed keys and hands it to
 * BizImpl with an anonymous OnBaseListener. That listener checks that the reply is JSON, parses it
 * into a BaseBean and branches on its status. The single BaseCallback is shared by all four
 * methods and is cast, when the reply arrives, to the narrower callback each one needs.
 */
package com.lorreto.ble.mesh.ui.uer.presenter;

import com.lorreto.ble.mesh.api.biz.OnBaseListener;
import com.lorreto.ble.mesh.api.biz.bizimpl.BizImpl;
import com.lorreto.ble.mesh.model.BaseBean;
import com.lorreto.ble.mesh.ui.control.presenter.callback.BaseCallback;
import com.lorreto.ble.mesh.ui.uer.presenter.callback.LoginCallBack;
import com.lorreto.ble.mesh.ui.uer.presenter.callback.RegisterCallBack;
import com.lorreto.ble.mesh.ui.utils.GsonUtil;
import com.lorreto.ble.mesh.ui.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class UserPresenter {
    /**
     * Created once in the constructor; every request method goes through it.
     */
    private BizImpl biz;
    /**
     * Cast on every reply: it must implement RegisterCallBack for the registration, code and
     * password-reset requests and LoginCallBack for login, otherwise the cast throws
     * ClassCastException when the reply arrives, not when the request is made.
     */
    private BaseCallback mBaseCallback;

    public UserPresenter(BaseCallback mBaseCallback) {
        this.mBaseCallback = mBaseCallback;
        biz = new BizImpl();
    }

    /**
     * Map keys must match the names the server expects; values are stored as given, so a null
     * argument becomes a null entry.
     */
    public void registerUserInfo(String email, String name, String tmpPwd, String verificationCode) {
        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("name", name);
        map.put("tmpPwd", tmpPwd);
        map.put("verificationCode", verificationCode);
        // Network failures are forwarded to the view here, like the other requests.
        biz.registerUserInfo(map, new OnBaseListener() {
            @Override
            public void onResponse(String response) {
                LogUtils.e("getColorchipInfo==>" + response);
                RegisterCallBack mView = (RegisterCallBack) mBaseCallback;
                BaseBean baseBean = null;

                if (com.lorreto.ble.mesh.ui.utils.GsonUtil.isJson(response)) {
                    // Everything inside this try, the view callbacks included, is caught below, so
                    // an exception thrown by the view is reported back to it as a JSON parse
                    // error.
                    try {
                        LogUtils.e("getColorchipInfo==>" + GsonUtil.GsonString(response));
                        baseBean = com.lorreto.ble.mesh.ui.utils.GsonUtil.GsonToBean(response, BaseBean.class);
                        LogUtils.e("getColorchipInfo baseBean==>" + baseBean.getData());
                        // Status 0 is success and hands the bean's data string to the view; any
                        // other status passes the server's code and message on unchanged.
                        if (baseBean.getStatus() == 0) {
                            mView.onRegisterResult(baseBean.getData());
                        } else {
                            mView.onViewFailureString(baseBean.getStatus(), baseBean.getMsg());
                        }
                    } catch (Exception e) {
                        LogUtils.e("json 解析异常：" + e.getMessage());
                        mView.onServerFailure("json 解析异常：" + e.getMessage(), 0);
                    }
                } else {
                    // Any non-JSON reply ends here with code 0 and a fixed message instead of the
                    // server's text.
                    mView.onServerFailure("服务器繁忙·····", 0);
                }
            }

            @Override
            public void onFailure(String e, int code) {
                // The error text and code from BizImpl are dropped; the view gets a fixed
                // network-error message with code 0.
                RegisterCallBack mView = (RegisterCallBack) mBaseCallback;
                mView.onServerFailure("网络异常·····", 0);
            }
        });

    }

    /**
     * Asks the server to mail a verification code; the address goes under the key mail, while
     * registration uses email.
     */
    public void getvalidateCode(String mail) {
        Map<String, String> map = new HashMap<>();
        map.put("mail", mail);
        biz.getvalidateCode(map, new OnBaseListener() {
            @Override
            public void onResponse(String response) {
                LogUtils.e("getColorchipInfo==>" + response);
                RegisterCallBack mView = (RegisterCallBack) mBaseCallback;
                BaseBean baseBean = null;

                if (com.lorreto.ble.mesh.ui.utils.GsonUtil.isJson(response)) {
                    try {
                        LogUtils.e("getColorchipInfo==>" + GsonUtil.GsonString(response));
                        baseBean = com.lorreto.ble.mesh.ui.utils.GsonUtil.GsonToBean(response, BaseBean.class);
                        LogUtils.e("getColorchipInfo baseBean==>" + baseBean.getData());
                        if (baseBean.getStatus() == 0) {
                            // Success is reported through onValidateCodeResult, the only reply
                            // path here that differs from registration.
                            mView.onValidateCodeResult(baseBean.getData());
                        } else {
                            mView.onViewFailureString(baseBean.getStatus(), baseBean.getMsg());
                        }
                    } catch (Exception e) {
                        LogUtils.e("json 解析异常：" + e.getMessage());
                        mView.onServerFailure("json 解析异常：" + e.getMessage(), 0);
                    }
                } else {
                    mView.onServerFailure("服务器繁忙·····", 0);
                }
            }

            @Override
            public void onFailure(String e, int code) {
                RegisterCallBack mView = (RegisterCallBack) mBaseCallback;
                mView.onServerFailure("网络异常·····", 0);
            }
        });

    }

    /**
     * Logs in with a user name and password; of the four requests, only this one needs the
     * callback to be a LoginCallBack.
     */
    public void userLogin(String userName, String userPwd) {
        Map<String, String> map = new HashMap<>();
        map.put("userName", userName);
        map.put("userPwd", userPwd);
        biz.userLogin(map, new OnBaseListener() {
            @Override
            public void onResponse(String response) {
                LogUtils.e("userLogin==>" + response);
                LoginCallBack mView = (LoginCallBack) mBaseCallback;
                BaseBean baseBean = null;

                if (com.lorreto.ble.mesh.ui.utils.GsonUtil.isJson(response)) {
                    try {
                        LogUtils.e("userLogin==>" + GsonUtil.GsonString(response));
                        baseBean = com.lorreto.ble.mesh.ui.utils.GsonUtil.GsonToBean(response, BaseBean.class);
                        LogUtils.e("userLogin baseBean==>" + baseBean.getData());
                        if (baseBean.getStatus() == 0) {
                            // On status 0 the view gets the bean's data string as is; the
                            // presenter keeps no login state of its own.
                            mView.onLoginResult(baseBean.getData());
                        } else {
                            mView.onViewFailureString(baseBean.getStatus(), baseBean.getMsg());
                        }
                    } catch (Exception e) {
                        LogUtils.e("json 解析异常：" + e.getMessage());
                        mView.onServerFailure("json 解析异常：" + e.getMessage(), 0);
                    }
                } else {
                    mView.onServerFailure("服务器繁忙·····", 0);
                }
            }

            @Override
            public void onFailure(String e, int code) {
                LoginCallBack mView = (LoginCallBack) mBaseCallback;
                mView.onServerFailure("网络异常·····", 0);
            }
        });
    }

    /**
     * Resets the password for the given mail address using a mailed verification code.
     */
    public void requerstGetBackPwd(String mail, String newPwd, String verificationCode) {
        Map<String, String> map = new HashMap<>();
        map.put("mail", mail);
        map.put("newPwd", newPwd);
        map.put("verificationCode", verificationCode);
        biz.requerstGetBackPwd(map, new OnBaseListener() {
            @Override
            public void onResponse(String response) {
                LogUtils.e("getColorchipInfo==>" + response);
                RegisterCallBack mView = (RegisterCallBack) mBaseCallback;
                BaseBean baseBean = null;

                if (com.lorreto.ble.mesh.ui.utils.GsonUtil.isJson(response)) {
                    try {
                        LogUtils.e("getColorchipInfo==>" + GsonUtil.GsonString(response));
                        baseBean = com.lorreto.ble.mesh.ui.utils.GsonUtil.GsonToBean(response, BaseBean.class);
                        LogUtils.e("getColorchipInfo baseBean==>" + baseBean.getData());
                        if (baseBean.getStatus() == 0) {
                            // A successful reset is reported through onRegisterResult, so the view
                            // sees it on the same method as a finished registration.
                            mView.onRegisterResult(baseBean.getData());
                        } else {
                            mView.onViewFailureString(baseBean.getStatus(), baseBean.getMsg());
                        }
                    } catch (Exception e) {
                        LogUtils.e("json 解析异常：" + e.getMessage());
                        mView.onServerFailure("json 解析异常：" + e.getMessage(), 0);
                    }
                } else {
                    mView.onServerFailure("服务器繁忙·····", 0);
                }
            }

            @Override
            public void onFailure(String e, int code) {
                RegisterCallBack mView = (RegisterCallBack) mBaseCallback;
                mView.onServerFailure("网络异常·····", 0);
            }
        });
    }
}
