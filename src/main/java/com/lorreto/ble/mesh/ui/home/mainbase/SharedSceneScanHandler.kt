/*
 * Handles the result of scanning a shared scene code. On success, it reads the project's mesh JSON
 * and shows a loader. It then has the view model update the provisioner address in that JSON. On
 * the lifecycle scope, it either imports the scene with the returned JSON or toasts an error, and
 * then hides the loader. A failed scan or a missing bean only toasts the scanner's message.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

import androidx.lifecycle.lifecycleScope
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.base.CommonViewModel
import com.lorreto.ble.mesh.bean.share.SharedSceneBean
import kotlinx.coroutines.launch

/**
 * 扫码共享场景回调处理器
 */
class SharedSceneScanHandler(
    private val activity: BaseMainActivity<*>,
) : Function3<Boolean, String, SharedSceneBean?, Unit> {
    
    override fun invoke(
        isScanOk: Boolean,
        msg: String,
        sharedSceneBean: SharedSceneBean?,
    ) {
        // Both conditions are needed: a successful scan with a null bean falls through to the else
        // branch and only toasts msg.
        if (sharedSceneBean != null && isScanOk) {
            val project = sharedSceneBean.sceneData?.projectInfo?.project
            // A null scene, project or meshJson, or a blank meshJson, toasts and returns before
            // any loader shows, so the !! below only sees non-blank JSON.
            val meshStr = if (project?.meshJson.isNullOrBlank()) {
                activity.toast(activity.getString(R.string.scene_word73))
                return
            } else project!!.meshJson!!

            (activity.viewModel as CommonViewModel).showHideWaitLoading(true, activity.getString(R.string.flash_word24) + "...")
            activity.viewModel.updateProvisionerAddress(activity, meshStr) { meshJson ->
                activity.lifecycleScope.launch {
                    // A blank JSON from updateProvisionerAddress counts as failure and gives the
                    // same toast as a missing mesh.
                    if (meshJson.isNotBlank()) {
                        activity.onSharedScanSceneImport(sharedSceneBean, meshJson)
                    } else {
                        activity.toast(activity.getString(R.string.scene_word73))
                    }
                    (activity.viewModel as CommonViewModel).showHideWaitLoading(false)
                }
            }
        } else {
            // The scanner's message is shown with a trailing period added.
            activity.toast("$msg.")
        }
    }
}

internal fun scanSceneImportCallback(activity: BaseMainActivity<*>): (Boolean, String, SharedSceneBean?) -> Unit =
    SharedSceneScanHandler(activity)
