// Stand-in for the Telink SIG-mesh SDK (not served): Light Lightness Status: present lightness, and target while a
// transition runs.
package com.telink.ble.mesh.core.message.lighting;

import com.telink.ble.mesh.core.message.StatusMessage;

public class LightnessStatusMessage extends StatusMessage {
    private int presentLightness;
    private int targetLightness;
    private boolean complete;

    @Override
    public void parse(byte[] params) {
        presentLightness = u16(params, 0);
        complete = params.length >= 5;
        if (complete) targetLightness = u16(params, 2);
    }

    public int getPresentLightness() { return presentLightness; }
    public int getTargetLightness() { return targetLightness; }
    public boolean isComplete() { return complete; }
}
