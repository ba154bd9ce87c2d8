/*
 * Adds a list of nodes to one group, one node at a time, on the thread started by togrouping. run
 * takes the head of the list and addDeviceToGroup sends a ModelSubscriptionSetMessage, then posts
 * a 2-second timer. A status event or the timer drops the node and sets isNextDel, and run then
 * moves to the next node. When the list is empty the callback gets onDeleteGroupResult(true) and
 * the listener is removed.
 */
package com.lorreto.ble.mesh.ui.group.presenter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.lorreto.ble.mesh.TelinkMeshApplication;
import com.lorreto.ble.mesh.model.GroupInfo;
import com.lorreto.ble.mesh.model.NodeInfo;
import com.lorreto.ble.mesh.ui.group.presenter.callback.GroupCallback;
import com.telink.ble.mesh.core.message.MeshSigModel;
import com.telink.ble.mesh.core.message.config.ConfigStatus;
import com.telink.ble.mesh.core.message.config.ModelSubscriptionSetMessage;
import com.telink.ble.mesh.core.message.config.ModelSubscriptionStatusMessage;
import com.telink.ble.mesh.foundation.Event;
import com.telink.ble.mesh.foundation.EventListener;
import com.telink.ble.mesh.foundation.MeshService;
import com.telink.ble.mesh.foundation.event.StatusNotificationEvent;

import java.util.List;

public class Groupingpresenter extends Thread implements EventListener {
    private Context mContext;
    private GroupCallback mGroupCallback;
    private GroupInfo mCurrentGroupInfo;
    private NodeInfo mNodeInfo;
    private List<NodeInfo> mNodeInfoList;
    /**
     * Cleared by run before each send and set again by the timer or performed, releasing run for
     * the next node.
     */
    volatile boolean isNextDel = true;
    boolean isThreadEnd = false;
    private Handler handler = new Handler();
    /**
     * Timer path, 2000 ms after a send with no status: the node is dropped without adding the
     * group to its subList, and the loop moves on.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mNodeInfoList.remove(mNodeInfo);
            isNextDel =true;
            TelinkMeshApplication.getInstance().getMeshInfo().saveOrUpdate(mContext,TelinkMeshApplication.getInstance().getMeshInfo().storageFileName);
        }
    };

    public Groupingpresenter(Context context,GroupCallback callback){
        mGroupCallback=callback;
        mContext=context;
    }

    public void setGrouping(GroupInfo groupInfo,List<NodeInfo> nodeInfoList){
        mCurrentGroupInfo=groupInfo;
        mNodeInfoList=nodeInfoList;
    }

    public void addEventListener(){
        TelinkMeshApplication.getInstance().addEventListener(ModelSubscriptionStatusMessage.class.getName(),this);
    }
    public void removeEventListener(){
        TelinkMeshApplication.getInstance().removeEventListener(ModelSubscriptionStatusMessage.class.getName(),this);
    }
    public void togrouping(){
        start();
    }

    private NodeInfo isExitNodelIno() {
       if(mNodeInfoList.size()>0)
            return mNodeInfoList.get(0);
        else
            return null;
    }

    private void addDeviceToGroup(NodeInfo nodeInfo){
        // Subscription set request with 0x00, sent to the element at the node's own meshAddress,
        // for the group in mCurrentGroupInfo.
        ModelSubscriptionSetMessage message = ModelSubscriptionSetMessage.getSimple(nodeInfo.meshAddress,0x00,nodeInfo.meshAddress,mCurrentGroupInfo.address, MeshSigModel.VENDOR_MD_LIGHT_S.modelId,false);
        Log.i("test","send del nodel cmd!");
        // A failed send reports false, but the timer is still posted, so the node is dropped after
        // 2000 ms and the remaining nodes are still tried.
        if(!MeshService.getInstance().sendMeshMessage(message)){
            if(mGroupCallback!=null){
                mGroupCallback.onDeleteGroupResult(false);
            }
        }
        handler.postDelayed(runnable,2000);
    }

    private void demoAddDeviceToGroup(){
        for(NodeInfo nodeInfo:mNodeInfoList){
            nodeInfo.subList.add(mCurrentGroupInfo.address);
        }
        TelinkMeshApplication.getInstance().getMeshInfo().saveOrUpdate(mContext,TelinkMeshApplication.getInstance().getMeshInfo().storageFileName);
    }

    @Override
    public void run() {
        super.run();
        while (!isThreadEnd) {
            Log.i("test","isNextDel======>"+isNextDel);
            if (isNextDel) {
                if(mNodeInfoList.size()>0) {
                    // Only the head of the list is handled per pass, since each branch breaks at
                    // once; a null entry is removed without sending.
                    for(NodeInfo nodeInfo:mNodeInfoList){
                        Log.i("group","mCurrentGroupInfo======>"+mCurrentGroupInfo.address);
                        isNextDel = false;
                        mNodeInfo=nodeInfo;
                        if(mNodeInfo!=null){
                            addDeviceToGroup(nodeInfo);
                            break;
                        }else{
                            mNodeInfoList.remove(nodeInfo);
                            isNextDel =true;
                            break;
                        }
                    }
                }else{
                    // Empty list: true is reported even when some nodes earlier reported false,
                    // and then the listener is removed.
                    isThreadEnd = true;
                    if (mGroupCallback != null) {
                        mGroupCallback.onDeleteGroupResult(true);
                    }
                    removeEventListener();
                    return;
                }
            }
        }
    }

    @Override
    public void performed(Event event) {
        if (event.getType().equals(ModelSubscriptionStatusMessage.class.getName())){
            ModelSubscriptionStatusMessage subscriptionStatusMessage = (ModelSubscriptionStatusMessage) ((StatusNotificationEvent) event).getNotificationMessage().getStatusMessage();
            Log.i("test","grouping del:"+subscriptionStatusMessage.getStatus()+"||"+subscriptionStatusMessage.getAddress());
            // The status answers the current send, so its timer is cancelled first.
            handler.removeCallbacks(runnable);
            if(subscriptionStatusMessage.getStatus() == ConfigStatus.SUCCESS.code){
                // Only a success status records the group in the node's subList before the node
                // leaves the list and the model is saved.
                mNodeInfo.subList.add(mCurrentGroupInfo.address);
                mNodeInfoList.remove(mNodeInfo);
                isNextDel =true;
                Log.i("test","grouping del isNextDel:"+isNextDel+"||"+mNodeInfoList.size());
                TelinkMeshApplication.getInstance().getMeshInfo().saveOrUpdate(mContext,TelinkMeshApplication.getInstance().getMeshInfo().storageFileName);
            }else{
                if(mGroupCallback!=null){
                    mGroupCallback.onDeleteGroupResult(false);
                }
                // A failed status reports false for this node but does not stop the run; the node
                // is dropped and the next one is tried, without saving.
                mNodeInfoList.remove(mNodeInfo);
                isNextDel =true;
            }
        }
    }
}
