/*
 * Uploads a mesh's data to a cloud path and reports the outcome to the ShareCallback given to the
 * constructor. upLoadCloudData serializes the mesh with the nickname and email into JSON, then
 * posts it as form fields through BizImpl. The listener sorts the reply into one of three
 * outcomes: success data, a server-reported error status, or a transport or parsing failure. Each
 * outcome reaches exactly one callback method.
 */
package com.lorreto.ble.mesh.ui.setting.presenter;

import android.util.Log;

import com.lorreto.ble.mesh.api.biz.OnBaseListener;
import com.lorreto.ble.mesh.api.biz.bizimpl.BizImpl;
import com.lorreto.ble.mesh.model.BaseBean;
import com.lorreto.ble.mesh.ui.database.lib.StudioInfoBean;
import com.lorreto.ble.mesh.ui.setting.presenter.callback.ShareCallback;
import com.lorreto.ble.mesh.ui.utils.DataStorageUtil;
import com.lorreto.ble.mesh.ui.utils.GsonUtil;
import com.lorreto.ble.mesh.ui.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享presenter
 */
public class Sharepresenter {

    private BizImpl biz;
    private ShareCallback mShareCallback;

    public Sharepresenter(ShareCallback mShareCallback) {
        this.mShareCallback = mShareCallback;
        biz = new BizImpl();
    }

    public void upLoadCloudData(StudioInfoBean mesh, String path, String nickName, String email) {
        Map<String, String> params = new HashMap<>();
        String jsonContent = DataStorageUtil.getSyncMeshData(mesh, nickName, email);
        Log.e("====", "upload json===>" + jsonContent);
        // The serialized mesh goes under "content" and the email doubles as the "name" field.
        params.put("content", jsonContent);
        params.put("name", email);
        biz.upLoadCloudInfo(path, params, new OnBaseListener() {
            @Override
            public void onResponse(String content) {
                // A body that is not JSON counts as a server-busy failure with code 0. That is the
                // same code used for parse exceptions below, so the code alone cannot tell these
                // two cases apart.
                if (GsonUtil.isJson(content)) {
                    try {
                        LogUtils.e("downLoadCloudData==>" + GsonUtil.GsonString(content));
                        BaseBean baseBean = GsonUtil.GsonToBean(content, BaseBean.class);
                        LogUtils.e("downLoadCloudData baseBean==>" + baseBean.getData());
                        // Only status 0 counts as success, and its data string goes to
                        // onUploadCloudCallback. Any other status is passed on with the server's
                        // message.
                        if (baseBean.getStatus() == 0) {
                            mShareCallback.onUploadCloudCallback(baseBean.getData());

                        } else {
                            mShareCallback.onViewFailureString(baseBean.getStatus(), baseBean.getMsg());
                        }
                    } catch (Exception e) {
                        LogUtils.e("json 解析异常：" + e.getMessage());
                        mShareCallback.onServerFailure("json 解析异常：" + e.getMessage(), 0);
                    }
                } else {
                    mShareCallback.onServerFailure("服务器繁忙·····", 0);
                }
            }

            @Override
            public void onFailure(String error, int code) {
                // Transport failures pass the listener's error text and code through unchanged.
                mShareCallback.onServerFailure(error, code);
            }
        });
    }
}
