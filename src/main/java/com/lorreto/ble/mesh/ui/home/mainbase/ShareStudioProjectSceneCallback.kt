/*
 * Handles the result of uploading a studio project scene for sharing. On success it opens the
 * share dialog with the returned uuid, the project name, the user's nickname and avatar, and the
 * fixture and preset lists given at construction, then records tracking events in the shared view
 * model. On failure it only shows the message. Both branches end by hiding the wait loading.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

import com.lorreto.ble.database.table.ProjectScenePreset
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.recordlog.bean.EventCommonOperation
import com.lorreto.ble.mesh.recordlog.bean.EventShareScene
import com.lorreto.ble.mesh.recordlog.manager.EventTrackingManager
import com.lorreto.ble.mesh.ui.home.bean.StudioProjectBean
import com.lorreto.ble.mesh.ui.home.share.ShareStudioProjectSceneDialog
import com.lorreto.ble.mesh.userinfo.UserInfoUtil

/**
 * 分享场景名，以及场景文件的相关请求操作后回调。
 */
class ShareStudioProjectSceneCallback(
    private val studioProject: StudioProjectBean,
    private val fixtureList: List<FixtureNode>,
    private val scenePresetList: List<ProjectScenePreset>,
    private val activity: BaseMainActivity<*>
) :
    (String, Boolean, String) -> Unit {
    override fun invoke(uuid: String, success: Boolean, message: String) {
        // success decides between the dialog plus tracking path and the toast-only path; uuid is
        // used only on success.
        if (success) {
            //分享成功，显示分享对话框
            ShareStudioProjectSceneDialog()
                .setActionListener(ShareSceneActionListener(activity))
                .setShareData(
                    uuid,
                    studioProject.studioProjectName ?: "",
                    UserInfoUtil.getNickName(),
                    UserInfoUtil.getUserAvatarUrl(),
                    fixtureList,
                    scenePresetList
                )
                .show(activity.supportFragmentManager)
            //分享成功，埋点记录。
            val eventTrackingShare = EventShareScene()
            // toString() on a null name gives the text "null", unlike the dialog above, which
            // falls back to an empty string.
            eventTrackingShare.sceneName = studioProject.studioProjectName.toString()
            // A tracking event is created only on this branch, always with the fixed result
            // "Success"; failures record none.
            eventTrackingShare.result = "Success"
            activity.sharedDataVM.putEventTrackingShare(eventTrackingShare)
            //记录分享了预设模式的情况。
            if (scenePresetList.isNotEmpty()) {
                activity.sharedDataVM.putEventTrackingPresetManage(
                    EventTrackingManager.EventLightControlType.PresetManage,
                    EventCommonOperation.Share,
                    true
                )
            }
            logD(activity.TAG, "本次分享的场景成功，从Oss返回的场景id是：$uuid")
        } else {
            // Failure shows the message as a toast and opens no dialog.
            activity.toast("$message")
        }
        // Runs after either branch, so the wait loading is hidden whether the upload succeeded or
        // failed.
        activity.viewModel.showHideWaitLoading(false)
    }

}

internal fun shareSceneUploadCallback(
    studioProject: StudioProjectBean,
    fixtureList: List<FixtureNode>,
    scenePresetList: List<ProjectScenePreset>,
    activity: BaseMainActivity<*>
): (String, Boolean, String) -> Unit =
    ShareStudioProjectSceneCallback(studioProject, fixtureList, scenePresetList, activity)
