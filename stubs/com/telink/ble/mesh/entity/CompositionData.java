// Stand-in for the Telink SIG-mesh SDK (not served): a node's composition data (page 0), parsed as the Bluetooth Mesh
// Profile lays it out: CID, PID, VID, CRPL, features, then the elements with their SIG and vendor models.
package com.telink.ble.mesh.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompositionData implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final int FEATURE_LOW_POWER = 0x0008;

    public int cid;
    public int pid;
    public int vid;
    public int crpl;
    public int features;
    public List<Element> elements = new ArrayList<>();

    public static CompositionData from(byte[] data) {
        CompositionData cps = new CompositionData();
        int index = 0;
        cps.cid = u16(data, index);
        cps.pid = u16(data, index + 2);
        cps.vid = u16(data, index + 4);
        cps.crpl = u16(data, index + 6);
        cps.features = u16(data, index + 8);
        index += 10;
        while (index + 4 <= data.length) {
            Element element = new Element();
            element.location = u16(data, index);
            element.sigNum = data[index + 2] & 0xFF;
            element.vendorNum = data[index + 3] & 0xFF;
            index += 4;
            for (int i = 0; i < element.sigNum && index + 2 <= data.length; i++, index += 2) {
                element.sigModels.add(u16(data, index));
            }
            for (int i = 0; i < element.vendorNum && index + 4 <= data.length; i++, index += 4) {
                element.vendorModels.add(u16(data, index) | (u16(data, index + 2) << 16));
            }
            cps.elements.add(element);
        }
        return cps;
    }

    private static int u16(byte[] data, int index) {
        return (data[index] & 0xFF) | ((data[index + 1] & 0xFF) << 8);
    }

    public boolean lowPowerSupport() {
        return (features & FEATURE_LOW_POWER) != 0;
    }

    public static class Element implements Serializable {
        private static final long serialVersionUID = 1L;
        public int location;
        public int sigNum;
        public int vendorNum;
        public List<Integer> sigModels = new ArrayList<>();
        public List<Integer> vendorModels = new ArrayList<>();

        public boolean containModel(int modelId) {
            return sigModels.contains(modelId) || vendorModels.contains(modelId);
        }
    }
}
