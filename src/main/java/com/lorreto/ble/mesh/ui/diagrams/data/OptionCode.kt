/*
 * Enumerates option codes, one constant per option such as View, Copy, Rotate or DisbandGroup;
 * declaration order fixes each ordinal.
 */
package com.lorreto.ble.mesh.ui.diagrams.data

enum class OptionCode {
    View,
    Edit,
    ToTop,
    ToBottom,
    Copy,
    Move,
    Rotate,
    Fan,
    UpdateFirmware,
    FindLight,
    DisconnectBle,
    CreateGroup,
    Switch,
    MoreSetting,
    Control,
    Divider,
    EditGroup,
    DisbandGroup,
}
