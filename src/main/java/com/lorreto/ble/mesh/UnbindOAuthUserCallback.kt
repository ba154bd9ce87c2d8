/*
 * Handles the server reply to an unbind request; on a true status it clears the stored bind flag
 * for QQ or WeChat, and other platforms change no preference.
 */
package com.lorreto.ble.mesh

import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.util.Prefs

class UnbindOAuthUserCallback(
    private val authPlatform: UserViewModel.AuthPlatform,
    private val viewModel: UserViewModel
) : (BaseResponse<*>) -> Unit {
    override fun invoke(response: BaseResponse<*>) {
        if (response.status) {
            when (authPlatform) {
                UserViewModel.AuthPlatform.QQ -> Prefs.getInstance()
                    .saveBoolean("isbindqq", false)
                UserViewModel.AuthPlatform.WeChat -> Prefs.getInstance()
                    .saveBoolean("isbindwechat", false)
                else -> {}
            }
        }
        // Posted whether or not the reply succeeded, so observers must check the status
        // themselves.
        viewModel.unbindOAuthUserLiveData.postValue(authPlatform to response)
    }
}
