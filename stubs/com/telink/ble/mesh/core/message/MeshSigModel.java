// Stand-in for the Telink SIG-mesh SDK (not served): the models (SIG model ids from the Bluetooth Mesh Model
// specification, and the vendor light model) the app looks for on a node's elements.
package com.telink.ble.mesh.core.message;

public enum MeshSigModel {
    SIG_MD_G_ONOFF_S(0x1000, true),
    SIG_MD_G_LEVEL_S(0x1002, true),
    SIG_MD_LIGHTNESS_S(0x1300, true),
    SIG_MD_LIGHT_CTL_S(0x1303, true),
    SIG_MD_LIGHT_CTL_TEMP_S(0x1306, true),
    SIG_MD_LIGHT_HSL_S(0x1307, true),
    SIG_MD_OBJ_TRANSFER_S(0x1400, true),
    SIG_MD_FW_UPDATE_S(0x1402, true),
    VENDOR_MD_LIGHT_S(0x00000211, false);

    public final int modelId;
    public final boolean isSig;

    MeshSigModel(int modelId, boolean isSig) {
        this.modelId = modelId;
        this.isSig = isSig;
    }

    /** the server models a node subscribes to a group with */
    public static MeshSigModel[] getDefaultSubList() {
        return new MeshSigModel[]{SIG_MD_G_ONOFF_S, SIG_MD_G_LEVEL_S, SIG_MD_LIGHTNESS_S,
                SIG_MD_LIGHT_CTL_S, SIG_MD_LIGHT_CTL_TEMP_S, SIG_MD_LIGHT_HSL_S};
    }
}
