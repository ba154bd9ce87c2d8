package com.lorreto.ble.mesh

import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.userinfo.UserInfoUtil

class UpdateUserNickNameCallback(
    private val nickName: String,
    private val viewModel: UserViewModel
) : (BaseResponse<Nothing>) -> Unit {
    override fun invoke(response: BaseResponse<Nothing>) {
        // The cached nickname changes only when the server reports success.
        if (response.status)
            nickName.also { UserInfoUtil.nickName = it }
        // The requested name is posted even when the update failed.
        viewModel.updateUserNickNameLiveData.postValue(nickName to response)
    }
}
