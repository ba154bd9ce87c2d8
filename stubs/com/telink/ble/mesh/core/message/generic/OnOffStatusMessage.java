// Stand-in for the Telink SIG-mesh SDK (not served): Generic OnOff Status: present state, and target state while a
// transition runs.
package com.telink.ble.mesh.core.message.generic;

import com.telink.ble.mesh.core.message.StatusMessage;

public class OnOffStatusMessage extends StatusMessage {
    private byte presentOnOff;
    private byte targetOnOff;
    private byte remainingTime;
    private boolean complete;

    @Override
    public void parse(byte[] params) {
        presentOnOff = params[0];
        complete = params.length >= 3;
        if (complete) {
            targetOnOff = params[1];
            remainingTime = params[2];
        }
    }

    public byte getPresentOnOff() { return presentOnOff; }
    public byte getTargetOnOff() { return targetOnOff; }
    public byte getRemainingTime() { return remainingTime; }
    public boolean isComplete() { return complete; }
}
