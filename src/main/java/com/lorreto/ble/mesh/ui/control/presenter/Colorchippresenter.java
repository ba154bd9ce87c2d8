/*
 * Asks BizImpl for color-chip info and reports the outcome to the ColorchipCallBack given to the
 * constructor. A JSON reply with status 0 has its data parsed into a ColorchipInfoBean for
 * onGetColorchipResult. Other statuses go to onViewFailureString with the server's message.
 * Non-JSON replies, parse errors and transport failures go to onServerFailure.
 */
package com.lorreto.ble.mesh.ui.control.presenter;

import com.lorreto.ble.mesh.api.biz.OnBaseListener;
import com.lorreto.ble.mesh.api.biz.bizimpl.BizImpl;
import com.lorreto.ble.mesh.model.BaseBean;
import com.lorreto.ble.mesh.model.ColorchipInfoBean;
import com.lorreto.ble.mesh.ui.control.presenter.callback.ColorchipCallBack;
import com.lorreto.ble.mesh.ui.utils.GsonUtil;
import com.lorreto.ble.mesh.ui.utils.LogUtils;

public class Colorchippresenter {
    private BizImpl biz;
    private ColorchipCallBack mColorchipCallBack;

    public Colorchippresenter(ColorchipCallBack mColorchipCallBack) {
        this.mColorchipCallBack = mColorchipCallBack;
        biz = new BizImpl();
    }

    public void getColorchipInfo() {
        LogUtils.e("getColorchipInfo===>");
        biz.getColorchipInfo(new OnBaseListener() {
            @Override
            public void onResponse(String result) {
                LogUtils.e("getColorchipInfo==>" + result);

                if (GsonUtil.isJson(result)) {
                    try {
                        LogUtils.e("getColorchipInfo==>"+ GsonUtil.GsonString(result));

                        BaseBean baseBean = GsonUtil.GsonToBean(result, BaseBean.class);
                        LogUtils.e("getColorchipInfo baseBean==>"+ baseBean.getData());
                        // Only status 0 counts as success; any other value is passed on unchanged
                        // as the failure code.
                        if (baseBean.getStatus()==0) {
                            ColorchipInfoBean  jsonResult=GsonUtil.GsonToBean(baseBean.getData(), ColorchipInfoBean.class);
                            mColorchipCallBack.onGetColorchipResult(jsonResult);

                        } else {
                            mColorchipCallBack.onViewFailureString(baseBean.getStatus(), baseBean.getMsg());
                        }

                    } catch (Exception e) {
                        // This also catches exceptions thrown by either callback above, so a
                        // failing handler is reported as a server failure with type 0.
                        LogUtils.e("json 解析异常：" + e.getMessage());
                        mColorchipCallBack.onServerFailure("json 解析异常：" + e.getMessage(), 0);

                    }


                } else {
                    // Replies that are not JSON are reported with a fixed message and type 0.
                    mColorchipCallBack.onServerFailure("服务器繁忙·····", 0);
                }


            }

            @Override
            public void onFailure(String error, int type) {
                mColorchipCallBack.onServerFailure(error, type);
            }
        });


    }

}
