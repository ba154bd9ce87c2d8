/*
 * Shows the nodes of one group, namely those whose first subscription address equals the address
 * of the group passed in the "param" extra, and lets the user remove selected nodes from that
 * group. Removal walks readyNodelInfoList one node at a time. setNextNodelInfo sends a
 * subscription message to the node at modelIndex and arms a 20-second timeout, and either a status
 * event in performed or the timeout runnable moves on to the next node until the index passes the
 * end. In demo mode the group address is instead dropped from each node's stored subscription
 * list, and no mesh messages are sent. Mesh event listeners are registered in onResume and removed
 * in onPause, so status replies are handled only while the screen is in the foreground.
 */
package com.lorreto.ble.mesh.ui.group;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.TelinkMeshApplication;
import com.lorreto.ble.mesh.model.AppSettings;
import com.lorreto.ble.mesh.model.GroupInfo;
import com.lorreto.ble.mesh.model.NodeInfo;
import com.lorreto.ble.mesh.ui.BaseActivity;
import com.lorreto.ble.mesh.ui.adapter.LorretoGroupDeviceAdapter;
import com.lorreto.ble.mesh.ui.widget.NoScrollListView;
import com.telink.ble.mesh.core.message.MeshSigModel;
import com.telink.ble.mesh.core.message.config.ConfigStatus;
import com.telink.ble.mesh.core.message.config.ModelSubscriptionSetMessage;
import com.telink.ble.mesh.core.message.config.ModelSubscriptionStatusMessage;
import com.telink.ble.mesh.core.message.generic.OnOffGetMessage;
import com.telink.ble.mesh.foundation.Event;
import com.telink.ble.mesh.foundation.EventListener;
import com.telink.ble.mesh.foundation.MeshService;
import com.telink.ble.mesh.foundation.event.StatusNotificationEvent;
import com.telink.ble.mesh.foundation.parameter.AutoConnectParameters;
import com.telink.ble.mesh.util.MeshLogger;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoActivity extends BaseActivity implements EventListener<String>, AdapterInterface {

    private TextView nomesh_text;
    private NoScrollListView device_list;
    private TextView add_lights_btn;
    private TextView create_group_btn;
    private TextView del_group_btn;
    private GroupInfo mGroupInfo;
    private List<NodeInfo> nodeInfoList = new ArrayList<>();
    private LorretoGroupDeviceAdapter lorretoDeviceAdapter;
    /**
     * Group address copied from mGroupInfo. It is the subscription address sent in each removal
     * message and the value taken out of subList in demo mode.
     */
    private int opGroupAdr;
    /**
     * Position in readyNodelInfoList of the node being processed. A success status advances it;
     * the timeout removes the node instead, so the next one takes the same position.
     */
    private int modelIndex = 0;
    /**
     * Passed unchanged as the mode argument of every ModelSubscriptionSetMessage this screen
     * sends; ProvisionDeviceListActivity passes 0 in the same position.
     */
    private int opType = 1;
    /**
     * Work queue for one deletion run, filled from the adapter's nodes marked for deletion.
     * Skipped and timed-out nodes are removed from it, so its size shrinks during the run.
     */
    private List<NodeInfo> readyNodelInfoList = new ArrayList<>();
    /**
     * Only the first entry's modelId is used, so each node gets exactly one subscription message,
     * for that model.
     */
    private MeshSigModel[] models = MeshSigModel.getDefaultSubList();

    /**
     * Created with the no-argument constructor while the activity is built, so runnable runs on
     * the UI thread alongside performed and the click handlers.
     */
    private Handler handler = new Handler();
    /**
     * Timeout for the node at modelIndex, posted after each send and cancelled when any
     * subscription status arrives. It flags the node with on/off -1, refreshes its row in the
     * adapter and continues the chain through setNextNodelInfo.
     */
    Runnable runnable =new Runnable(){
        @Override
        public void run() {
            NodeInfo nodeInfoTmp = readyNodelInfoList.get(modelIndex);
            readyNodelInfoList.remove(nodeInfoTmp);
            nodeInfoTmp.setOnOff(-1);
            lorretoDeviceAdapter.refreshProvisionedDevice(nodeInfoTmp);
            setNextNodelInfo();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupinfo);
        initTitleNav();
        initView();
    }

    /**
     * Titles the screen with the current studio name held by the application and makes the toolbar
     * arrow close the activity.
     */
    private void initTitleNav() {
        String title = TelinkMeshApplication.getInstance().mStudioInfoBean.getStudioName();
        setTitle(title);

        Toolbar toolBar = (Toolbar) findViewById(R.id.title_bar);
        toolBar.setNavigationIcon(R.drawable.ic_arrow_left);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        nomesh_text = findViewById(R.id.nomesh_text);
        device_list = findViewById(R.id.device_list);
        add_lights_btn = findViewById(R.id.add_lights_btn);
        add_lights_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupInfoActivity.this, DeviceListActivity.class);
                startActivity(intent);
            }
        });
        create_group_btn = findViewById(R.id.create_group_btn);
        create_group_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group is handed on under the same "param" key this activity reads, so the
                // next screen works on this same group.
                Intent intent = new Intent(GroupInfoActivity.this, ProvisionDeviceListActivity.class);
                intent.putExtra("param", mGroupInfo);
                startActivity(intent);
            }
        });

        del_group_btn = findViewById(R.id.del_group_btn);
        del_group_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each run starts from a fresh snapshot of the nodes marked for deletion and from
                // index 0. The waiting dialog stays up until setNextNodelInfo completes or a
                // failure dismisses it.
                readyNodelInfoList.clear();
                readyNodelInfoList.addAll(lorretoDeviceAdapter.getDelNodeInfos());
                modelIndex = 0;
                showWaitingDialog(getResources().getString(R.string.delete_group_device_text));

                // Demo mode changes only the locally stored mesh info and saves it to its storage
                // file.
                if(TelinkMeshApplication.getInstance().isDemoModel()){
                    for(NodeInfo nodeInfoTmp:lorretoDeviceAdapter.getDelNodeInfos()){
                        Log.i(TAG, "nodeInfoTmp getOnOff()===>" + nodeInfoTmp.deviceName+"||" + nodeInfoTmp.meshAddress);
                        NodeInfo deviceInfoTmp = TelinkMeshApplication.getInstance().getMeshInfo().getDeviceByMeshAddress(nodeInfoTmp.meshAddress);
                        // Integer.valueOf selects List.remove(Object), so the group address is
                        // removed by value; a plain int would call remove(int) and treat the
                        // address as an index.
                        deviceInfoTmp.subList.remove(Integer.valueOf(opGroupAdr));
                    }

                    TelinkMeshApplication.getInstance().getMeshInfo().saveOrUpdate(GroupInfoActivity.this, TelinkMeshApplication.getInstance().getMeshInfo().storageFileName);
                    readyNodelInfoList.clear();
                    lorretoDeviceAdapter.delGroupNodel();
                    toastMsg(getResources().getString(R.string.delete_group_successful_text));
                    dismissWaitingDialog();
                }else{
                    // Starts the chain; each later step is triggered by a status event or by the
                    // timeout.
                    setNextNodelInfo();
                }
            }
        });

        // The group to show comes from the launching Intent; opGroupAdr keeps its default of 0
        // when the extra is absent.
        mGroupInfo = (GroupInfo) getIntent().getSerializableExtra("param");
        if (mGroupInfo != null)
            opGroupAdr = mGroupInfo.address;
        nomesh_text.setText(mGroupInfo.name+":");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding on each resume picks up subscription changes made on the grouping screen.
        initGroupInfoData();
        TelinkMeshApplication.getInstance().addEventListener("com.telink.ble.mesh.EVENT_TYPE_DISCONNECTED", this);
        TelinkMeshApplication.getInstance().addEventListener("com.telink.ble.mesh.MESH_EMPTY", this);
        // Subscription status replies drive the deletion chain, while node status changes and
        // disconnects rebuild the list.
        TelinkMeshApplication.getInstance().addEventListener(ModelSubscriptionStatusMessage.class.getName(), this);
        TelinkMeshApplication.getInstance().addEventListener("com.telink.ble.mesh.EVENT_TYPE_NODE_STATUS_CHANGED", this);
    }


    /**
     * Refills nodeInfoList in place with every mesh node whose first subList entry equals the
     * group address, clearing each node's selection. For example, a node with subList [group
     * address, other] is shown, while a node that has the group address only in second place is
     * not. The adapter is created on the first call and only notified on later calls.
     */
    private void initGroupInfoData() {
        nodeInfoList.clear();
        for (NodeInfo node : TelinkMeshApplication.getInstance().getMeshInfo().nodes) {
            Log.i("test", node.elementCnt+"");
            if(node.subList.size()>0 && node.subList.get(0) == mGroupInfo.address){
                node.selected = false;
                nodeInfoList.add(node);
            }
        }

        if (lorretoDeviceAdapter == null) {
            lorretoDeviceAdapter = new LorretoGroupDeviceAdapter(this, nodeInfoList);
            lorretoDeviceAdapter.setmAdapterInterface(this);
            device_list.setAdapter(lorretoDeviceAdapter);
        } else {
            lorretoDeviceAdapter.notifyDataSetChanged();
        }
        lorretoDeviceAdapter.changeGroupModel(1);
    }

    @Override
    public void performed(Event<String> event) {
        // BaseActivity handles the event first, and the checks below then run for the same event.
        super.performed(event);
        String eventType = event.getType();
        Log.i("test", "eventType==>" + eventType);
        if (eventType.equals("com.telink.ble.mesh.MESH_EMPTY")) {
            MeshLogger.log(TAG + "#EVENT_TYPE_MESH_EMPTY");
        } else if (event.getType().equals("com.telink.ble.mesh.EVENT_TYPE_AUTO_CONNECT_LOGIN")) {

            // Stores the current online-status setting. When it is off, a broadcast on/off get to
            // 0xFFFF, the Bluetooth mesh all-nodes address, asks nodes for their state, with the
            // number of nodes the mesh info counts as online as the last argument.
            AppSettings.ONLINE_STATUS_ENABLE = MeshService.getInstance().getOnlineStatus();
            if (!AppSettings.ONLINE_STATUS_ENABLE) {

                // online status checking before Action
                MeshService.getInstance().getOnlineStatus();
                int onlineCount = TelinkMeshApplication.getInstance().getMeshInfo().getOnlineCountInAll();
                OnOffGetMessage onOffGetMessage = OnOffGetMessage.getSimple(0xFFFF, TelinkMeshApplication.getInstance().getMeshInfo().getDefaultAppKeyIndex(), onlineCount);
                MeshService.getInstance().sendMeshMessage(onOffGetMessage);
            }
        }

        if (eventType.equals(ModelSubscriptionStatusMessage.class.getName())) {
            StatusNotificationEvent statusNotificationEvent = (StatusNotificationEvent) event;
            ModelSubscriptionStatusMessage modelSubscriptionStatusMessage = (ModelSubscriptionStatusMessage) statusNotificationEvent.getNotificationMessage().getStatusMessage();
            Log.i("test", "grouping status !" + (int) modelSubscriptionStatusMessage.getStatus());
            // Any status, success or not, cancels the pending timeout for the current node before
            // the result is checked.
            handler.removeCallbacks(runnable);
            // Success advances to the next node. Any other status stops the run, leaving the
            // remaining nodes unprocessed and the mesh info unsaved.
            if (modelSubscriptionStatusMessage.getStatus() == ConfigStatus.SUCCESS.code) {
                Log.i("test", "grouping status SUCCESS!" + readyNodelInfoList.size());
                modelIndex++;
                setNextNodelInfo();
            } else {
                toastMsg("grouping status fail!");
                dismissWaitingDialog();
            }
        } else if (eventType.equals("com.telink.ble.mesh.EVENT_TYPE_NODE_STATUS_CHANGED")) {
            initGroupInfoData();
        } else if (eventType.equals("com.telink.ble.mesh.EVENT_TYPE_DISCONNECTED")) {
            initGroupInfoData();
        }
    }

    private void autoConnect() {
        MeshLogger.log("main auto connect");
        MeshService.getInstance().autoConnect(new AutoConnectParameters());
    }

    /**
     * Processes the node at modelIndex or, once the index is past the end, finishes the run. The
     * end test means index >= size: with three nodes, the third success sets modelIndex to 3, 3 >
     * 2 holds, and the run completes. An empty list completes at once because 0 > -1.
     */
    public void setNextNodelInfo() {
        Log.i("test", "modelIndex==>" + modelIndex);
        Log.i("test", "readyNodelInfoList==>" + readyNodelInfoList.size());
        if (modelIndex > readyNodelInfoList.size() - 1) {
            // Completion removes the processed nodes from the adapter, saves the mesh info to its
            // storage file and closes the waiting dialog.
            readyNodelInfoList.clear();
            lorretoDeviceAdapter.delGroupNodel();
            TelinkMeshApplication.getInstance().getMeshInfo().saveOrUpdate(this, TelinkMeshApplication.getInstance().getMeshInfo().storageFileName);
            toastMsg(getResources().getString(R.string.do_complete_text));
            dismissWaitingDialog();
        } else {
            NodeInfo nodeInfoTmp = readyNodelInfoList.get(modelIndex);

            // A node already flagged with on/off -1 is removed without a message. modelIndex stays
            // put, so the recursive call handles the node that moved into this position.
            if (nodeInfoTmp.getOnOff() == -1) {
                readyNodelInfoList.remove(nodeInfoTmp);
                lorretoDeviceAdapter.notifyDataSetChanged();
                setNextNodelInfo();
                return;
            }
            ModelSubscriptionSetMessage modelSubscriptionSetMessage =
                    ModelSubscriptionSetMessage.getSimple(nodeInfoTmp.meshAddress, opType, nodeInfoTmp.meshAddress, opGroupAdr, models[0].modelId, false);
            // On a failed send the dialog closes, but the timeout below is still posted, so after
            // 20 seconds the runnable drops this node and the chain resumes.
            boolean result = MeshService.getInstance().sendMeshMessage(modelSubscriptionSetMessage);
            if (!result) {
                toastMsg("setting fail!");
                dismissWaitingDialog();
            }
            handler.postDelayed(runnable, 20*1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing all of this activity's listeners means status replies that arrive while it is
        // paused are not handled; only the timeout can then advance a running chain.
        TelinkMeshApplication.getInstance().removeEventListener(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending timeout so it cannot run against this activity after it is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onAdapterNotify(int itemId) {
        Log.i("test", "GroupInfoActivity====>" + itemId);
        if (lorretoDeviceAdapter.getDelNodeInfos().size() > 0) {
            del_group_btn.setEnabled(true);
            del_group_btn.setBackgroundResource(R.drawable.button_bg);
            Drawable delIcon = getResources().getDrawable(R.drawable.ic_remove_focuse);
            // setCompoundDrawables draws a drawable only once its bounds are set, so the icon is
            // first given its minimum size.
            delIcon.setBounds(0, 0, delIcon.getMinimumWidth(), delIcon.getMinimumHeight());
            del_group_btn.setCompoundDrawables(delIcon, null, null, null);
            del_group_btn.setTextColor(getResources().getColor(R.color.black));
        } else {
            del_group_btn.setEnabled(false);
            del_group_btn.setBackgroundResource(R.drawable.button_gray_bg);
            Drawable delIcon = getResources().getDrawable(R.drawable.ic_remove);
            delIcon.setBounds(0, 0, delIcon.getMinimumWidth(), delIcon.getMinimumHeight());
            del_group_btn.setCompoundDrawables(delIcon, null, null, null);
            del_group_btn.setTextColor(getResources().getColor(R.color.black2));
        }
    }
}
