/*
 * Deletes groups by unsubscribing each member node in turn on a worker thread. For the current
 * group, isExitNodelIno finds the next node whose subList holds the group address and removes it
 * locally. delNextDeviceInfo then sends that node a ModelSubscriptionSetMessage and posts a
 * 2-second timer. A success status or the timer repeats this until no node holds the address. The
 * group is then dropped and isNextDel lets run take the next group. A failed send or a non-success
 * status reports false and ends the run. Demo mode strips the subLists locally and reports true at
 * once.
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

public class DelGrouppresenter extends Thread implements EventListener {
    private Context mContext;
    private GroupCallback mGroupCallback;
    private List<GroupInfo> mGroupInfoList;
    private GroupInfo mCurrentGroupInfo;
    private Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Timer path: no status arrived within 2000 ms; since isExitNodelIno already removed
            // the address locally, it moves on to the next subscribed node or, if none, drops the
            // group.
            NodeInfo nodeInfo=isExitNodelIno(mCurrentGroupInfo);
            if(nodeInfo!=null){
                delNextDeviceInfo(nodeInfo);
            }else{
                mGroupInfoList.remove(mCurrentGroupInfo);
                isNextDel =true;
                Log.i("test","grouping del isNextDel:"+isNextDel+"||"+mGroupInfoList.size());
                TelinkMeshApplication.getInstance().getMeshInfo().saveOrUpdate(mContext,TelinkMeshApplication.getInstance().getMeshInfo().storageFileName);
            }
        }
    };
    volatile boolean isNextDel = true;
    volatile boolean isThreadEnd = false;
    public DelGrouppresenter(Context context,GroupCallback callback){
        mGroupCallback=callback;
        mContext = context;
    }

    public void setDelGroupInfo(List<GroupInfo> delGroupInfoList){
        mGroupInfoList=delGroupInfoList;
    }

    public void addEventListener(){
        TelinkMeshApplication.getInstance().addEventListener(ModelSubscriptionStatusMessage.class.getName(),this);
    }
    public void removeEventListener(){
        TelinkMeshApplication.getInstance().removeEventListener(ModelSubscriptionStatusMessage.class.getName(),this);
    }
    public void delGroupInfo(){
        if(TelinkMeshApplication.getInstance().isDemoModel()){
            for(GroupInfo groupInfo:mGroupInfoList){
                delAllExitNodelIno(groupInfo);
            }

            if(mGroupCallback!=null){
                mGroupCallback.onDeleteGroupResult(true);
            }
        }else{
            start();
        }

    }

    /**
     * Returns the first node whose subList holds the group address, or null if there is none. It
     * also removes that address from the node's subList, so each later call finds the next
     * subscribed node.
     */
    private NodeInfo isExitNodelIno(GroupInfo groupInfo) {
        for (NodeInfo nodeInfo : TelinkMeshApplication.getInstance().getMeshInfo().nodes){
            for(int addr: nodeInfo.subList){
                Log.i("group","addr:"+addr+"||groupInfo.address:"+groupInfo.address);
                if(addr==groupInfo.address){
                    // Integer.valueOf selects remove(Object), so the address value is removed
                    // rather than the entry at that index; returning at once stops the loop over a
                    // list just changed.
                    nodeInfo.subList.remove(Integer.valueOf(addr));
                    return nodeInfo;
                }
            }
        }
        return null;
    }
    /**
     * Demo counterpart: removes this group address from the subList of every node that holds it,
     * without sending anything.
     */
    private void delAllExitNodelIno(GroupInfo groupInfo) {
        for (NodeInfo nodeInfo : TelinkMeshApplication.getInstance().getMeshInfo().nodes){
            for(int addr: nodeInfo.subList){
                Log.i("group","addr:"+addr+"||groupInfo.address:"+groupInfo.address);
                if(addr==groupInfo.address){
                    nodeInfo.subList.remove(Integer.valueOf(addr));
                    // Break after the removal so iteration does not continue over the changed
                    // list; only the first matching entry in each node is removed.
                    break;
                }
            }
        }
    }

    private void delNextDeviceInfo(NodeInfo nodeInfo){
        // The request targets the element at the node's own meshAddress and differs from
        // Groupingpresenter's add request only by 0x01 in place of 0x00.
        ModelSubscriptionSetMessage message = ModelSubscriptionSetMessage.getSimple(nodeInfo.meshAddress,0x01,nodeInfo.meshAddress,mCurrentGroupInfo.address, MeshSigModel.VENDOR_MD_LIGHT_S.modelId,false);
        Log.i("test","send del nodel cmd!");
        if(!MeshService.getInstance().sendMeshMessage(message)){
            if(mGroupCallback!=null){
                mGroupCallback.onDeleteGroupResult(false);
            }
            isThreadEnd = true;
            return;
        }
        // The timer is posted only when the send succeeds; a failed send reports false and ends
        // the run.
        handler.postDelayed(runnable,2000);
    }

    @Override
    public void run() {
        super.run();
        while (!isThreadEnd) {
            Log.i("test","isNextDel======>"+isNextDel);
            if (isNextDel) {
                // The for loop always breaks after its first element, so each pass handles only
                // the head of the list; the removal inside it is followed by break so the
                // iteration does not continue.
                if(mGroupInfoList.size()>0) {
                    for(GroupInfo groupInfo:mGroupInfoList){
                        mCurrentGroupInfo = groupInfo;
                        Log.i("group","mCurrentGroupInfo======>"+mCurrentGroupInfo.address);
                        isNextDel = false;
                        // isExitNodelIno removes the group from that node's subList here, before
                        // any status, so later calls skip nodes already handled.
                        NodeInfo nodeInfo=isExitNodelIno(groupInfo);
                        if(nodeInfo!=null){
                            delNextDeviceInfo(nodeInfo);
                            break;
                        }else{
                            // A group with no subscribed nodes left is removed and the loop goes
                            // straight on to the next one.
                            mGroupInfoList.remove(groupInfo);
                            isNextDel =true;
                            break;
                        }
                    }
                }else{
                    isThreadEnd = true;
                    if (mGroupCallback != null) {
                        mGroupCallback.onDeleteGroupResult(true);
                    }
                    removeEventListener();
                    return;
                }
            }
        }
        // Reached when a failure path set isThreadEnd; the listener is removed here as well.
        removeEventListener();
    }

    @Override
    public void performed(Event event) {
        if (event.getType().equals(ModelSubscriptionStatusMessage.class.getName())){
            ModelSubscriptionStatusMessage subscriptionStatusMessage = (ModelSubscriptionStatusMessage) ((StatusNotificationEvent) event).getNotificationMessage().getStatusMessage();
            Log.i("test","grouping del:"+subscriptionStatusMessage.getStatus()+"||"+subscriptionStatusMessage.getAddress());
            handler.removeCallbacks(runnable);
            // On a non-success status, the callback is told and the run ends. The timer was already
            // removed above, so no further message is sent from this branch.
            if(subscriptionStatusMessage.getStatus() == ConfigStatus.SUCCESS.code){
                // Success: look up the next node still holding this group address, and either send
                // to it or finish the group so run takes the next one.
                NodeInfo nodeInfo=isExitNodelIno(mCurrentGroupInfo);
                if(nodeInfo!=null){
                    delNextDeviceInfo(nodeInfo);
                }else{
                    mGroupInfoList.remove(mCurrentGroupInfo);
                    isNextDel =true;
                }
                Log.i("test","grouping del isNextDel:"+isNextDel+"||"+mGroupInfoList.size());
                // The model is saved after every successful status, including the one that
                // finishes a group.
                TelinkMeshApplication.getInstance().getMeshInfo().saveOrUpdate(mContext,TelinkMeshApplication.getInstance().getMeshInfo().storageFileName);
            }else{
                if(mGroupCallback!=null){
                    mGroupCallback.onDeleteGroupResult(false);
                }
                isThreadEnd = true;
            }
        }
    }
}
