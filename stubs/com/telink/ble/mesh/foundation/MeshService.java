// Stand-in for the Telink SIG-mesh SDK (not served): the mesh stack's front door. There is no Bluetooth
// mesh here, so this stand-in keeps what the app hands it (the network setup, each message it sends, the
// scan, provisioning, binding, OTA and GATT requests it starts) for a test or a try to read back, and it
// hands the app what a device would send through the same events the real stack raises: a caller feeds
// them in with onEventPrepared (connection, scan results, provisioning and binding outcomes, OTA
// progress) or receiveNotification (a status or vendor message from a node, parsed by the registered
// status classes; it also completes the reliable message awaiting that reply). A reliable message no
// node answers in time ends with the stack's command-error event.
package com.telink.ble.mesh.foundation;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.base.mesh.api.main.MeshConfigure;
import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.message.NotificationMessage;
import com.telink.ble.mesh.core.networking.ExtendBearerMode;
import com.telink.ble.mesh.foundation.event.AutoConnectEvent;
import com.telink.ble.mesh.foundation.event.BluetoothEvent;
import com.telink.ble.mesh.foundation.event.GattConnectionEvent;
import com.telink.ble.mesh.foundation.event.MeshEvent;
import com.telink.ble.mesh.foundation.event.ReliableMessageProcessEvent;
import com.telink.ble.mesh.foundation.event.StatusNotificationEvent;
import com.telink.ble.mesh.util.PermissionUtils;
import com.telink.mesh.b1;
import com.telink.mesh.c1;
import com.telink.mesh.g;
import com.telink.mesh.j;
import com.telink.mesh.p3;
import com.telink.mesh.q1;
import com.telink.mesh.r0;
import com.telink.mesh.v2;
import com.telink.mesh.z0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeshService {
    private static final MeshService instance = new MeshService();

    private Context context;
    private EventHandler eventHandler;
    private MeshConfiguration meshConfiguration;
    private MeshConfigure meshConfigure = new MeshConfigure();
    private boolean proxyLogin;
    private boolean gattConnected;
    private Handler handler;
    private int directConnectedNodeAddress;
    private String curDeviceMac;
    private boolean onlineStatus;
    private ExtendBearerMode extendBearerMode = ExtendBearerMode.NONE;
    private final Map<String, Integer> macDevices = new HashMap<>();
    private final List<String> autoConnectFilterDevices = new ArrayList<>();

    /** what the app started, newest last; read back by tests */
    public final List<MeshMessage> sentMessages = new ArrayList<>();
    public final List<c1.b> gattRequests = new ArrayList<>();
    public final List<Object> startedActions = new ArrayList<>();
    private MeshMessage reliableMessage;
    private int reliableResponses;
    private boolean autoConnecting;
    private p3 scanParameters;

    public static MeshService getInstance() {
        return instance;
    }

    public void init(Context context, EventHandler eventHandler) {
        this.context = context.getApplicationContext();
        this.eventHandler = eventHandler;
        this.handler = new Handler(Looper.getMainLooper());
        PermissionUtils.init(context);
    }

    public void setupMeshNetwork(MeshConfiguration configuration) {
        this.meshConfiguration = configuration;
        macDevices.clear();
        if (configuration.deviceMacMap != null) macDevices.putAll(configuration.deviceMacMap);
    }

    public MeshConfiguration getMeshConfiguration() {
        return meshConfiguration;
    }

    public MeshConfigure getMeshConfigure() {
        return meshConfigure;
    }

    public void setMeshConfigure(MeshConfigure meshConfigure) {
        this.meshConfigure = meshConfigure;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        if (context == null) return null;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** tells the app the adapter's present state */
    public void checkBluetoothState() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        int state = adapter == null ? BluetoothAdapter.STATE_OFF : adapter.getState();
        onEventPrepared(new BluetoothEvent(this, BluetoothEvent.EVENT_TYPE_BLUETOOTH_STATE_CHANGE, state, "bluetooth state"));
    }

    /**
     * The single inlet of what the stack reports. The stand-in follows the connection state from the
     * events it passes, as the stack would, then hands each event to the application.
     */
    public void onEventPrepared(Event<String> event) {
        if (AutoConnectEvent.EVENT_TYPE_AUTO_CONNECT_LOGIN.equals(event.getType()) && event instanceof AutoConnectEvent) {
            proxyLogin = true;
            autoConnecting = false;
            directConnectedNodeAddress = ((AutoConnectEvent) event).getConnectedAddress();
            curDeviceMac = macOf(directConnectedNodeAddress);
        } else if (GattConnectionEvent.EVENT_TYPE_CONNECT_SUCCESS.equals(event.getType())) {
            gattConnected = true;
        } else if (MeshEvent.EVENT_TYPE_DISCONNECTED.equals(event.getType())) {
            proxyLogin = false;
            gattConnected = false;
            directConnectedNodeAddress = 0;
            curDeviceMac = null;
            reliableMessage = null;
        } else if (event instanceof BluetoothEvent && ((BluetoothEvent) event).getState() == BluetoothAdapter.STATE_OFF && proxyLogin) {
            onEventPrepared(new MeshEvent(this, MeshEvent.EVENT_TYPE_DISCONNECTED, "bluetooth off"));
        }
        if (eventHandler != null) eventHandler.onEventHandle(event);
    }

    /** a node sent a message: it is parsed and raised as a status notification */
    public void receiveNotification(int src, int dst, int opcode, byte[] params) {
        NotificationMessage message = new NotificationMessage(src, dst, opcode, params);
        String type = message.getStatusMessage() == null
                ? StatusNotificationEvent.EVENT_TYPE_NOTIFICATION_MESSAGE_UNKNOWN
                : message.getStatusMessage().getClass().getName();
        onEventPrepared(new StatusNotificationEvent(this, type, message));
        MeshMessage pending = reliableMessage;
        if (pending != null && pending.getResponseOpcode() == opcode) {
            reliableResponses++;
            if (reliableResponses >= Math.max(1, pending.getResponseMax())) {
                reliableMessage = null;
                handler.removeCallbacks(reliableTimeout);
                onEventPrepared(new ReliableMessageProcessEvent(this, ReliableMessageProcessEvent.EVENT_TYPE_CMD_COMPLETE,
                        true, pending.getOpcode(), pending.getResponseMax(), reliableResponses, "complete"));
            }
        }
    }

    /**
     * Sends a message through the proxy: refused when no proxy is logged in, and while a reliable
     * message still waits for its replies.
     */
    public boolean sendMeshMessage(MeshMessage meshMessage) {
        if (!proxyLogin || reliableMessage != null) return false;
        if (meshConfiguration != null) meshMessage.setSourceAddress(meshConfiguration.localAddress);
        sentMessages.add(meshMessage);
        if (meshMessage.isReliable()) {
            reliableMessage = meshMessage;
            reliableResponses = 0;
            handler.removeCallbacks(reliableTimeout);
            handler.postDelayed(reliableTimeout, (meshMessage.getRetryCnt() + 1) * meshMessage.getRetryInterval());
        }
        return true;
    }

    /** every retry of the reliable message went unanswered */
    private final Runnable reliableTimeout = () -> {
        MeshMessage pending = reliableMessage;
        if (pending == null) return;
        reliableMessage = null;
        onEventPrepared(new ReliableMessageProcessEvent(this, ReliableMessageProcessEvent.EVENT_TYPE_CMD_ERROR,
                false, pending.getOpcode(), pending.getResponseMax(), reliableResponses, "retry max"));
    };

    /** the reliable message still waiting for replies, null when none */
    public MeshMessage getReliableMessage() {
        return reliableMessage;
    }

    public boolean isProxyLogin() {
        return proxyLogin;
    }

    public int getDirectConnectedNodeAddress() {
        return directConnectedNodeAddress;
    }

    public String getCurDeviceMac() {
        return curDeviceMac;
    }

    /** whether the connected proxy reports node states through the online-status characteristic */
    public boolean getOnlineStatus() {
        return proxyLogin && onlineStatus;
    }

    public void setOnlineStatus(boolean onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public boolean isAutoConnecting() {
        return autoConnecting;
    }

    public void autoConnect(g parameters) {
        autoConnecting = true;
        startedActions.add(parameters);
    }

    /** stops what runs; with disconnect the proxy connection is dropped too */
    public void idle(boolean disconnect) {
        autoConnecting = false;
        scanParameters = null;
        if (disconnect && proxyLogin) {
            onEventPrepared(new MeshEvent(this, MeshEvent.EVENT_TYPE_DISCONNECTED, "idle"));
        }
    }

    public void stopAutoConnectAndScan() {
        autoConnecting = false;
        scanParameters = null;
    }

    public void startScan(p3 parameters) {
        scanParameters = parameters;
        startedActions.add(parameters);
    }

    public void stopScan() {
        scanParameters = null;
    }

    public p3 getScanParameters() {
        return scanParameters;
    }

    public boolean startProvisioning(v2 parameters) {
        startedActions.add(parameters);
        return true;
    }

    public boolean startBinding(j parameters) {
        startedActions.add(parameters);
        return true;
    }

    public void startFastProvision(r0 parameters) {
        startedActions.add(parameters);
    }

    public void startGattOta(b1 parameters) {
        startedActions.add(parameters);
    }

    public void startGattConnection(z0 parameters) {
        startedActions.add(parameters);
    }

    public boolean sendGattRequest(c1.b request) {
        if (!proxyLogin && !gattConnected) return false;
        gattRequests.add(request);
        return true;
    }

    public void startMeshOta(q1 parameters) {
        startedActions.add(parameters);
    }

    public void stopMeshOta() {
        startedActions.add("stopMeshOta");
    }

    public void addMacDevice(String macAddress, int meshAddress) {
        macDevices.put(macAddress, meshAddress);
    }

    public void removeDevice(String macAddress, int meshAddress) {
        macDevices.remove(macAddress);
    }

    public void clearDevice() {
        macDevices.clear();
    }

    public Map<String, Integer> getMacDevices() {
        return macDevices;
    }

    /** forgets the network and every request in flight */
    public void clear() {
        idle(true);
        meshConfiguration = null;
        macDevices.clear();
        reliableMessage = null;
    }

    public void setAutoConnectFilterDevicesList(List<String> filterDevicesList) {
        autoConnectFilterDevices.clear();
        autoConnectFilterDevices.addAll(filterDevicesList);
    }

    public void clearAutoConnectFilterDevicesList() {
        autoConnectFilterDevices.clear();
    }

    public List<String> getAutoConnectFilterDevicesList() {
        return autoConnectFilterDevices;
    }

    public void resetExtendBearerMode(ExtendBearerMode mode) {
        extendBearerMode = mode;
    }

    public ExtendBearerMode getExtendBearerMode() {
        return extendBearerMode;
    }

    private String macOf(int meshAddress) {
        for (Map.Entry<String, Integer> entry : macDevices.entrySet()) {
            if (entry.getValue() == meshAddress) return entry.getKey();
        }
        return null;
    }
}
