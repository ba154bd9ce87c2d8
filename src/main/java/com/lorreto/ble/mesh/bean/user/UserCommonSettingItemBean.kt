/*
 * Models one row of a settings list. dataType tags which setting the untyped, mutable data belongs
 * to. itemPosition holds ItemPosition bit flags, and the other two ints set spacing.
 */
package com.lorreto.ble.mesh.bean.user

/**
 * itemPosition, marginTop and paddingHorizontal default to 0; 0 matches no ItemPosition bit.
 */
data class UserCommonSettingItemBean(
    val dataType: DataType,
    var data: Any,
    val itemPosition: Int = 0,
    val marginTop: Int = 0,
    val paddingHorizontal: Int = 0
) {

    enum class DataType {
        Avatar,
        NickName,
        Gender,
        AccountSecurity,
        AuthSetting,
        Language,
        AppUpdate,
        About,
        SetPassword,
        ChangePhone,
        BindPhone,
        ChangeEmail,
        BindEmail,
        BindWechat,
        BindQQ,
        AccountLogOff,
        AuthBluetooth,
        AuthAlbum,
        AuthCamera,
        AuthNFC,
        AuthFloatWindow,
        AuthRecordAudio,
        ShowLanguage,
        ShareApp,
        UserAgreement,
        UserPrivacy,
        Section,
        DrawerOption,
        UserServerOption,
        PadAvatar,
    }

    /**
     * 在哪个位置
     */
    enum class ItemPosition(val value: Int) {
        /**
         * Each value is a distinct bit (1, 2, 4). Positions can be combined with or, so HEAD or
         * TAIL gives 5, and tested with and.
         */
        HEAD(1),
        MIDDLE(1 shl 1),
        TAIL(1 shl 2),
    }
}
