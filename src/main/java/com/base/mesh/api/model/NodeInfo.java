/*
 * Holds one node's provisioning data, composition, group subscriptions, publication and last known
 * lighting state as serializable fields. The composition data drives the derived answers: the
 * element address holding a model, low-power support and the product description. Without
 * composition data these give -1, false and "(unbound)". Subscriptions live in subList, which the
 * membership helpers read and edit in place.
 */
package com.base.mesh.api.model;

import com.telink.ble.mesh.entity.CompositionData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A node of the mesh as the app stores it. state: 0 provisioning, 1 provisioned and waiting for key
 * binding, 2 in the network, -1 provisioning failed, -2 binding failed. onOff: -1 offline, 0 off, 1 on.
 */
public class NodeInfo implements Serializable {
    /**
     * Objects serialized under another value fail to deserialize with InvalidClassException, so
     * changing it makes stored nodes unreadable.
     */
    private static final long serialVersionUID = 2L;

    private int meshAddress;
    private String macAddress = "";
    /**
     * Null until set, unlike macAddress, which starts empty.
     */
    private byte[] deviceUUID;
    private byte[] deviceKey;
    private int elementCnt;
    private CompositionData compositionData;
    /**
     * Starts empty so the membership helpers work on a new node. setSubList swaps in the caller's
     * list without copying it.
     */
    private List<Integer> subList = new ArrayList<>();
    private PublishModel publishModel;
    /**
     * Starts at -1, so a node counts as offline until a status arrives.
     */
    private int onOff = -1;
    private int lum;
    private int temp;
    private int state;
    private String stateDescStr = "";
    /** 1 normal provisioning, 2 fast provisioning */
    private int provisionModel;
    private boolean defaultBind;

    public int getMeshAddress() { return meshAddress; }
    public void setMeshAddress(int meshAddress) { this.meshAddress = meshAddress; }
    public String getMacAddress() { return macAddress; }
    public void setMacAddress(String macAddress) { this.macAddress = macAddress; }
    public byte[] getDeviceUUID() { return deviceUUID; }
    public void setDeviceUUID(byte[] deviceUUID) { this.deviceUUID = deviceUUID; }
    public byte[] getDeviceKey() { return deviceKey; }
    public void setDeviceKey(byte[] deviceKey) { this.deviceKey = deviceKey; }
    public int getElementCnt() { return elementCnt; }
    public void setElementCnt(int elementCnt) { this.elementCnt = elementCnt; }
    public CompositionData getCompositionData() { return compositionData; }
    public void setCompositionData(CompositionData compositionData) { this.compositionData = compositionData; }
    public List<Integer> getSubList() { return subList; }
    public void setSubList(List<Integer> subList) { this.subList = subList; }
    public PublishModel getPublishModel() { return publishModel; }
    public void setPublishModel(PublishModel publishModel) { this.publishModel = publishModel; }
    public int getOnOff() { return onOff; }
    public void setOnOff(int onOff) { this.onOff = onOff; }
    public int getLum() { return lum; }
    public void setLum(int lum) { this.lum = lum; }
    public int getTemp() { return temp; }
    public void setTemp(int temp) { this.temp = temp; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public String getStateDescStr() { return stateDescStr; }
    public void setStateDescStr(String stateDescStr) { this.stateDescStr = stateDescStr; }
    public int getProvisionModel() { return provisionModel; }
    public void setProvisionModel(int provisionModel) { this.provisionModel = provisionModel; }
    public boolean getDefaultBind() { return defaultBind; }
    public void setDefaultBind(boolean defaultBind) { this.defaultBind = defaultBind; }

    /** whether the node is subscribed to the group address */
    public boolean isSunAddress(int groupAddress) {
        // The int is boxed to an Integer, and the list compares it by equals.
        return subList.contains(groupAddress);
    }

    public void removeSunAddress(int groupAddress) {
        // Boxing picks remove(Object), which removes the value. remove(int) would treat 5 as an
        // index and drop the sixth entry.
        subList.remove(Integer.valueOf(groupAddress));
    }

    /** the address of the first element holding the model, -1 when none does or nothing is known */
    public int getTargetEleAdr(int modelId) {
        if (compositionData == null) return -1;
        // Elements take consecutive unicast addresses from the node's own address, so the count
        // goes up by one per element. For example, node 0x0010 with the model on its third element
        // gives 0x0012.
        int address = meshAddress;
        for (CompositionData.Element element : compositionData.elements) {
            if (element.containModel(modelId)) return address;
            address++;
        }
        return -1;
    }

    public boolean isLpn() {
        // Without composition data a node is never treated as low-power.
        return compositionData != null && compositionData.lowPowerSupport();
    }

    public String getPidDesc() {
        if (compositionData == null) return "(unbound)";
        // Four upper-case hex digits each. For example, pid 1 and vid 0x0211 give "pid-0001
        // vid-0211".
        return String.format(Locale.US, "pid-%04X vid-%04X", compositionData.pid, compositionData.vid);
    }
}
