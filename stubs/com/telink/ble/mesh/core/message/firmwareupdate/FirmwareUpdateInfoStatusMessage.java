// Stand-in for the Telink SIG-mesh SDK (not served): Firmware Update Information Status: the firmware entries a node
// reports (list count, first index, then per entry the firmware id and update URI, length-prefixed).
package com.telink.ble.mesh.core.message.firmwareupdate;

import com.telink.ble.mesh.core.message.StatusMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FirmwareUpdateInfoStatusMessage extends StatusMessage {
    private int listCount;
    private int firstIndex;
    private final List<FirmwareInformationEntry> entries = new ArrayList<>();

    @Override
    public void parse(byte[] params) {
        listCount = params[0] & 0xFF;
        firstIndex = params[1] & 0xFF;
        int index = 2;
        while (index < params.length) {
            FirmwareInformationEntry entry = new FirmwareInformationEntry();
            int idLength = params[index++] & 0xFF;
            entry.currentFirmwareID = Arrays.copyOfRange(params, index, index + idLength);
            index += idLength;
            int uriLength = index < params.length ? params[index++] & 0xFF : 0;
            entry.updateURI = new String(Arrays.copyOfRange(params, index, index + uriLength));
            index += uriLength;
            entries.add(entry);
        }
    }

    public int getListCount() { return listCount; }
    public int getFirstIndex() { return firstIndex; }
    public List<FirmwareInformationEntry> getEntries() { return entries; }

    public FirmwareInformationEntry getFirstEntry() {
        return entries.isEmpty() ? null : entries.get(0);
    }

    public static class FirmwareInformationEntry {
        public byte[] currentFirmwareID;
        public String updateURI;

    }
}
