// Stand-in for the Telink SIG-mesh SDK (not served): Generic Level Status: present level, and target level while a
// transition runs (signed 16-bit).
package com.telink.ble.mesh.core.message.generic;

import com.telink.ble.mesh.core.message.StatusMessage;

public class LevelStatusMessage extends StatusMessage {
    private int presentLevel;
    private int targetLevel;
    private boolean complete;

    @Override
    public void parse(byte[] params) {
        presentLevel = (short) u16(params, 0);
        complete = params.length >= 5;
        if (complete) targetLevel = (short) u16(params, 2);
    }

    public int getPresentLevel() { return presentLevel; }
    public int getTargetLevel() { return targetLevel; }
    public boolean isComplete() { return complete; }
}
