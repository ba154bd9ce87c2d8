/*
 * Handles a nickname update reply; the name is stored locally only on a true status, but the name
 * and reply are posted either way.
 */
package com.lorreto.ble.mesh

import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.userinfo.UserInfoUtil

class UpdateUserNickNameCallback(
    private val nickName: String,
    private val viewModel: UserViewModel
) : (BaseResponse<*>) -> Unit {
    override fun invoke(response: BaseResponse<*>) {
        if (response.status)
            UserInfoUtil.setNickName(nickName)
        viewModel.updateUserNickNameLiveData.postValue(nickName to response)
    }
}
