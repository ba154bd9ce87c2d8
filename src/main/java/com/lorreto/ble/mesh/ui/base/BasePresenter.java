/*
 * Holds the node or group a control page acts on and turns user actions into light commands. The
 * constructor fixes the mesh address from whichever bean isGroup selects. Switch changes are saved
 * to the local store and then sent either as a JSON message through the remote-help controller or
 * directly through the command API, depending on MineApp.isSupportRemoteHelp. A separate play flag
 * drives the effect on/off toggle and the icon shown for it.
 */
package com.lorreto.ble.mesh.ui.base;

import android.os.Handler;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorreto.agm.LorretoCommandApi;
import com.lorreto.ble.database.BoxMultiHelper;
import com.lorreto.ble.database.table.GroupBean;
import com.lorreto.ble.database.table.NodeBean;
import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController;
import com.lorreto.ble.mesh.ui.remote_help.model.CommonHelpModel;
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel;
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes;
import com.lorreto.ble.mesh.view.MyCircleProgress;
import com.lorreto.sdk.api.FDSMeshApi;
import com.lorreto.sdk.model.FDSNodeInfo;

import java.util.List;

@Deprecated
public class BasePresenter {

    int currentValue;
    public NodeBean nodeBean;
    public GroupBean groupBean;
    public int meshAddress;
    public boolean isGroup;
    /**
     * Starts true, so the first controlFXOnOff call turns the effect off.
     */
    public boolean isPlay = true;


    /**
     * The bean matching isGroup must be non-null or reading its address throws; the other bean may
     * be null.
     */
    public BasePresenter(boolean isGroup, GroupBean groupBean, NodeBean nodeBean) {
        this.isGroup = isGroup;
        this.groupBean = groupBean;
        this.nodeBean = nodeBean;
        if (isGroup) {
            meshAddress = groupBean.getAddress();
        } else {
            meshAddress = nodeBean.getAddress();
        }
    }


    /**
     * Only the beans are replaced; meshAddress and isGroup keep the values from the constructor,
     * so commands still go to the original address.
     */
    public void setData(GroupBean groupBean, NodeBean nodeBean) {  
        this.groupBean = groupBean;
        this.nodeBean = nodeBean;
    }

    /**
     * Reloads the presenter's bean from the database; the pages' presenters fill it in.
     */
    public void updateData() {
    }

    public NodeBean getNodeBean() {
        return nodeBean;
    }

    public GroupBean getGroupBean() {
        return groupBean;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }
    public boolean isPlay(){
        return  isPlay;
    }


    /**
     * Saves the switch state, then sends it to the light or group.
     */
    public void changeLightSwitch(boolean lightSwitch) {
        // The state is written to the matching bean and stored before any command is sent.
        if (isGroup) {
            groupBean.setSwitch(lightSwitch);
            BoxMultiHelper.INSTANCE.putGroup(groupBean);
            List<FDSNodeInfo> groupFDSNodes = FDSMeshApi.Companion.getInstance().getGroupFDSNodes(meshAddress);
            if (!groupFDSNodes.isEmpty()) {
                for (int i = 0; i < groupFDSNodes.size(); i++) {
                    groupFDSNodes.get(i).getFDSNodeState();
                }

            }
        } else {
            nodeBean.setSwitch(lightSwitch);
            BoxMultiHelper.INSTANCE.putDevice(nodeBean);
        }

        // Remote-help mode wraps the state and address in a CommonHelpModel whose JSON is nested
        // as a string inside a RemoteHelpModel of type deviceSwitch; otherwise the command API is
        // called with the address directly.
        if (MineApp.isSupportRemoteHelp) {
            CommonHelpModel commonHelpModel = new CommonHelpModel();
            commonHelpModel.setState(lightSwitch);
            commonHelpModel.setAddress(meshAddress);
            RemoteHelpModel remoteHelpModel = new RemoteHelpModel(RemoteOrderTypes.deviceSwitch, commonHelpModel.toJson());
            String s = remoteHelpModel.toJson();
            OperateRemoteController.Companion.getInstants().sendMsg(s);
        } else {
            LorretoCommandApi.Companion.getInstance().changeLightSwitch(meshAddress, lightSwitch);
        }
    }

    /**
     * Routes the command exactly as changeLightSwitch does, but stores nothing and tags the remote
     * message singleSwitch instead of deviceSwitch.
     */
    public void changeLightSwitchNotSaveData(boolean lightSwitch) {
        if (MineApp.isSupportRemoteHelp) {
            CommonHelpModel commonHelpModel = new CommonHelpModel();
            commonHelpModel.setState(lightSwitch);
            commonHelpModel.setAddress(meshAddress);
            RemoteHelpModel remoteHelpModel = new RemoteHelpModel(RemoteOrderTypes.singleSwitch, commonHelpModel.toJson());
            String s = remoteHelpModel.toJson();
            OperateRemoteController.Companion.getInstants().sendMsg(s);
        } else {
            LorretoCommandApi.Companion.getInstance().changeLightSwitch(meshAddress, lightSwitch);
        }
    }

    /**
     * The icon is chosen from MineApp.isSwitch alone: ic_play_dimming when it is set,
     * light_play_big otherwise.
     */
    public void showAnimation(MyCircleProgress circleProgress, Handler handler, ImageView lightSwitch) {
        if (MineApp.isSwitch) {
            Glide.with(MineApp.getAppContext()).load(R.mipmap.ic_play_dimming).into(lightSwitch);
        } else {
            Glide.with(MineApp.getAppContext()).load(R.mipmap.light_play_big).into(lightSwitch);       
        }
    }

    /**
     * Example: with isPlay true, a call sets it to false, sends an off command only if
     * MineApp.isSwitch is set, and shows light_play_big; the next call reverses all three.
     */
    public void controlFXOnOff(MyCircleProgress circleProgress, Handler handler, ImageView lightSwitch) {
        setPlay(!isPlay());
        if (MineApp.isSwitch) {
            changeLightSwitchNotSaveData(isPlay());
        }
        if (isPlay()) {
            Glide.with(MineApp.getAppContext()).load(R.mipmap.ic_play_dimming).into(lightSwitch);
        } else {
            Glide.with(MineApp.getAppContext()).load(R.mipmap.light_play_big).into(lightSwitch);
        }
    }


}
