/*
 * Handles a sex update reply; a true status saves the value under the usersex preference, and the
 * value and reply are posted even on failure.
 */
package com.lorreto.ble.mesh

import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.util.Prefs

class UpdateUserSexCallback(
    private val sex: Int,
    private val viewModel: UserViewModel
) : (BaseResponse<*>) -> Unit {
    override fun invoke(response: BaseResponse<*>) {
        if (response.status) {
            Prefs.getInstance()
                .saveInt("usersex", sex)
        }
        viewModel.updateUserSexLiveData.postValue(sex to response)
    }
}
