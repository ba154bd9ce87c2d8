// Stand-in for the Telink SIG-mesh SDK (not served): the registry of opcode to status-message class that turns what a
// node sends into typed status messages. The SIG status messages the app reads are registered here;
// the app registers its vendor opcodes itself.
package com.telink.ble.mesh.core.message;

import com.telink.ble.mesh.core.message.config.ModelPublicationStatusMessage;
import com.telink.ble.mesh.core.message.config.ModelSubscriptionStatusMessage;
import com.telink.ble.mesh.core.message.config.NodeResetStatusMessage;
import com.telink.ble.mesh.core.message.firmwareupdate.FirmwareUpdateInfoStatusMessage;
import com.telink.ble.mesh.core.message.generic.LevelStatusMessage;
import com.telink.ble.mesh.core.message.generic.OnOffStatusMessage;
import com.telink.ble.mesh.core.message.lighting.CtlStatusMessage;
import com.telink.ble.mesh.core.message.lighting.CtlTemperatureStatusMessage;
import com.telink.ble.mesh.core.message.lighting.LightnessStatusMessage;

import java.util.HashMap;
import java.util.Map;

public final class MeshStatus {
    private MeshStatus() {
    }

    public static final class Container {
        private static final Map<Integer, Class<? extends StatusMessage>> statusMap = new HashMap<>();

        static {
            register(Opcode.CFG_MODEL_PUB_STATUS, ModelPublicationStatusMessage.class);
            register(Opcode.CFG_MODEL_SUB_STATUS, ModelSubscriptionStatusMessage.class);
            register(Opcode.NODE_RESET_STATUS, NodeResetStatusMessage.class);
            register(Opcode.G_ONOFF_STATUS, OnOffStatusMessage.class);
            register(Opcode.G_LEVEL_STATUS, LevelStatusMessage.class);
            register(Opcode.LIGHTNESS_STATUS, LightnessStatusMessage.class);
            register(Opcode.LIGHT_CTL_STATUS, CtlStatusMessage.class);
            register(Opcode.LIGHT_CTL_TEMP_STATUS, CtlTemperatureStatusMessage.class);
            register(Opcode.FIRMWARE_UPDATE_INFORMATION_STATUS, FirmwareUpdateInfoStatusMessage.class);
        }

        public static synchronized void register(int opcode, Class<? extends StatusMessage> statusClass) {
            statusMap.put(opcode, statusClass);
        }

        public static synchronized Class<? extends StatusMessage> get(int opcode) {
            return statusMap.get(opcode);
        }

        /** null when no class is registered for the opcode or the class can't be built */
        public static StatusMessage createByAccessMessage(int opcode, byte[] params) {
            Class<? extends StatusMessage> statusClass = get(opcode);
            if (statusClass == null) return null;
            try {
                StatusMessage message = statusClass.getDeclaredConstructor().newInstance();
                message.parse(params == null ? new byte[0] : params);
                return message;
            } catch (ReflectiveOperationException | RuntimeException e) {
                return null;
            }
        }
    }
}
