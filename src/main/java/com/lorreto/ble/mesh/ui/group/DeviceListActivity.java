/*
 * Scans for Bluetooth mesh devices, lists those whose advertised name contains "GD_LED", lets the
 * user select some of them, and then provisions, key-binds and configures publication for each
 * selected device one at a time. onCreate registers for mesh events and starts a scan, and
 * performed moves every event onto the UI thread and dispatches it by type string. The confirm
 * button copies the adapter's selection into readyProvisionnodeInfoList, whose first element is
 * always the node being processed. Each success or failure handler drops that head and calls
 * startProvisioning again, which finishes the activity once the queue is empty. Demo mode skips
 * the radio and adds demo nodes to the mesh directly.
 */
package com.lorreto.ble.mesh.ui.group;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.SharedPreferenceHelper;
import com.lorreto.ble.mesh.TelinkMeshApplication;
import com.lorreto.ble.mesh.model.AppSettings;
import com.lorreto.ble.mesh.model.DeviceModel;
import com.lorreto.ble.mesh.model.MeshInfo;
import com.lorreto.ble.mesh.model.NodeInfo;
import com.lorreto.ble.mesh.model.PrivateDevice;
import com.lorreto.ble.mesh.model.PublishModel;
import com.lorreto.ble.mesh.ui.BaseActivity;
import com.lorreto.ble.mesh.ui.adapter.LorretoDeviceProvisionListAdapter;
import com.lorreto.ble.mesh.ui.database.lib.DevicTypeModelBean;
import com.lorreto.ble.mesh.ui.utils.ByteUtil;
import com.telink.ble.mesh.core.MeshUtils;
import com.telink.ble.mesh.core.message.MeshSigModel;
import com.telink.ble.mesh.core.message.config.ConfigStatus;
import com.telink.ble.mesh.core.message.config.ModelPublicationSetMessage;
import com.telink.ble.mesh.core.message.config.ModelPublicationStatusMessage;
import com.telink.ble.mesh.core.message.generic.OnOffGetMessage;
import com.telink.ble.mesh.entity.AdvertisingDevice;
import com.telink.ble.mesh.entity.BindingDevice;
import com.telink.ble.mesh.entity.CompositionData;
import com.telink.ble.mesh.entity.ModelPublication;
import com.telink.ble.mesh.entity.ProvisioningDevice;
import com.telink.ble.mesh.foundation.Event;
import com.telink.ble.mesh.foundation.EventListener;
import com.telink.ble.mesh.foundation.MeshService;
import com.telink.ble.mesh.foundation.event.BindingEvent;
import com.telink.ble.mesh.foundation.event.ProvisioningEvent;
import com.telink.ble.mesh.foundation.event.ScanEvent;
import com.telink.ble.mesh.foundation.event.StatusNotificationEvent;
import com.telink.ble.mesh.foundation.parameter.AutoConnectParameters;
import com.telink.ble.mesh.foundation.parameter.BindingParameters;
import com.telink.ble.mesh.foundation.parameter.ProvisioningParameters;
import com.telink.ble.mesh.foundation.parameter.ScanParameters;
import com.telink.ble.mesh.util.Arrays;
import com.telink.ble.mesh.util.MeshLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceListActivity extends BaseActivity implements View.OnClickListener, EventListener<String>,
        LorretoDeviceProvisionListAdapter.OnProvisionListener {

    /**
     * Shows the found devices and tracks which are selected; its ready-provisioning list becomes
     * the provisioning queue when the user confirms.
     */
    private LorretoDeviceProvisionListAdapter mListAdapter;
    /**
     * Backing list shared with the adapter, so changing it and calling notifyDataSetChanged
     * updates the view; it holds only the current scan's results (or demo data) and is cleared at
     * each scan start.
     */
    private List<NodeInfo> devices;
    private MenuItem refreshItem;
    private MeshInfo mesh;
    private Button btn_back;
    private TextView add_lights_btn;
    private TextView tv_tip;
    /**
     * Advertisement of each listed device keyed by MAC address, kept so startProvisioning can
     * rebuild provisioning parameters later; a repeat MAC overwrites its entry and nothing here
     * removes entries.
     */
    private Map<String, AdvertisingDevice> advertisingDeviceMap = new HashMap<>();
    /**
     * Provisioning queue: index 0 is the node being provisioned, bound or configured, and every
     * outcome handler removes index 0 before moving on, so handlers need it to be non-empty.
     */
    private List<NodeInfo> readyProvisionnodeInfoList = new ArrayList<>();
    /**
     * Publication most recently built by settAdvicePub, attached to the node when the status reply
     * shows a non-zero publish address.
     */
    private PublishModel pubModel = null;

    /**
     * Stops a second scan from starting while one runs; cleared by the scan timeout event or by
     * onStopScanDevice.
     */
    private boolean isStartScaning = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base-class start check fails, no layout, listeners or scan are set up.
        if (!this.validateNormalStart(savedInstanceState)) {
            return;
        }
        setContentView(R.layout.activity_device_list);
        initTitleNav();
        final RecyclerView rv_devices = findViewById(R.id.rv_devices);
        devices = new ArrayList<>();
        add_lights_btn = findViewById(R.id.add_lights_btn);
        add_lights_btn.setOnClickListener(this);
        // The adapter gets the same list instance as devices, so later clear/add calls on devices
        // are what it displays.
        this.mListAdapter = new LorretoDeviceProvisionListAdapter(this, devices);
        mListAdapter.setmOnProvisionListener(this);
        rv_devices.setLayoutManager(new LinearLayoutManager(this));
        rv_devices.setAdapter(mListAdapter);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        tv_tip = findViewById(R.id.tv_tip);

        // Each type string registered here must match the string compared in performed, or the
        // event is never handled.
        TelinkMeshApplication.getInstance().addEventListener("com.telink.ble.mesh.EVENT_TYPE_PROVISION_SUCCESS", this);
        TelinkMeshApplication.getInstance().addEventListener("com.telink.ble.mesh.EVENT_TYPE_PROVISION_FAIL", this);
        TelinkMeshApplication.getInstance().addEventListener("com.telink.ble.mesh.EVENT_TYPE_BIND_SUCCESS", this);
        TelinkMeshApplication.getInstance().addEventListener("com.telink.ble.mesh.EVENT_TYPE_BIND_FAIL", this);
        TelinkMeshApplication.getInstance().addEventListener("com.telink.ble.mesh.EVENT_TYPE_SCAN_TIMEOUT", this);
        TelinkMeshApplication.getInstance().addEventListener("com.telink.ble.mesh.EVENT_TYPE_DEVICE_FOUND", this);
        TelinkMeshApplication.getInstance().addEventListener("com.telink.ble.mesh.EVENT_TYPE_AUTO_CONNECT_LOGIN", this);
        // Publication status replies are registered by message class name rather than by an
        // event-type constant.
        TelinkMeshApplication.getInstance().addEventListener(ModelPublicationStatusMessage.class.getName(), this);
        // Fetched once and reused; provisionIndex on this object is advanced after each successful
        // provisioning.
        mesh = TelinkMeshApplication.getInstance().getMeshInfo();
        startScan();
    }


    private void initTitleNav() {

        // The title comes from the studio info; the back arrow finishes the activity and the
        // refresh item restarts the scan, which startScan ignores while a scan is running.
        setTitle(TelinkMeshApplication.getInstance().mStudioInfoBean.getStudioName());
        Toolbar toolbar = findViewById(R.id.title_bar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.inflateMenu(R.menu.device_scan);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.item_refresh) {
                    startScan();
                }
                // Returning false leaves the menu click not marked as handled.
                return false;
            }
        });
    }

    /**
     * Sets the title to "Device Scan", hides the refresh item, removes the navigation icon and
     * routes refresh clicks to startScan.
     */
    private void initTitle() {
        Toolbar toolbar = findViewById(R.id.title_bar);
        toolbar.inflateMenu(R.menu.device_scan);
        setTitle("Device Scan");
        refreshItem = toolbar.getMenu().findItem(R.id.item_refresh);
        refreshItem.setVisible(false);
        toolbar.setNavigationIcon(null);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.item_refresh) {
                    startScan();
                }
                return false;
            }
        });
    }

    private void startScan() {
        // Demo mode fills the list from the mesh's demo data and enables the UI at once, with no
        // radio scan.
        if (TelinkMeshApplication.getInstance().isDemoModel()) {
            this.enableUI(true);
            devices.clear();
            devices.addAll(TelinkMeshApplication.getInstance().getMeshInfo().demoDataList);
            mListAdapter.notifyDataSetChanged();

        } else if (!isStartScaning) {
            devices.clear();
            mListAdapter.notifyDataSetChanged();
            enableUI(false);
            final ScanParameters params = ScanParameters.getDefault(false, false);
            // The timeout is 10 * 1000 = 10000; when it expires, the timeout event re-enables the
            // UI and clears isStartScaning.
            params.setScanTimeout(10 * 1000);
            MeshService.getInstance().startScan(params);
            isStartScaning = true;

        }

    }

    private void onDeviceFound(AdvertisingDevice advertisingDevice) {
        // Called for each advertisement; only adds a row when the service data is usable, the UUID
        // is new and the name matches.
        Log.i("test", "onDeviceFound===>" + advertisingDevice.device.getName());

        String deviceModelType = MeshUtils.getDeviceModelType(advertisingDevice.scanRecord);
        Log.i("deviceModelType", " onDeviceFound deviceModelType===>" + deviceModelType);
        final String deviceName = advertisingDevice.device.getName();
        final byte[] srvData = MeshUtils.getMeshServiceData(advertisingDevice.scanRecord, true);
        // The first 16 bytes of the mesh service data are taken as the device UUID, so shorter or
        // missing data drops the advertisement.
        if (srvData == null || srvData.length < 16) {
            MeshLogger.log("serviceData error", 4);
            return;
        }
        final byte[] deviceUUID = new byte[16];
        System.arraycopy(srvData, 0, deviceUUID, 0, 16);

        // Devices re-advertise repeatedly; a UUID already in the list is skipped so one device
        // gives one row.
        NodeInfo nodeInfo = this.getNodeByUUID(deviceUUID);
        if (nodeInfo != null) {
            MeshLogger.d("device exists: state -- " + nodeInfo.getStateDesc());
            return;
        }

        nodeInfo = new NodeInfo();
        nodeInfo.deviceUUID = deviceUUID;
        nodeInfo.macAddress = advertisingDevice.device.getAddress();
        // Last five characters of the MAC, e.g. "AA:BB:CC:DD:EE:FF" gives "EE:FF", which becomes
        // "EEFF" below and forms a name like "<type>-EEFF".
        String temp = nodeInfo.macAddress.substring(nodeInfo.macAddress.length() - 5, nodeInfo.macAddress.length());

        // Devices whose name lacks "GD_LED" are neither listed nor stored in advertisingDeviceMap,
        // so they can never be provisioned from here.
        if (deviceName != null && deviceName.contains("GD_LED")) {

            Log.i("test", "deviceModelType===>" + deviceModelType);

            DevicTypeModelBean type = null;
            // A known model type supplies the name prefix; otherwise "unknown" is used, and the
            // raw model type is stored in both cases.
            if ((type = DeviceModel.getDeviceModel(deviceModelType)) != null) {
                nodeInfo.deviceName = type.getType() + "-" + temp.replace(":", "");
                nodeInfo.deviceModleType = deviceModelType;
            } else {
                nodeInfo.deviceName = "unknown-" + temp.replace(":", "");
                nodeInfo.deviceModleType = deviceModelType;
            }

            // State values set by this class: 0 found, 1 provisioned, 2 key bound, -1 provisioning
            // failed, -2 binding failed.
            nodeInfo.state = 0;
            devices.add(nodeInfo);

            advertisingDeviceMap.put(nodeInfo.macAddress,advertisingDevice);

            mListAdapter.notifyDataSetChanged();

            // The tip is hidden as soon as one device is listed and shown again when the queue
            // finishes.
            tv_tip.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the UUID from the stored advertisement and pairs it with the next free address from
     * the mesh; a null return means nothing is started.
     */
    private ProvisioningParameters getProvisioningParameters(AdvertisingDevice advertisingDevice ) {

        MeshUtils.getDeviceModelType(advertisingDevice.scanRecord);
        final byte[] srvData = MeshUtils.getMeshServiceData(advertisingDevice.scanRecord, true);

        Log.i("test", "serviceData===>" + ByteUtil.toHexString(srvData));

        if (srvData == null || srvData.length < 16) {
            MeshLogger.log("serviceData error", 4);
            return null;
        }

        final byte[] deviceUUID = new byte[16];
        System.arraycopy(srvData, 0, deviceUUID, 0, 16);

        // The mesh's provisionIndex is the unicast address given to this device; -1 stops here
        // with the dialog dismissed and the UI enabled.
        int provisionIndex = mesh.provisionIndex;
        Log.i("provision", "mesh.provisionIndex===>" + mesh.provisionIndex);

        MeshLogger.d("alloc address: " + provisionIndex);

        if (provisionIndex == -1) {
            dismissWaitingDialog();
            enableUI(true);
            return null;
        }
        // Assumes the queue head is the node whose advertisement was passed in, since that head
        // receives the address.
        NodeInfo nodeInfo = this.getProcessingNode();
        nodeInfo.meshAddress = provisionIndex;
        ProvisioningDevice remoteProvisioningDevice =
                new ProvisioningDevice(advertisingDevice.device, deviceUUID, provisionIndex);
        // A stored static OOB value for this UUID is used as the auth value; without one, the
        // preference decides whether no-OOB is used automatically.
        byte[] staticAuthValue = TelinkMeshApplication.getInstance().getMeshInfo().getOOBByDeviceUUID(deviceUUID);
        if (staticAuthValue != null) {
            remoteProvisioningDevice.setAuthValue(staticAuthValue);
        } else {
            remoteProvisioningDevice.setAutoUseNoOOB(SharedPreferenceHelper.isNoOOBEnable(this));
        }
        return new ProvisioningParameters(remoteProvisioningDevice);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from every event type it registered in onCreate.
        TelinkMeshApplication.getInstance().removeEventListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_lights_btn:
                // Toggles select-all according to the adapter's current selection flag.
                if (mListAdapter.ismIsselected()) {
                    mListAdapter.selectAllItem(false);
                } else {
                    mListAdapter.selectAllItem(true);
                }
                break;
            // The confirm button: snapshots the adapter's selection into the queue, clearing any
            // previous queue first.
            case R.id.btn_back:
                Log.i("test", "onClick====>");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<NodeInfo> list = mListAdapter.getReadyProvisioningList();
                        readyProvisionnodeInfoList.clear();
                        readyProvisionnodeInfoList.addAll(list);
                        if (readyProvisionnodeInfoList.size() == 0) {

                            Toast.makeText(DeviceListActivity.this, DeviceListActivity.this.getResources().getString(R.string.no_provision_text), Toast.LENGTH_SHORT).show();
                        } else {
                            // Demo mode moves each selected node straight into mesh.nodes, removes
                            // it from the list and demo cache, and saves the mesh once after the
                            // loop.
                            if (TelinkMeshApplication.getInstance().isDemoModel()) {
                                for (NodeInfo info : readyProvisionnodeInfoList) {
                                    mesh.nodes.add(info);
                                    mListAdapter.removeProvisionedDeviceByMeshAddress(info);
                                    mesh.removecacheDemoProvisionData(info);
                                }
                                mesh.saveOrUpdate(DeviceListActivity.this, mesh.storageFileName);
                                readyProvisionnodeInfoList.clear();
                                mListAdapter.notifyDataSetChanged();
                            } else {
                                // Real devices go through the queue one at a time, with the next
                                // step driven by mesh events.
                                startProvisioning();
                            }
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Enabling also requests a mesh auto-connect, so each scan end or demo load triggers a
     * connection attempt.
     */
    private void enableUI(boolean enable) {
        btn_back.setEnabled(enable);
        if (enable) {
            this.autoConnect();
            btn_back.setTextColor(this.getResources().getColor(R.color.black));
            btn_back.setText(DeviceListActivity.this.getResources().getString(R.string.ok_btn_text));
        } else {
            btn_back.setTextColor(this.getResources().getColor(R.color.gray));
            btn_back.setText(DeviceListActivity.this.getResources().getString(R.string.search_ble_text));
        }
    }

    @Override
    public void performed(final Event<String> event) {
        super.performed(event);
        // Events may arrive off the UI thread, so all handling is posted to it before the list,
        // adapter or views are touched.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (event.getType().equals("com.telink.ble.mesh.EVENT_TYPE_PROVISION_SUCCESS")) {
                    DeviceListActivity.this.onProvisionSuccess((ProvisioningEvent) event);
                } else if (event.getType().equals("com.telink.ble.mesh.EVENT_TYPE_SCAN_TIMEOUT")) {
                    // Scan timeout re-enables the UI and clears the flag so refresh can start a
                    // new scan.
                    enableUI(true);
                    isStartScaning = false;
                    Log.i("test", "EVENT_TYPE_SCAN_TIMEOUT====>");
                } else if (event.getType().equals("com.telink.ble.mesh.EVENT_TYPE_PROVISION_FAIL")) {
                    DeviceListActivity.this.onProvisionFail((ProvisioningEvent) event);
                } else if (event.getType().equals("com.telink.ble.mesh.EVENT_TYPE_BIND_SUCCESS")) {
                    DeviceListActivity.this.onKeyBindSuccess((BindingEvent) event);
                } else if (event.getType().equals("com.telink.ble.mesh.EVENT_TYPE_BIND_FAIL")) {
                    DeviceListActivity.this.onKeyBindFail((BindingEvent) event);
                    dismissWaitingDialog();
                } else if (event.getType().equals("com.telink.ble.mesh.EVENT_TYPE_DEVICE_FOUND")) {
                    final AdvertisingDevice device = ((ScanEvent) event).getAdvertisingDevice();
                    DeviceListActivity.this.onDeviceFound(device);
                } else if (event.getType().equals("com.telink.ble.mesh.EVENT_TYPE_AUTO_CONNECT_LOGIN")) {
                    // After auto-connect login with the flag off, online status is requested and
                    // an OnOff Get is sent to 0xFFFF, the all-nodes address, with the online count
                    // as its last argument.
                    if (!AppSettings.ONLINE_STATUS_ENABLE) {
                        MeshService.getInstance().getOnlineStatus();
                        int cnt = TelinkMeshApplication.getInstance().getMeshInfo().getOnlineCountInAll();
                        OnOffGetMessage onOffGetMessage = OnOffGetMessage.getSimple(0xFFFF,
                                TelinkMeshApplication.getInstance().getMeshInfo().getDefaultAppKeyIndex(),
                                cnt);
                        MeshService.getInstance().sendMeshMessage(onOffGetMessage);
                    }
                } else if (event.getType().equals(ModelPublicationStatusMessage.class.getName())) {

                    // The publication status ends one device's cycle: on SUCCESS the node at the
                    // source address keeps pubModel only if a non-zero publish address was
                    // reported.
                    ModelPublicationStatusMessage message = ((ModelPublicationStatusMessage) ((StatusNotificationEvent) event).getNotificationMessage().getStatusMessage());
                    if (message.getStatus() == ConfigStatus.SUCCESS.code) {
                        Log.i("test", "===========" + event.getType());
                        boolean needPub = false;
                        int src = ((StatusNotificationEvent) event).getNotificationMessage().getSrc();
                        if ((message.getPublication()).publishAddress != 0) {
                            needPub = true;
                        } else {
                            needPub = false;
                        }
                        NodeInfo device = mesh.getDeviceByMeshAddress(src);

                        if (needPub) {
                            device.setPublishModel(pubModel);
                        } else {
                            device.setPublishModel(null);
                        }
                    }
                    // Whatever the status, the mesh is saved, the queue head leaves both the list
                    // and the queue, and the next device starts.
                    mesh.saveOrUpdate(DeviceListActivity.this, mesh.storageFileName);
                    mListAdapter.removeProvisionedDevice(readyProvisionnodeInfoList.get(0));
                    readyProvisionnodeInfoList.remove(0);
                    mListAdapter.notifyDataSetChanged();
                    Log.i("test", "======startProvisioning remove==size==" + readyProvisionnodeInfoList.size());
                    startProvisioning();

                }

            }
        });
    }

    /**
     * Marks the head node -1 with the failure description and refreshes its row rather than
     * removing it, then moves to the next device.
     */
    private void onProvisionFail(ProvisioningEvent event) {
        final NodeInfo nodeInfo = this.getProcessingNode();
        nodeInfo.state = -1;
        nodeInfo.stateDesc = event.getDesc();
        mListAdapter.refreshProvisionedDevice(readyProvisionnodeInfoList.get(0));
        readyProvisionnodeInfoList.remove(0);
        mListAdapter.notifyDataSetChanged();
        startProvisioning();
    }

    /**
     * Records the element count and device key, persists the node, then starts key binding with
     * the default app key.
     */
    private void onProvisionSuccess(ProvisioningEvent event) {
        ProvisioningDevice remoteProvisioningDevice = event.getProvisioningDevice();
        NodeInfo nodeInfo = this.getProcessingNode();
        Log.i("test", "nodeInfo onProvisionSuccess==>" + nodeInfo.macAddress);


        nodeInfo.state = 1;
        nodeInfo.elementCnt = remoteProvisioningDevice.getDeviceCapability().eleNum;
        final byte eleCnt = (byte) nodeInfo.elementCnt;
        nodeInfo.deviceKey = remoteProvisioningDevice.getDeviceKey();
        Log.i("provision", "onDeviceFound device mesh elementCnt===>" + nodeInfo.meshAddress);
        // Addresses are reserved per element: with provisionIndex 5 and 3 elements the next device
        // gets address 8.
        mesh.provisionIndex = mesh.provisionIndex + eleCnt;
        nodeInfo.selected = false;

        // The node is inserted and saved before binding, so it stays in the mesh even if binding
        // later fails.
        this.mesh.insertDevice(nodeInfo);
        mesh.saveOrUpdate(this, mesh.storageFileName);
        boolean defaultBound = false;

        // In private mode, a UUID matching a known private device supplies composition data
        // locally and the binding is marked default-bound.
        if (SharedPreferenceHelper.isPrivateMode(this)) {
            // private mode, not call getDeviceCompositionData, just start binding
            // CPS data loaded from private database
            byte[] uuid = remoteProvisioningDevice.getDeviceUUID();
            if (uuid != null) {
                PrivateDevice privateDevice = PrivateDevice.filter(remoteProvisioningDevice.getDeviceUUID());
                if (privateDevice != null) {
                    defaultBound = true;
                    MeshLogger.d("private device");
                    final CompositionData cpsData =
                            CompositionData.from(privateDevice.getCpsData());
                    nodeInfo.compositionData = cpsData;
                } else {
                    MeshLogger.d("private device null");
                }
            }
        }
        nodeInfo.setDefaultBind(defaultBound);
        mListAdapter.notifyDataSetChanged();
        int appkeyIndex = mesh.getDefaultAppKeyIndex();

        BindingDevice bindingDevice =
                new BindingDevice(nodeInfo.meshAddress, nodeInfo.deviceUUID, appkeyIndex);
        bindingDevice.setDefaultBound(defaultBound);
        MeshService.getInstance().startBinding(new BindingParameters(bindingDevice));
    }


    /**
     * Marks the node 2 and, unless composition data was already taken from private data, takes it
     * from the binding result; the cycle continues when the publication status arrives.
     */
    private void onKeyBindSuccess(BindingEvent event) {
        BindingDevice bindingDevice = event.getBindingDevice();
        NodeInfo nodeInfo = this.getProcessingNode();
        nodeInfo.state = 2;
        if (!bindingDevice.isDefaultBound()) {
            nodeInfo.compositionData = bindingDevice.getCompositionData();
        }
        this.settAdvicePub(nodeInfo);
        this.mesh.saveOrUpdate(this, mesh.storageFileName);
    }

    /**
     * Used when the publication message cannot be sent: drops the head without changing its state
     * and continues.
     */
    private void onProvisionFail() {
        readyProvisionnodeInfoList.remove(0);
        mListAdapter.notifyDataSetChanged();
        startProvisioning();
    }

    /**
     * Marks the node -2, removes it from the list and queue, saves the mesh and moves to the next
     * device.
     */
    private void onKeyBindFail(BindingEvent event) {
        // get the binding device
        final NodeInfo nodeInfo = this.getProcessingNode();

        if (null == nodeInfo) return;

        nodeInfo.state = -2;
        nodeInfo.stateDesc = event.getDesc();
        mListAdapter.removeProvisionedDevice(readyProvisionnodeInfoList.get(0));
        readyProvisionnodeInfoList.remove(0);
        mListAdapter.notifyDataSetChanged();
        this.mesh.saveOrUpdate(this, mesh.storageFileName);
        startProvisioning();
    }

    /**
     * Returns the queue head; requires a non-empty queue.
     */
    private NodeInfo getProcessingNode() {
        return readyProvisionnodeInfoList.get(0);
    }

    /**
     * Linear search of the listed devices, comparing UUID bytes by content; returns null when none
     * matches.
     */
    private NodeInfo getNodeByUUID(byte[] deviceUUID) {
        for (NodeInfo nodeInfo : devices) {
            if (Arrays.equals(deviceUUID, nodeInfo.deviceUUID)) {
                return nodeInfo;
            }
        }
        return null;
    }

    /**
     * Drives the queue: the waiting dialog is shown first and is dismissed only when the queue is
     * empty or getProvisioningParameters stops on -1.
     */
    private void startProvisioning() {
        showWaitingDialog(DeviceListActivity.this.getResources().getString(R.string.start_provision_text));
        Log.i("test", "======startProvisioning==size==" + readyProvisionnodeInfoList.size());

        if (readyProvisionnodeInfoList.size() > 0) {
            NodeInfo nodeInfo = readyProvisionnodeInfoList.get(0);
            Log.i("test", "nodeInfo meshAddress==>" + nodeInfo.meshAddress);
            // The advertisement is found by MAC, as stored in onDeviceFound.
            AdvertisingDevice advertisingDevice = advertisingDeviceMap.get(nodeInfo.macAddress);
            ProvisioningParameters provisioningParameters = getProvisioningParameters(advertisingDevice);
            Log.i("test", "provisioningParameters===>" + provisioningParameters);
            if (provisioningParameters != null) MeshService.getInstance().startProvisioning(provisioningParameters);

        } else {
            // Queue empty: the mesh's node count is saved into the studio info, a success toast is
            // shown and the activity finishes.
            int nodeCount = TelinkMeshApplication.getInstance().getMeshInfo().nodes.size();
            TelinkMeshApplication.getInstance().mStudioInfoBean.setNodelCount(nodeCount);
            TelinkMeshApplication.getInstance().mStudioInfoBean.saveStudioInfoBean();
            tv_tip.setVisibility(View.VISIBLE);
            dismissWaitingDialog();
            Toast.makeText(DeviceListActivity.this, DeviceListActivity.this.getResources().getString(R.string.provision_successful_text), Toast.LENGTH_SHORT).show();
            this.finish();
        }

    }

    private void settAdvicePub(NodeInfo nodeInfo) {
        // The variable holds the Generic OnOff Server model id; getTargetEleAdr finds the element
        // address that hosts that model.
        int address = MeshSigModel.SIG_MD_G_ONOFF_S.modelId;
        final int pubEleAdr = nodeInfo.getTargetEleAdr(address);
        Log.i("test", "pubEleAdr===>" + pubEleAdr);
        // Publishes to 0xFFFF with period value 20 * 1000 = 20000, and the same values are copied
        // into the ModelPublication.
        pubModel = new PublishModel(pubEleAdr, address, 0xFFFF, 20 * 1000);
        int pubAdr = pubModel.address;
        int appKeyIndex = TelinkMeshApplication.getInstance().getMeshInfo().getDefaultAppKeyIndex();
        ModelPublication publication = ModelPublication.createDefault(nodeInfo.getTargetEleAdr(address),
                pubAdr,
                appKeyIndex,
                pubModel.period,
                pubModel.modelId, true);
        // The set message goes to the node's own mesh address while naming the target element
        // inside the publication.
        ModelPublicationSetMessage publicationSetMessage = new ModelPublicationSetMessage(nodeInfo.meshAddress, publication);
        boolean result = MeshService.getInstance().sendMeshMessage(publicationSetMessage);
        Log.i("test", "result=====>" + result);
        // If the message cannot be sent, no status event will arrive, so the head is removed here
        // and the queue moves on.
        if (!result) {
            mListAdapter.removeProvisionedDevice(readyProvisionnodeInfoList.get(0));
            onProvisionFail();
        }
    }

    private void autoConnect() {
        Log.i("test", "autoConnect");
        MeshLogger.log("main auto connect");
        // Auto-connect with default parameters.
        MeshService.getInstance().autoConnect(new AutoConnectParameters());
    }

    @Override
    public void onStopScanDevice() {

        if (isStartScaning) {

            enableUI(true);
            isStartScaning = false;
            MeshService.getInstance().stopScan();
        }
    }

}
