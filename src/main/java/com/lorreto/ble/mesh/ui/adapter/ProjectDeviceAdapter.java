/*
 * Lists a project's mesh nodes in a BaseQuickAdapter and wires each row to control and management
 * actions. convert binds a row's name, on/off icon, mask and image, and sets click handlers:
 * tapping the row opens SceneControlActivity, the switch toggles the light through FDSCommandApi
 * and stores the new state locally, and the settings icon opens a bottom dialog with find, rename,
 * fan, remove, firmware and pin actions. The data list is shared with the base adapter, and
 * setGdsNodeInfoList rebuilds it from GDSNodeInfo wrappers, which must stay in the same order as
 * gdsNodeInfoList because GDS mode indexes that list by row position. Binding the currently
 * connected node also rewrites global ToolUtil timing values and the mesh bearer mode. The
 * handlers cast the context to ProjectActivity and FragmentActivity, so it must be both.
 */
package com.lorreto.ble.mesh.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.base.mesh.api.main.MeshLogin;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreto.ble.light.greendao.bean.NodeBean;
import com.lorreto.ble.light.greendao.manager.DaoManager;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.GDSNodeInfo;
import com.lorreto.ble.mesh.bean.LightDeviceBean;
import com.lorreto.ble.mesh.dialog.AlertDialog;
import com.lorreto.ble.mesh.dialog.BlackHintDialog;
import com.lorreto.ble.mesh.dialog.ProDialog;
import com.lorreto.ble.mesh.ui.light.FindLightActivity;
import com.lorreto.ble.mesh.ui.light.FirmwareUpdateActivity;
import com.lorreto.ble.mesh.ui.light.ProjectActivity;
import com.lorreto.ble.mesh.ui.light.SceneControlActivity;
import com.lorreto.ble.mesh.ui.light.presenter.FanControlPresenter;
import com.lorreto.ble.mesh.util.DaoUtils;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.sdk.api.FDSAddOrRemoveDeviceApi;
import com.lorreto.sdk.api.FDSCommandApi;
import com.lorreto.sdk.api.FDSMeshApi;
import com.lorreto.sdk.callbacks.FDSRemoveNodeCallBack;
import com.lorreto.sdk.model.FDSNodeInfo;
import com.ruffian.library.widget.RLinearLayout;
import com.telink.ble.mesh.core.networking.ExtendBearerMode;

import java.util.List;
import java.util.Objects;

public class ProjectDeviceAdapter extends BaseQuickAdapter<FDSNodeInfo, BaseViewHolder> {
    private static final String TAG = "ProjectDeviceAdapter";
    Context mContext;
    private FDSAddOrRemoveDeviceApi fdsAddOrRemoveDeviceApi;
    /**
     * The same list object handed to super, so clearing or filling it here changes what the
     * adapter shows.
     */
    List<FDSNodeInfo> data;
    /**
     * Progress dialog reused by every remove action this adapter starts; it is rebuilt on demand
     * if it is null.
     */
    private ProDialog proDialog;
    /**
     * Only read when isGDSNode is true; convert indexes it by the row's layout position, so it
     * must line up with data.
     */
    private List<GDSNodeInfo> gdsNodeInfoList;
    private boolean isGDSNode;
    /**
     * Leaves gdsNodeInfoList null, so GDS mode must not be switched on until setGdsNodeInfoList
     * has supplied the list, or convert fails when it indexes it.
     */
    public ProjectDeviceAdapter(int layoutResId, List<FDSNodeInfo> data, Context context, FDSAddOrRemoveDeviceApi fdsAddOrRemoveDeviceApi) {
        super(layoutResId, data);
        this.mContext = context;
        this.data = data;
        this.fdsAddOrRemoveDeviceApi = fdsAddOrRemoveDeviceApi;
        proDialog = new ProDialog(mContext.getString(R.string.scene_word13));
    }

    /**
     * Same as the other constructor but also takes the GDS wrappers that supply each row's pinned
     * state.
     */
    public ProjectDeviceAdapter(int layoutResId, List<FDSNodeInfo> data, Context context,FDSAddOrRemoveDeviceApi fdsAddOrRemoveDeviceApi,List<GDSNodeInfo> gdsNodeInfoList) {
        super(layoutResId, data);
        this.mContext = context;
        this.data = data;
        this.fdsAddOrRemoveDeviceApi = fdsAddOrRemoveDeviceApi;
        proDialog = new ProDialog(mContext.getString(R.string.scene_word13));
        this.gdsNodeInfoList = gdsNodeInfoList;
    }
    /**
     * Replaces the GDS list and refills the shared data list in the same order, one FDSNodeInfo
     * per wrapper, so row i and gdsNodeInfoList index i describe the same node. An empty list
     * gives an empty adapter; a null list throws NullPointerException in the loop.
     */
    public void setGdsNodeInfoList(List<GDSNodeInfo> gdsNodeInfoList){
        this.gdsNodeInfoList = gdsNodeInfoList;
        data.clear();
        for (GDSNodeInfo gNodeInfo : gdsNodeInfoList) {
            data.add(gNodeInfo.getFdsNodeInfo());
        }
        // data is the list the adapter already holds, so it is cleared and refilled in place
        // before being handed back, which redraws every row.
        setNewInstance(data);
    }
    /**
     * Only stores the flag; rows change when they are next bound, for example after
     * setGdsNodeInfoList or update.
     */
    public void setIsGDSNode(boolean isGDSNode){
        this.isGDSNode = isGDSNode;
    }
    /**
     * If no row has this mesh address, nothing is refreshed.
     */
    public void update(int meshAddress) {
        // Positions are looked up in the rows shown and go to notifyItemChanged. Every matching
        // position is refreshed, not just the first.
        List<FDSNodeInfo> rows = getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getMeshAddress() == meshAddress) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final FDSNodeInfo item) {
        if (!TextUtils.isEmpty(item.getName())){
            // "GD_LED_" is seven characters, so a name longer than seven that contains it is
            // renamed to the default name for the node's type. This happens during binding, before
            // the name is shown.
            if (item.getName().contains("GD_LED_") && item.getName().length() > 7) {
                FDSMeshApi.Companion.getInstance().renameFDSNodeInfo(item, DaoUtils.getInstance().getDeviceName(item.getType()), "");
            }
        }
        //设备名
        helper.setText(R.id.tv_name, ToolUtil.getInstance().getDeviceName(item.getName(), item.getMacAddress()));

        //设备开关状态
        if (DaoUtils.getInstance().getDeviceSwitch(item.getMeshAddress())) {
            // The icon shows the switch state saved locally for this mesh address, not a value
            // read back from the device.
            helper.setBackgroundResource(R.id.iv_light_on, R.mipmap.light_checked);
        } else {
            helper.setBackgroundResource(R.id.iv_light_on, R.mipmap.light_not_check);
        }
        // State -1 marks a node as unusable: the view_hide layer covers the row, and most handlers
        // below show the scene_word15 toast instead of acting.
        if (item.getFDSNodeState() == -1) {
            helper.setVisible(R.id.view_hide, true);
        } else {
            helper.setVisible(R.id.view_hide, false);
        }

        //连接的设备更新
        final FDSNodeInfo connectedFDSNodeInfo = FDSMeshApi.Companion.getInstance().getConnectedFDSNodeInfo();
        // Only the row of the node the phone is connected to changes these settings, matched by
        // MAC address. The ToolUtil fields are static, so the choice applies app-wide until
        // another binding overrides it.
        if (connectedFDSNodeInfo!=null) {
            if (Objects.equals(connectedFDSNodeInfo.getMacAddress(), item.getMacAddress())) {
                // Firmware version 0 selects the slower settings (600, 640, 1000, 1000) with the
                // GATT bearer; any other version halves the first two to 300 and 320, sets the
                // last two to 300 and 320, and uses GATT_ADV.
                if (connectedFDSNodeInfo.getFirmwareVersion()==0){
                    ToolUtil.SPACE_TIME = 600;
                    ToolUtil.CLICK_SPACE_TIME = 640;
                    ToolUtil.FX_SPACE_TIME = 1000;
                    ToolUtil.FX_CLICK_SPACE_TIME = 1000;
                    FDSMeshApi.Companion.getInstance().resetExtendBearerMode(ExtendBearerMode.GATT);
                }else {
                    ToolUtil.SPACE_TIME = 300;
                    ToolUtil.CLICK_SPACE_TIME = 320;
                    ToolUtil.FX_SPACE_TIME = 300;
                    ToolUtil.FX_CLICK_SPACE_TIME =320;
                    FDSMeshApi.Companion.getInstance().resetExtendBearerMode(ExtendBearerMode.GATT_ADV);
                }
            }
        }
        //灯光的设备图片
        Glide.with(mContext).load(DaoUtils.getInstance().getDeviceImageUrl(item.getType()))
                .apply(RequestOptions.bitmapTransform(new CenterCrop()).error(R.mipmap.ic_node_img))
                .into((ImageView) helper.getView(R.id.iv_img));

        helper.getView(R.id.rl_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a usable node, the stored record's timestamp is refreshed first, then the
                // light parameters and display name are prepared for the control screen.
                if (item.getFDSNodeState() == -1) {
                    ToolUtil.getInstance().showShort(mContext, mContext.getString(R.string.scene_word15));
                } else {
                    NodeBean nodeBean = DaoUtils.getInstance().getDevice(item.getMeshAddress());
                    if (nodeBean!=null){
                        nodeBean.setTimeStamp(System.currentTimeMillis());
                        DaoManager.getInstance().update(NodeBean.class,nodeBean);
                    }
                    LightDeviceBean deviceBean = DaoUtils.getInstance().getLightParam(item.getType());
                    String sceneName = ToolUtil.getInstance().getDeviceName(item.getName(), item.getMacAddress());
                    NodeBean saveNode = DaoUtils.getInstance().getDevice(item.getMeshAddress());
                    // Without a stored NodeBean there is no id to save, so the tap silently does
                    // nothing.
                    if (saveNode == null) {
                        return;
                    }
                    ((ProjectActivity) mContext).saveLastSceneData(deviceBean, sceneName, false, saveNode.getId().intValue());
                    Intent intent = new Intent(mContext, SceneControlActivity.class);
                    intent.putExtra("lightparam", deviceBean);
                    intent.putExtra("name", sceneName);
                    intent.putExtra("isGroup", false);
                    intent.putExtra("data", saveNode);
                    mContext.startActivity(intent);
                }
            }
        });


        helper.getView(R.id.ly_lighton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getFDSNodeState() == -1) {
                    ToolUtil.getInstance().showShort(mContext, mContext.getString(R.string.scene_word15));
                    return;
                }
                // The new state is the inverse of the stored one. The icon is changed at once,
                // before the device confirms anything, then the inverse is stored and sent as the
                // switch command.
                boolean isSelect = DaoUtils.getInstance().getDeviceSwitch(item.getMeshAddress());
                NodeBean nodeBean = DaoUtils.getInstance().getDevice(item.getMeshAddress());
                if (!isSelect) {
                    helper.setBackgroundResource(R.id.iv_light_on, R.mipmap.light_checked);
                } else {
                    helper.setBackgroundResource(R.id.iv_light_on, R.mipmap.light_not_check);
                }
                // With no stored record, only the command is sent and the stored switch state is
                // left as it was.
                if (nodeBean != null) {
                    nodeBean.setIsSwitch(!isSelect);
                    DaoManager.getInstance().update(NodeBean.class, nodeBean);
                }
                FDSCommandApi.Companion.getInstance().changeLightSwitch(item.getMeshAddress(), !isSelect);

            }
        });
        // Stays false outside GDS mode, so the pin label and action only depend on it when the pin
        // entry is shown.
        boolean isTop = false;
        if (isGDSNode){
            // Pinned rows get device_top_color as background and other rows black, through the
            // RLinearLayout helper.
            isTop = gdsNodeInfoList.get(helper.getLayoutPosition()).isTop();//是否置顶
            if(isTop){
                ((RLinearLayout)helper.getView(R.id.rl_click)).getHelper().setBackgroundColorNormal(mContext.getResources().getColor(R.color.device_top_color));
            }else {
                ((RLinearLayout)helper.getView(R.id.rl_click)).getHelper().setBackgroundColorNormal(mContext.getResources().getColor(R.color.black));
            }
        }
        // A final copy is needed so the anonymous click listeners can read the value computed at
        // bind time.
        boolean finalIsTop = isTop;
        helper.getView(R.id.iv_light_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the tap when ToolUtil reports it as a fast repeat, so the bottom dialog is
                // not opened twice.
                if (ToolUtil.getInstance().isFastClick()) {
                    return;
                }
                final AlertDialog dialog = new AlertDialog.Builder(mContext)
                        .setContentView(R.layout.dialog_light_set)
                        .fromBottom(true)
                        .fullWidth()
                        .show();
                // The pin entry exists only in GDS mode; its label reflects the pinned state
                // captured when the row was bound.
                if (!isGDSNode){
                    //隐藏置顶功能
                    dialog.findViewById(R.id.ly_top).setVisibility(View.GONE);
                }else {
                    //置顶功能
                    TextView tv_top = dialog.findViewById(R.id.tv_top);
                    if (finalIsTop){
                        tv_top.setText(mContext.getString(R.string.scene_word100));
                    }else {
                        tv_top.setText(mContext.getString(R.string.scene_word99));
                    }
                    dialog.findViewById(R.id.ly_top).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The pinned flag is flipped on the stored record together with a
                            // fresh timestamp, then the list is rebuilt from the activity's
                            // getNodeInfoList so the new pinned state is shown.
                            dialog.dismiss();
                            if (finalIsTop){
                                //取消置顶
                                NodeBean nodeBean = DaoUtils.getInstance().getDevice(item.getMeshAddress());
                                if (nodeBean!=null){
                                    nodeBean.setIsTop(false);
                                    nodeBean.setTimeStamp(System.currentTimeMillis());
                                    DaoManager.getInstance().update(NodeBean.class,nodeBean);
                                }
                                ToolUtil.getInstance().showShort(mContext,mContext.getString(R.string.scene_word102));
                            }else {
                                //置顶
                                NodeBean nodeBean = DaoUtils.getInstance().getDevice(item.getMeshAddress());
                                if (nodeBean!=null){
                                    nodeBean.setIsTop(true);
                                    nodeBean.setTimeStamp(System.currentTimeMillis());
                                    DaoManager.getInstance().update(NodeBean.class,nodeBean);
                                }
                                ToolUtil.getInstance().showShort(mContext,mContext.getString(R.string.scene_word101));
                            }
                            //刷新界面
                            setGdsNodeInfoList(((ProjectActivity)mContext).getNodeInfoList());
                        }
                    });
                }
                // A fan gear of 1 hides both fan entries; any other value shows them. The same
                // gear value is passed on when the fan control opens.
                if (DaoUtils.getInstance().getLightParam(item.getType()).getFanGear() == 1) {
                    dialog.findViewById(R.id.tv_fan).setVisibility(View.GONE);
                    dialog.findViewById(R.id.tv_fan_view).setVisibility(View.GONE);
                } else {
                    dialog.findViewById(R.id.tv_fan).setVisibility(View.VISIBLE);
                    dialog.findViewById(R.id.tv_fan_view).setVisibility(View.VISIBLE);
                }
                // 寻灯
                dialog.findViewById(R.id.ll_find).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The find screen receives the node and its current stored switch state.
                        if (item.getFDSNodeState() == -1) {
                            ToolUtil.getInstance().showShort(mContext, mContext.getString(R.string.scene_word15));
                        } else {
                            Intent intent = new Intent(mContext, FindLightActivity.class);
                            intent.putExtra("device", item);
                            intent.putExtra("isSwitch", DaoUtils.getInstance().getDeviceSwitch(item.getMeshAddress()));
                            mContext.startActivity(intent);
                        }
                    }
                });
                //名称修改
                dialog.findViewById(R.id.tv_modify_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The rename prompt only opens for a usable node; otherwise the toast is
                        // shown.
                        if (item.getFDSNodeState() == -1) {
                            ToolUtil.getInstance().showShort(mContext, mContext.getString(R.string.scene_word15));
                            return;
                        }
                        String word = mContext.getString(R.string.light_word64);
                        // A dialog built with true supplies the typed text through getInputName,
                        // which confirm reads.
                        final BlackHintDialog hintDialog = new BlackHintDialog(mContext, word,true);
                        hintDialog.setOnListener(new BlackHintDialog.ClickListener() {
                            @Override
                            public void cancle() {
                                hintDialog.dismiss();
                            }

                            @Override
                            public void confirm() {
                                // An empty input returns early and leaves the dialog open;
                                // otherwise the dialog closes and the rename proceeds.
                                if(!TextUtils.isEmpty(hintDialog.getInputName())){
                                    hintDialog.dismiss();
                                } else {
                                    return;
                                }
                                // The name is set on the bound item, sent to the mesh API, and
                                // written straight into this row's text view without a full
                                // refresh.
                                item.setName(hintDialog.getInputName());
                                FDSMeshApi.Companion.getInstance().renameFDSNodeInfo(item, hintDialog.getInputName(), "");
                                helper.setText(R.id.tv_name, ToolUtil.getInstance().getDeviceName(item.getName(), item.getMacAddress()));

                            }
                        });
                        hintDialog.setCanceledOnTouchOutside(true);
                        hintDialog.show();
                    }
                });
                //风扇控制界面
                dialog.findViewById(R.id.tv_fan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (item.getFDSNodeState() == -1) {
                            ToolUtil.getInstance().showShort(mContext, mContext.getString(R.string.scene_word15));
                        } else {
                            // The presenter gets the node's mesh address and the fan gear of its
                            // type, and init starts it.
                            new FanControlPresenter(mContext, item.getMeshAddress(), DaoUtils.getInstance().getLightParam(item.getType()).getFanGear()).init();

                        }
                    }
                });
                //点击删除设备
                dialog.findViewById(R.id.tv_disconnect).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The remove action has no state -1 check, so unusable nodes can be
                        // removed too.
                        dialog.dismiss();
                        String str = mContext.getString(R.string.light_word82);
                        BlackHintDialog hintDialog;
                        final FDSNodeInfo connectedFDSNodeInfo1 = FDSMeshApi.Companion.getInstance().getConnectedFDSNodeInfo();
                        // Removing the node the phone is connected to while more than one node
                        // exists shows a different warning, with scene_word81 and an extra
                        // scene_word87 text. In every other case the plain light_word82 prompt
                        // appears.
                        if (connectedFDSNodeInfo1 != null && Objects.equals(connectedFDSNodeInfo1.getMacAddress(), item.getMacAddress())) {
                            if (FDSMeshApi.Companion.getInstance().getFDSNodes().size() > 1) {
                                String word = mContext.getString(R.string.scene_word81);
                                hintDialog = new BlackHintDialog(mContext, word, false,false,mContext.getString(R.string.scene_word87));
                            }else{
                                hintDialog = new BlackHintDialog(mContext, str,false);
                            }
                        }else{
                            hintDialog = new BlackHintDialog(mContext, str,false);
                        }

                        hintDialog.setOnListener(new BlackHintDialog.ClickListener() {
                            @Override
                            public void cancle() {
                                hintDialog.dismiss();
                            }

                            @Override
                            public void confirm() {
                                hintDialog.dismiss();
                                // The progress dialog is shown through the activity's fragment
                                // manager, so mContext must be a FragmentActivity.
                                if (proDialog == null) {
                                    proDialog = new ProDialog(mContext.getString(R.string.scene_word13));
                                }
                                proDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "ProDialog");
                                // Only onComplete acts; the per-node success and failure callbacks
                                // are empty, so the result comes from the status flag alone.
                                fdsAddOrRemoveDeviceApi.deviceRemoveNetWork(item,true, new FDSRemoveNodeCallBack() {
                                    @Override
                                    public void onFDSNodeSuccess(FDSNodeInfo fdsNodeInfo) {
                                    }

                                    @Override
                                    public void onFDSNodeFail(FDSNodeInfo fdsNodeInfo) {
                                    }

                                    @Override
                                    public void onComplete(boolean status, List<FDSNodeInfo> fdsNodeInfoList) {
                                        Log.d(TAG, "删除成功" + status);
                                        // On success the stored record is deleted and the list and
                                        // groups are rebuilt from the activity. The mesh then
                                        // reconnects automatically, and the progress dialog
                                        // switches to the success text and closes. On failure it
                                        // switches to the error text and closes.
                                        if (status) {
                                            //删除设备成功后的操作
                                            NodeBean saveNode = DaoUtils.getInstance().getDevice(item.getMeshAddress());
                                            if (saveNode != null) {
                                                // If the removed record is the one saved as
                                                // last-used, for example saveId 5 and record id 5,
                                                // the activity is told it no longer has last data.
                                                if (((ProjectActivity) mContext).getSaveId() == saveNode.getId().longValue()) {
                                                    ((ProjectActivity) mContext).setHaveLastData(false);
                                                }
                                                DaoManager.getInstance().delete(NodeBean.class, saveNode);
                                            }
                                            // Rebuilding the list requires gdsNodeInfoList
                                            // replacement, which also switches the data to the
                                            // activity's current node list.
                                            setGdsNodeInfoList(((ProjectActivity)mContext).getNodeInfoList());
                                            ((ProjectActivity) mContext).updateGroup();
                                            // Reconnecting after removal matters when the removed
                                            // node was the connected one, as the earlier warning
                                            // choice shows.
                                            MeshLogin.Companion.getInstance().autoConnect();
                                            proDialog.switchStatus(mContext.getString(R.string.scene_word14), R.mipmap.ic_pro_ok);
                                            proDialog.dismiss();
                                        } else {
                                            proDialog.switchStatus(mContext.getString(R.string.scene_word33), R.mipmap.ic_pro_error);
                                            proDialog.dismiss();
                                        }
                                    }
                                });
                            }
                        });

                        hintDialog.setCanceledOnTouchOutside(true);
                        hintDialog.show();
                    }
                });
                //灯光固件更新界面
                dialog.findViewById(R.id.tv_firmware_update).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Firmware update only opens for a usable node; the node is passed under
                        // "nodeinfo".
                        if (item.getFDSNodeState() == -1) {
                            ToolUtil.getInstance().showShort(mContext, mContext.getString(R.string.scene_word15));
                            return;
                        }
                        Intent intent = new Intent(mContext, FirmwareUpdateActivity.class);
                        intent.putExtra("nodeinfo", item);
                        mContext.startActivity(intent);
                    }
                });
                // Closes the settings dialog without taking any action.
                dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }
}
