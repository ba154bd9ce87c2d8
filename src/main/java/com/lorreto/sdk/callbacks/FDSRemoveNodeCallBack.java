package com.lorreto.sdk.callbacks;

import com.lorreto.sdk.model.FDSNodeInfo;

import java.util.List;

/** Hears nodes being removed from the mesh: each one, then the whole run. */
public abstract class FDSRemoveNodeCallBack {
    public abstract void onComplete(boolean isAllSuccess, List<FDSNodeInfo> fdsNodes);

    public void onFDSNodeSuccess(FDSNodeInfo fdsNodeInfo) {
    }

    public void onFDSNodeFail(FDSNodeInfo fdsNodeInfo) {
    }
}
