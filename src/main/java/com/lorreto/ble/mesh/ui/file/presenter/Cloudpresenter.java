/*
 * Runs four cloud operations on mesh configuration data: upload, download, delete and fetch by id.
 * Each method builds a parameter map, hands it to a shared BizImpl, and turns the OnBaseListener
 * reply into one call on the CloudCallback given at construction. Replies follow one pattern: a
 * non-JSON body or a parse exception goes to onServerFailure with code 0, status 0 goes to the
 * operation's success method, any other status goes to onViewFailureString with the reply's status
 * and message, and onFailure passes msg and code straight through. The presenter keeps no
 * per-request state, so calls may be made in any order.
 */
package com.lorreto.ble.mesh.ui.file.presenter;

import android.util.Log;

import com.lorreto.ble.mesh.api.biz.OnBaseListener;
import com.lorreto.ble.mesh.api.biz.bizimpl.BizImpl;
import com.lorreto.ble.mesh.model.BaseBean;
import com.lorreto.ble.mesh.model.CloundmeshInfoBean;
import com.lorreto.ble.mesh.ui.database.lib.StudioInfoBean;
import com.lorreto.ble.mesh.ui.file.presenter.callback.CloudCallback;
import com.lorreto.ble.mesh.ui.utils.DataStorageUtil;
import com.lorreto.ble.mesh.ui.utils.GsonUtil;
import com.lorreto.ble.mesh.ui.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 在线文件 请求
 */
public class Cloudpresenter {

    /**
     * One BizImpl, created in the constructor and reused for every request.
     */
    private BizImpl biz;

    /**
     * Receives every outcome of every request, and is called without a null check, so it must be
     * non-null.
     */
    private CloudCallback mCloudCallback;

    public Cloudpresenter(CloudCallback cloudcallback) {
        mCloudCallback = cloudcallback;
        biz = new BizImpl();
    }

    /**
     * DataStorageUtil serializes the studio, task id and task name into one JSON string, which is
     * sent under "content" with the task name under "name". radioType is passed unchanged to
     * BizImpl. On status 0 the reply's data field goes to onUploadCloudCallback, whose parameter
     * is named as the cloud id.
     */
    public void upLoadCloudData(StudioInfoBean studioInfo, String radioType, String mCreateTaskId, String mCreateTaskName) {
        Map<String, String> map = new HashMap<>();
        String json = DataStorageUtil.getSyncMeshData(studioInfo, mCreateTaskId, mCreateTaskName);
        Log.e("====", "upload json===>" + json);
        map.put("content", json);
        map.put("name", mCreateTaskName);
        biz.upLoadCloudInfo(radioType, map, new OnBaseListener() {

            @Override
            public void onResponse(String result) {
                if (GsonUtil.isJson(result)) {
                    try {
                        LogUtils.e("downLoadCloudData==>" + GsonUtil.GsonString(result));
                        // BaseBean is read only for status, msg and data. A body that passes
                        // isJson but does not fit BaseBean throws here, and the catch reports it
                        // with code 0.
                        BaseBean respint = GsonUtil.GsonToBean(result, BaseBean.class);
                        LogUtils.e("downLoadCloudData baseBean==>" + respint.getData());

                        if (respint.getStatus() == 0) {
                            mCloudCallback.onUploadCloudCallback(respint.getData());
                        } else {
                            mCloudCallback.onViewFailureString(respint.getStatus(), respint.getMsg());
                        }
                    } catch (Exception e) {
                        LogUtils.e("json 解析异常：" + e.getMessage());
                        mCloudCallback.onServerFailure("json 解析异常：" + e.getMessage(), 0);
                    }
                } else {
                    // A body rejected by GsonUtil.isJson never reaches the parser and is reported
                    // with code 0, the same code as a parse exception.
                    mCloudCallback.onServerFailure("服务器繁忙·····", 0);
                }

            }

            @Override
            public void onFailure(String msg, int code) {
                mCloudCallback.onServerFailure(msg, code);
            }
        });
    }

    /**
     * Takes no parameters beyond radioType. On status 0, the data list of CloundmeshInfoBean is
     * handed as is to onDownloadCloudCallback.
     */
    public void downLoadCloudData(String radioType) {
        biz.downLoadCloudInfo(radioType, new OnBaseListener() {
            @Override
            public void onResponse(String result) {
                if (GsonUtil.isJson(result)) {
                    try {
                        LogUtils.e("downLoadCloudData==>" + GsonUtil.GsonString(result));
                        CloundmeshInfoBean respint = GsonUtil.GsonToBean(result, CloundmeshInfoBean.class);
                        LogUtils.e("downLoadCloudData baseBean==>" + respint.getData());

                        if (respint.getStatus() == 0) {
                            mCloudCallback.onDownloadCloudCallback(respint.getData());
                        } else {
                            mCloudCallback.onViewFailureString(respint.getStatus(), respint.getMsg());
                        }
                    } catch (Exception e) {
                        LogUtils.e("json 解析异常：" + e.getMessage());
                        mCloudCallback.onServerFailure("json 解析异常：" + e.getMessage(), 0);
                    }
                } else {
                    mCloudCallback.onServerFailure("服务器繁忙·····", 0);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                mCloudCallback.onServerFailure(msg, code);
            }
        });
    }

    /**
     * Sends the id under "id". Success only ever reports true, because a non-zero status or a
     * failed reply goes to onViewFailureString or onServerFailure instead of
     * onDeleteCloudCallback(false).
     */
    public void delCloudInfo(String radioType, String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        biz.delCloudInfo(radioType, map, new OnBaseListener() {

            @Override
            public void onResponse(String result) {
                if (GsonUtil.isJson(result)) {
                    try {
                        LogUtils.e("downLoadCloudData==>" + GsonUtil.GsonString(result));
                        BaseBean respint = GsonUtil.GsonToBean(result, BaseBean.class);
                        LogUtils.e("downLoadCloudData baseBean==>" + respint.getData());

                        if (respint.getStatus() == 0) {
                            mCloudCallback.onDeleteCloudCallback(true);
                        } else {
                            mCloudCallback.onViewFailureString(respint.getStatus(), respint.getMsg());
                        }
                    } catch (Exception e) {
                        LogUtils.e("json 解析异常：" + e.getMessage());
                        mCloudCallback.onServerFailure("json 解析异常：" + e.getMessage(), 0);
                    }
                } else {
                    mCloudCallback.onServerFailure("服务器繁忙·····", 0);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                mCloudCallback.onServerFailure(msg, code);
            }
        });
    }

    /**
     * Unlike the other requests, the reply is not parsed or status-checked here. Any body that
     * passes isJson goes raw to onGetConfigInfoCallback, so the receiver must read status and
     * message itself.
     */
    public void getConfigInfoById(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        biz.getConfigInfoById(map, new OnBaseListener() {

            @Override
            public void onResponse(String result) {
                if (GsonUtil.isJson(result)) {
                    try {
                        // The catch below can only see exceptions thrown by the callback itself.
                        // These are then reported as a JSON parse error with code 0.
                        mCloudCallback.onGetConfigInfoCallback(result);
                    } catch (Exception e) {
                        LogUtils.e("json 解析异常：" + e.getMessage());
                        mCloudCallback.onServerFailure("json 解析异常：" + e.getMessage(), 0);
                    }
                } else {
                    mCloudCallback.onServerFailure("11111服务器繁忙·····", 0);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                mCloudCallback.onServerFailure(msg, code);
            }
        });
    }

}
