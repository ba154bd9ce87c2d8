// Stand-in for the Telink SIG-mesh SDK (not served): Light CTL Temperature Status: present temperature and delta UV,
// and targets while a transition runs.
package com.telink.ble.mesh.core.message.lighting;

import com.telink.ble.mesh.core.message.StatusMessage;

public class CtlTemperatureStatusMessage extends StatusMessage {
    private int presentTemperature;
    private int presentDeltaUV;
    private int targetTemperature;
    private int targetDeltaUV;
    private boolean complete;

    @Override
    public void parse(byte[] params) {
        presentTemperature = u16(params, 0);
        presentDeltaUV = (short) u16(params, 2);
        complete = params.length >= 9;
        if (complete) {
            targetTemperature = u16(params, 4);
            targetDeltaUV = (short) u16(params, 6);
        }
    }

    public int getPresentTemperature() { return presentTemperature; }
    public int getPresentDeltaUV() { return presentDeltaUV; }
    public int getTargetTemperature() { return targetTemperature; }
    public int getTargetDeltaUV() { return targetDeltaUV; }
    public boolean isComplete() { return complete; }
}
