/*
 * Lists the mesh nodes that have no subscriptions and adds the ones the user selects to the group
 * passed in the "param" extra. Adding follows a chain over readyNodelInfoList: setNextNodelInfo
 * sends a subscription message to the node at modelIndex with a 20-second timeout. performed
 * advances on a success status, while the timeout runnable drops the node and moves on. When the
 * index passes the end, the group address is appended to the stored subscription list of each node
 * the adapter reports as ready, the mesh info is saved and the screen closes. In demo mode only
 * that local update is made, with no mesh messages sent and the screen left open.
 */
package com.lorreto.ble.mesh.ui.group;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.TelinkMeshApplication;
import com.lorreto.ble.mesh.model.GroupInfo;
import com.lorreto.ble.mesh.model.MeshInfo;
import com.lorreto.ble.mesh.model.NodeInfo;
import com.lorreto.ble.mesh.ui.BaseActivity;
import com.lorreto.ble.mesh.ui.adapter.LorretoGroupingListAdapter;
import com.telink.ble.mesh.core.message.MeshSigModel;
import com.telink.ble.mesh.core.message.config.ConfigStatus;
import com.telink.ble.mesh.core.message.config.ModelSubscriptionSetMessage;
import com.telink.ble.mesh.core.message.config.ModelSubscriptionStatusMessage;
import com.telink.ble.mesh.foundation.Event;
import com.telink.ble.mesh.foundation.EventListener;
import com.telink.ble.mesh.foundation.MeshService;
import com.telink.ble.mesh.foundation.event.StatusNotificationEvent;

import java.util.ArrayList;
import java.util.List;

public class ProvisionDeviceListActivity extends BaseActivity implements View.OnClickListener, EventListener<String> {
    public static final String TAG = "provisionDevice";
    private MenuItem refreshItem;
    private RecyclerView rv_devices;
    private TextView add_lights_btn;
    private Button btn_back;
    private GroupInfo mGroupInfo;
    private MeshInfo mesh;
    private LorretoGroupingListAdapter mListAdapter;
    private List<NodeInfo> devices = new ArrayList<>();
    int address;
    private MeshSigModel[] models = MeshSigModel.getDefaultSubList();
    private int opGroupAdr;
    /**
     * Index into readyNodelInfoList of the node awaiting a status. Only a success status advances
     * it, because skipped and timed-out nodes are removed from the list instead.
     */
    private int modelIndex = 0;
    /**
     * Passed as the mode argument of every ModelSubscriptionSetMessage here; GroupInfoActivity
     * passes 1 in the same position.
     */
    private int opType = 0;
    /**
     * Work queue for one grouping run, copied from the adapter's ready list when btn_back is
     * pressed.
     */
    private List<NodeInfo> readyNodelInfoList = new ArrayList<>();

    private Handler handler = new Handler();
    /**
     * Timeout for the node at modelIndex, posted after each send and cancelled by any subscription
     * status.
     */
    Runnable runnable =new Runnable(){
        @Override
        public void run() {
            NodeInfo nodeInfoTmp = readyNodelInfoList.get(modelIndex);
            // no status received in time: mark the node as failed
            nodeInfoTmp.setOnOff(-1);
            readyNodelInfoList.remove(nodeInfoTmp);
            // After the removal, the next node sits at modelIndex, so setNextNodelInfo continues
            // with it.
            mListAdapter.refreshProvisionedDevice(nodeInfoTmp);
            setNextNodelInfo();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When validateNormalStart rejects the start, no layout, listeners or data are set up.
        if (!validateNormalStart(savedInstanceState)) {
            return;
        }
        setContentView(R.layout.activity_provision_device_list);
        mGroupInfo = (GroupInfo) getIntent().getSerializableExtra("param");
        // mGroupInfo is read without a null check, so this screen must be started with a GroupInfo
        // under "param", as GroupInfoActivity does.
        opGroupAdr = mGroupInfo.address;
        initTitleNav();
        rv_devices = findViewById(R.id.rv_devices);
        devices = new ArrayList<>();
        add_lights_btn = findViewById(R.id.add_lights_btn);
        add_lights_btn.setOnClickListener(this);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        initProvisionDeviceData();

        // Listeners are registered once here and removed in finish() or onDestroy(), so they stay
        // active while the screen is paused.
        TelinkMeshApplication.getInstance().addEventListener(ModelSubscriptionStatusMessage.class.getName(), this);
        TelinkMeshApplication.getInstance().addEventListener("com.telink.ble.mesh.EVENT_TYPE_DISCONNECTED", this);
        TelinkMeshApplication.getInstance().addEventListener("com.telink.ble.mesh.EVENT_TYPE_NODE_STATUS_CHANGED", this);
    }

    private void initProvisionDeviceData() {
        initNomeshNodels();
        mListAdapter = new LorretoGroupingListAdapter(this, devices);
        rv_devices.setLayoutManager(new LinearLayoutManager(this));
        rv_devices.setAdapter(mListAdapter);
    }

    /**
     * Adds to devices only the nodes with an empty subList, so nodes already subscribed to any
     * group are not offered; each added node's selection is cleared.
     */
    private void initNomeshNodels() {
        for(NodeInfo nodeInfoTmp:TelinkMeshApplication.getInstance().getMeshInfo().nodes){
            if(nodeInfoTmp.subList.size()==0){
                nodeInfoTmp.selected = false;
                devices.add(nodeInfoTmp);
            }
        }
    }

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

    @Override
    public void finish() {
        super.finish();
        TelinkMeshApplication.getInstance().removeEventListener(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending timeout so it cannot fire after the activity is gone.
        handler.removeCallbacks(runnable);
        TelinkMeshApplication.getInstance().removeEventListener(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Toggles between selecting and clearing all rows, depending on the adapter's current
        // selected state.
        if (id == R.id.add_lights_btn) {
            if (mListAdapter.ismIsselected()) {
                mListAdapter.selectAllItem(false);
            } else {
                mListAdapter.selectAllItem(true);
            }
        } else if (id == R.id.btn_back) {
            // btn_back starts the grouping run over the selected nodes, beginning at index 0.
            Log.i(TAG, "onClick====>");
            readyNodelInfoList.clear();
            modelIndex = 0;
            readyNodelInfoList.addAll(mListAdapter.getReadyProvisioningList());
            showWaitingDialog(getResources().getString(R.string.grouping_text));

            if(TelinkMeshApplication.getInstance().isDemoModel()){
                for(NodeInfo nodeInfoTmp:mListAdapter.getReadyProvisioningList()){
                    Log.i(TAG, "nodeInfoTmp getOnOff()===>" + nodeInfoTmp.deviceName+"||" + nodeInfoTmp.meshAddress);
                    NodeInfo deviceInfoTmp = TelinkMeshApplication.getInstance().getMeshInfo().getDeviceByMeshAddress(nodeInfoTmp.meshAddress);
                    // Demo mode writes the group address into each selected node's stored subList
                    // and saves the mesh info.
                    deviceInfoTmp.subList.add(opGroupAdr);
                }

                TelinkMeshApplication.getInstance().getMeshInfo().saveOrUpdate(ProvisionDeviceListActivity.this, TelinkMeshApplication.getInstance().getMeshInfo().storageFileName);
                readyNodelInfoList.clear();

                mListAdapter.removeAllProvisionedDevice();
                toastMsg(getResources().getString(R.string.group_successful_text));
                dismissWaitingDialog();
            }else{
                setNextNodelInfo();
            }
        }
    }

    /**
     * The run ends once modelIndex is at least the queue size. With two nodes, the second success
     * sets modelIndex to 2, and 2 > 1 ends the run; an empty queue ends on the first call.
     */
    public void setNextNodelInfo(){
        Log.i(TAG, "modelIndex==>" + modelIndex);
        if(modelIndex > readyNodelInfoList.size()-1){
            // The local update walks the adapter's ready list rather than the work queue, which
            // loses skipped and timed-out nodes during the run.
            for(NodeInfo nodeInfoTmp:mListAdapter.getReadyProvisioningList()){
                Log.i(TAG, "nodeInfoTmp getOnOff()===>" + nodeInfoTmp.deviceName+"||" + nodeInfoTmp.meshAddress);
                NodeInfo deviceInfoTmp = TelinkMeshApplication.getInstance().getMeshInfo().getDeviceByMeshAddress(nodeInfoTmp.meshAddress);
                deviceInfoTmp.subList.add(opGroupAdr);
            }

            TelinkMeshApplication.getInstance().getMeshInfo().saveOrUpdate(ProvisionDeviceListActivity.this, TelinkMeshApplication.getInstance().getMeshInfo().storageFileName);
            readyNodelInfoList.clear();

            mListAdapter.removeAllProvisionedDevice();
            toastMsg(getResources().getString(R.string.do_complete_text));
            dismissWaitingDialog();
            // The screen closes after a completed run, and finish also removes its event
            // listeners.
            finish();
        }else{
            NodeInfo nodeInfoTmp = readyNodelInfoList.get(modelIndex);

            // A node flagged with on/off -1 is dropped without a message and its row is refreshed.
            // The recursion then handles the node now at the same index.
            if(nodeInfoTmp.getOnOff() == -1){
                readyNodelInfoList.remove(nodeInfoTmp);
                mListAdapter.refreshProvisionedDevice(nodeInfoTmp);
                setNextNodelInfo();
                return;
            }

            Log.i(TAG, "nodeInfoTmp getOnOff()===>" + nodeInfoTmp.deviceName+"||" + nodeInfoTmp.meshAddress);
            ModelSubscriptionSetMessage modelSubscriptionSetMessage =
                    ModelSubscriptionSetMessage.getSimple(nodeInfoTmp.meshAddress, opType, nodeInfoTmp.meshAddress, opGroupAdr, models[0].modelId, false);
            // If the send fails the dialog closes, yet the timeout is still posted, so the chain
            // resumes 20 seconds later with the next node.
            boolean result = MeshService.getInstance().sendMeshMessage(modelSubscriptionSetMessage);
            if(!result){
                toastMsg("setting fail!");
                dismissWaitingDialog();
            }
            handler.postDelayed(runnable, 20*1000);
        }
    }

    @Override
    public void performed(Event<String> event) {
        String eventType = event.getType();
        Log.i(TAG, "grouping status ==>" + eventType);
        if(eventType.equals(ModelSubscriptionStatusMessage.class.getName())){
            StatusNotificationEvent statusNotificationEvent = (StatusNotificationEvent) event;
            ModelSubscriptionStatusMessage modelSubscriptionStatusMessage = (ModelSubscriptionStatusMessage)statusNotificationEvent.getNotificationMessage().getStatusMessage();
            Log.i(TAG, "grouping status ==>" + modelIndex+"||"+(int) modelSubscriptionStatusMessage.getStatus());
            // Any subscription status cancels the current timeout before the status is checked.
            handler.removeCallbacks(runnable);
            // Success advances the index. Any other status stops the run with the dialog
            // dismissed, nothing saved and the screen left open.
            if(modelSubscriptionStatusMessage.getStatus()==ConfigStatus.SUCCESS.code){
                Log.i(TAG, "grouping status SUCCESS!"+readyNodelInfoList.size());
                modelIndex++;
                setNextNodelInfo();
            }else{
                toastMsg("grouping status fail!");
                dismissWaitingDialog();
            }
        }else if(eventType.equals("com.telink.ble.mesh.EVENT_TYPE_NODE_STATUS_CHANGED")){
            toastMsg("device status online!");
        }else if(eventType.equals("com.telink.ble.mesh.EVENT_TYPE_DISCONNECTED")){
            toastMsg("device status disconnected!");
        }
    }
}
