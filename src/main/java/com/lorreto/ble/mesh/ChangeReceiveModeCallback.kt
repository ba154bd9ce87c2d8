/*
 * Handles the result of a receive-mode change. On success it stores the new phone, with its
 * country code, or the new email in local user info. In every case it then posts the response to
 * the view model's live data.
 */
package com.lorreto.ble.mesh

import com.lorreto.ble.mesh.bean.LoginInfo
import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.userinfo.UserInfoUtil

internal class ChangeReceiveModeCallback(
    private val isPhoneLogin: Boolean,
    private val countryCode: Int,
    private val userAccount: String,
    private val model: UserViewModel
) : (BaseResponse<LoginInfo>) -> Unit {

    override fun invoke(it: BaseResponse<LoginInfo>) {
        if (it.status) {
            if (isPhoneLogin) {
                UserInfoUtil.onSavePhone(countryCode, userAccount)
            } else {
                UserInfoUtil.onSaveEmail(userAccount)
            }
        }
        // The response is posted even when status is false, so the observer must check the status
        // itself.
        model.changeReceiveModeLiveData.postValue(it)
    }

}
