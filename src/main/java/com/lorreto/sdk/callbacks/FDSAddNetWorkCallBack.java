package com.lorreto.sdk.callbacks;

import com.lorreto.sdk.model.FDSNodeInfo;

import java.util.List;

/** Hears devices being added to the mesh: each one that joined or failed, then the whole run. */
public interface FDSAddNetWorkCallBack {
    void onComplete(boolean isAllSuccess, List<FDSNodeInfo> fdsNodes);

    default void onFDSNodeSuccess(FDSNodeInfo fdsNodeInfo) {
    }

    default void onFDSNodeFail(FDSNodeInfo fdsNodeInfo) {
    }
}
