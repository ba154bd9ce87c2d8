/*
 * Turns a remote help code typed by the user into a remote assistance connection. The handler
 * first asks OperateRemoteController to check the system alert window permission. One callback
 * shows a hint dialog. The other shows a wait loader and starts the connection with the code. The
 * ActionListener then hides the loader on a server error or on close. On close it also deletes the
 * remote project and refreshes local data. The factory at the end hands the handler to callers as
 * a plain (String) -> Unit.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.base.CommonViewModel
import com.lorreto.ble.mesh.dialogs.CommonOptionHintDialog
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController

/**
 * 远程控制码输入回调处理器
 */
class RemoteHelpCodeInputHandler(
    private val remoteSupportInstant: OperateRemoteController,
    private val activity: BaseMainActivity<*>,
) : Function1<String, Unit> {
    
    /**
     * The code is passed unchanged to startConnectRemoteHelp, so an empty or blank code reaches
     * the controller as is.
     */
    override fun invoke(code: String) {
        remoteSupportInstant.checkSystemAlertWindowPermission(activity, 50L,
            RemoteHelpCodeInputCallback(activity),
            {
                // 权限提示对话框
                val hintDialog = CommonOptionHintDialog(activity.supportFragmentManager)
                    .setContent(activity.getString(R.string.remote_help_word27))
                    .setHideLeftIcon(true)
                hintDialog.show()
            },
            {
                (activity.viewModel as CommonViewModel).showHideWaitLoading(true, activity.getString(R.string.remote_help_word26))
                // startConnectRemoteHelp - 开始连接远程协助
                remoteSupportInstant.startConnectRemoteHelp(activity,
                    code, object : OperateRemoteController.ActionListener {
                        // Nothing is done here, so the wait loader shown before connecting stays
                        // visible on this event.
                        override fun onConnectedRemoteNeedHelp() {
                            // 已连接远程协助请帮助
                        }

                        // The reason text is ignored: only the loader is hidden, and the user sees
                        // no message.
                        override fun onConnectServerHasError(reason: String) {
                            (activity.viewModel as CommonViewModel)
                                .showHideWaitLoading(false)
                        }

                        // Local cleanup runs before the loader is hidden, so the loader stays up
                        // while the project is removed and refreshed.
                        override fun onCloseRemoteCallback() {
                            // 关闭远程回调
                            activity.deleteRemoteProjectAndRefreshLocal()
                            (activity.viewModel as CommonViewModel)
                                .showHideWaitLoading(false)
                        }

                        override fun onClosePopup() {
                            // 关闭弹窗
                        }

                    })
            })
    }
}

/**
 * Wraps the handler in a function type so callers depend only on (String) -> Unit.
 */
internal fun supportCodeInputResultCallback(
    remoteSupportInstant: OperateRemoteController,
    activity: BaseMainActivity<*>,
): (String) -> Unit = RemoteHelpCodeInputHandler(remoteSupportInstant, activity)
