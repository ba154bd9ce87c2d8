/*
 * Deletes a list of mesh nodes one at a time on its own thread. The run loop picks the next node
 * and kickOut sends it a NodeResetMessage. The directly connected node is kept until it is the
 * only one left. A node is finished by a reset status, a disconnect event or a 5-second timer.
 * Each path removes the node locally, drops it from the list and sets isNextDel so the loop
 * continues. An empty list reports onTickOutResult(true) and unregisters the listeners. Callers
 * set the list and register listeners before delNodelInfo.
 */
package com.lorreto.ble.mesh.ui.group.presenter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.lorreto.ble.mesh.TelinkMeshApplication;
import com.lorreto.ble.mesh.model.NodeInfo;
import com.lorreto.ble.mesh.ui.group.presenter.callback.GroupCallback;
import com.telink.ble.mesh.core.message.config.NodeResetMessage;
import com.telink.ble.mesh.core.message.config.NodeResetStatusMessage;
import com.telink.ble.mesh.foundation.Event;
import com.telink.ble.mesh.foundation.EventListener;
import com.telink.ble.mesh.foundation.MeshService;

import java.util.List;

public class DelDevicepresenter extends Thread implements EventListener {
    private Context mContext;
    private GroupCallback mGroupCallback;
    private List<NodeInfo> mNodeInfoList;
    /**
     * Set by kickOut for each node: true when the target is the node the phone is directly
     * connected to, which decides whether a reset status or a disconnect event finishes that node.
     */
    boolean kickDirect = false;
    private NodeInfo mCurrentNodeInfo;
    private Handler handler = new Handler();
    /**
     * Fallback posted by kickOut 5000 ms after each reset; it finishes the current node locally
     * and releases the worker loop, and performed cancels it when an event arrives first.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            onKickOutFinish(mCurrentNodeInfo);
            mNodeInfoList.remove(mCurrentNodeInfo);
            isNextDel = true;
        }
    };
    /**
     * Gate between the worker loop and the completion paths: run clears it before sending, and the
     * timer or performed sets it again; volatile because those may run on another thread.
     */
    volatile boolean isNextDel = true;
    boolean isThreadEnd = false;
    public DelDevicepresenter(Context context, GroupCallback callback){
        mGroupCallback=callback;
        mContext = context;
    }

    public void setDelGroupInfo(List<NodeInfo> delGroupInfoList){
        mNodeInfoList=delGroupInfoList;
    }

    public void addEventListener(){
        TelinkMeshApplication.getInstance().addEventListener(NodeResetStatusMessage.class.getName(),this);
        TelinkMeshApplication.getInstance().addEventListener("com.telink.ble.mesh.EVENT_TYPE_DISCONNECTED",this);
    }
    public void removeEventListener(){
        TelinkMeshApplication.getInstance().removeEventListener(this);
    }
    public void delNodelInfo(){
        // In demo mode nothing is sent: each node's data is cached and the callback gets true once
        // per node, not once in all.
        if(TelinkMeshApplication.getInstance().isDemoModel()){
            for(NodeInfo nodeInfo:mNodeInfoList){
                TelinkMeshApplication.getInstance().getMeshInfo().cacheDemoProvisionData(nodeInfo);
                if(mGroupCallback!=null){
                    mGroupCallback.onTickOutResult(true);
                }
            }
        }else{
            start();
        }

    }


    private void kickOut(NodeInfo mesh) {
        boolean cmdSent = MeshService.getInstance().sendMeshMessage(new NodeResetMessage(mesh.meshAddress));
        kickDirect = mesh.meshAddress == MeshService.getInstance().getDirectConnectedNodeAddress();
        Log.i("DelDevicepresenter","cmdSent|kickDirect===>"+cmdSent+"|"+kickDirect);
        if (!cmdSent || !kickDirect) {
            onKickOutFinish(mesh);
        }
        handler.postDelayed(runnable,5000);
    }

    private void onKickOutFinish(NodeInfo mesh) {
        // Local removal: drops the node from the service and from the mesh model, then persists
        // the model.
        MeshService.getInstance().removeDevice(mesh.meshAddress);
        TelinkMeshApplication.getInstance().getMeshInfo().removeDeviceByMeshAddress(mesh.meshAddress);
        TelinkMeshApplication.getInstance().getMeshInfo().saveOrUpdate(mContext);
        if(TelinkMeshApplication.getInstance().isDemoModel()){
            TelinkMeshApplication.getInstance().getMeshInfo().cacheDemoProvisionData(mesh);
        }

    }

    @Override
    public void run() {
        super.run();
        while (!isThreadEnd) {
            if (isNextDel) {
                if(mNodeInfoList.size()>0) {
                    // 直连节点留到最后再删除
                    for(NodeInfo nodeInfo:mNodeInfoList){
                        // Picks the first node that is not the direct one, or the direct one when
                        // it is the last left; with [A direct, B] the loop takes B, then sees [A]
                        // and takes A, so the link is cut only at the end.
                        if(nodeInfo.meshAddress != MeshService.getInstance().getDirectConnectedNodeAddress() || (nodeInfo.meshAddress == MeshService.getInstance().getDirectConnectedNodeAddress()&&mNodeInfoList.size()<=1)) {
                            mCurrentNodeInfo = nodeInfo;
                            isNextDel = false;
                            Log.i("DelDevicepresenter","mCurrentNodeInfo=>"+mCurrentNodeInfo.meshAddress);
                            kickOut(nodeInfo);
                            break;
                        }
                    }
                }else{
                    isThreadEnd = true;
                    if (mGroupCallback != null) {
                        mGroupCallback.onTickOutResult(true);
                    }
                    removeEventListener();
                }
            }
        }
    }


    @Override
    public void performed(Event event) {
        if(event.getType().equals(NodeResetStatusMessage.class.getName())){
            Log.i("DelDevicepresenter","NodeReset===>"+kickDirect);
            handler.removeCallbacks(runnable);
            // A reset status for the direct node is ignored here; that node is finished by the
            // disconnect event or the timer instead.
            if(!kickDirect){
                onKickOutFinish(mCurrentNodeInfo);
                mNodeInfoList.remove(mCurrentNodeInfo);
                isNextDel =true;
            }
        }else if(event.getType().equals("com.telink.ble.mesh.EVENT_TYPE_DISCONNECTED")){
            Log.i("DelDevicepresenter","DISCONNECTED===>"+kickDirect);
            if(kickDirect){
                handler.removeCallbacks(runnable);
                onKickOutFinish(mCurrentNodeInfo);
                mNodeInfoList.remove(mCurrentNodeInfo);
                isNextDel =true;
            }
        }
    }
}
