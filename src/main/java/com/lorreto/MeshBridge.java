/*
 * Holds one shared bridge whose constructor registers a ResponseDispatcher with MeshTakeMsg for
 * three mesh response opcodes.
 */
package com.lorreto;

import com.base.mesh.api.main.MeshTakeMsg;
import com.lorreto.sdk.api.FDSMeshApi;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class MeshBridge {

    /**
     * NONE mode does no locking, so first access should come from one thread.
     */
    public static final Lazy lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.NONE, CallbackHolderFactory.INSTANCE);

    public final ResponseDispatcher messageReceiver;

    public static MeshBridge getInstance() {
        return (MeshBridge) lazyInstance.getValue();
    }

    public MeshBridge() {
        messageReceiver = new ResponseDispatcher();

        MeshTakeMsg.Companion.getInstance().init(messageReceiver, new int[]{FDSMeshApi.RES_OPCODE_F1, FDSMeshApi.LK_RES_OPCODE_F3, FDSMeshApi.LK_RES_OPCODE_F1});
    }


}
