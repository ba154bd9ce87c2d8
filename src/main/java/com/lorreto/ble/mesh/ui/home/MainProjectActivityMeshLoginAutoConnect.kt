/*
 * Retries mesh login up to maxConnectCount times. Each attempt waits on a fresh
 * CompletableDeferred that MeshLoginCallback completes. A login counts once that result or
 * viewModel.isMeshLogin() confirms it, and the FDSMeshApi node-info refresh must then succeed as
 * well. The final outcome goes to connectFinish, and failed intermediate attempts go to
 * connectCountCallback.
 */
package com.lorreto.ble.mesh.ui.home

import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.sdk.api.FDSMeshApi

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

internal suspend fun MainProjectActivity.checkMeshLoginAutoConnect(
    maxConnectCount: Int,
    connectFinish: (Boolean, String, RemindTextType) -> Unit,
    connectCountCallback: (Int) -> Unit,
) {
    // With maxConnectCount of 0 or less the loop never runs, so connectFinish is never called.
    for (execCount in 0 until maxConnectCount) {
        // Each attempt gets a new deferred, so a late result from an earlier attempt cannot
        // complete this one.
        val meshLoginDef = CompletableDeferred<Boolean>()
        val executeCount = execCount + 1
        if (executeCount >= 2) {
            // From the second attempt on, the mesh is disconnected before it reconnects.
            viewModel.onPauseMeshDisconnect()
        }
        viewModel.onResumeMeshConnectIfNotNormalMeshStatus2Disconnect(
            15000,
            MeshLoginCallback(meshLoginDef)
        )
        var reConnectSuccess = try {
            //等待登录结果，最多20秒
            withTimeout(20000L) {
                meshLoginDef.await()
            }
        } catch (e: TimeoutCancellationException) {
            false
        }
        //登录成功时等待2秒，否则重新查询当前登录状态
        if (reConnectSuccess) delay(2000L)
        else reConnectSuccess = viewModel.isMeshLogin()
        if (reConnectSuccess) {
            val refreshFDSNodeInfoState = FDSMeshApi.getInstance().refreshFDSNodeInfoState()
            if (refreshFDSNodeInfoState) {
                viewModel.showHideWaitLoading(false)
                connectFinish(true, getString(R.string.word_light_fixture_244), RemindTextType.Toast)
                return
            }
            //不成功的话继续循环，除非执行完成也没连接成功
            if (executeCount >= maxConnectCount) {
                viewModel.showHideWaitLoading(false)
                connectFinish(false, getString(R.string.word_light_fixture_104), RemindTextType.Toast)
            }
        } else if (executeCount >= maxConnectCount) {
            //重连执行完成也没连接成功
            viewModel.showHideWaitLoading(false)
            connectFinish(false, getString(R.string.word_light_fixture_104), RemindTextType.Toast)
            logD(TAG, "重连${executeCount}遍完毕，重连失败", false)
            return
        } else {
            // For example, with maxConnectCount 3, failed attempts 1 and 2 pass 1 and 2 here, and
            // attempt 3 reports failure instead.
            connectCountCallback(executeCount)
            logD(TAG, "正在执行第${executeCount}遍重连", false)
        }
    }
}
