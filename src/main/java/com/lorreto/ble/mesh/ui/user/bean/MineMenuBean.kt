/*
 * Holds one menu entry: its displayed title, a mutable selected flag, and which kind of entry it
 * is.
 */
package com.lorreto.ble.mesh.ui.user.bean

/**
 * 个人资料、账号与安全、授权设置、语言、帮助中心、反馈、用户服务协议、用户隐私政策、关于
 */
data class MineMenuBean(
    val titleName: String = "",
    var isSelect: Boolean = false,
    val menuType: MenuType = MenuType.EditProfile
) {
    /**
     * There are ten entry kinds, and an entry created without one defaults to EditProfile.
     */
    enum class MenuType {
        EditProfile,
        AccountSecurity,
        AuthSetting,
        Language,
        HelpCenter,
        Feedback,
        UserService,
        UserAgreement,
        PrivacyPolicy,
        About
    }
}
